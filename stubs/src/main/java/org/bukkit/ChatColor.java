// Stand-in for the Bukkit API, written from what RemoveMoney calls: a chat code reads, in a string,
// as the section sign and one character.
package org.bukkit;

public enum ChatColor
{
    LIGHT_PURPLE('d'), GREEN('a'), RED('c'), BOLD('l');

    private final char code;

    ChatColor(char code)
    {
        this.code = code;
    }

    public String toString()
    {
        return "\u00A7" + code;
    }
}
