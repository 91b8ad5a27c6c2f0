// Stand-in for the Bukkit API: the server's installed plugins.
package org.bukkit.plugin;

public interface PluginManager
{
    // null when no plugin of that name is installed
    Plugin getPlugin(String name);
}
