// Stand-in for the Bukkit API: an installed plugin, as PluginManager finds it.
package org.bukkit.plugin;

public interface Plugin
{
}
