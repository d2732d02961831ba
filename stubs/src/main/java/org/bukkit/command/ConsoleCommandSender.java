// Stand-in for Bukkit's ConsoleCommandSender.
package org.bukkit.command;

import java.util.List;

public class ConsoleCommandSender extends CommandSender {
    public ConsoleCommandSender() {
        // Holds no permissions, whereas Bukkit's console counts as an operator.
        super("console", List.of());
    }
}
