// Stand-in for Bukkit's Bukkit.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;

public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.console;
    }
}
