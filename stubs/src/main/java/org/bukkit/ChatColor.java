// Stand-in for the Bukkit server API: only the colours that the plugin uses.
package org.bukkit;

public enum ChatColor {
    RED('c'), GOLD('6'), DARK_RED('4'), YELLOW('e'), GRAY('7'), AQUA('b');

    private final char code;

    ChatColor(char code){
        this.code = code;
    }

    @Override
    public String toString(){
        return "\u00a7" + code;
    }
}
