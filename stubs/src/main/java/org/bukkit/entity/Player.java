// Stand-in for the Bukkit server API: an in-game player.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
    World getWorld();

    boolean hasPermission(String permission);
}
