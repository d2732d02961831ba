// Stand-in for Bukkit's Player; its display name is its name.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    private final boolean playedBefore;

    public Player(String name, List<String> permissions, boolean playedBefore) {
        super(name, permissions);
        this.playedBefore = playedBefore;
    }

    public String getDisplayName() {
        return getName();
    }

    public boolean hasPlayedBefore() {
        return playedBefore;
    }
}
