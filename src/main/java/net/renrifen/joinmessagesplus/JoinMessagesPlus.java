/*
 * Plugin entry point: onEnable stores the instance, server and console in static fields, then
 * wires up the command executor and both listeners and writes the bundled default config if none
 * exists yet. Every other class reaches the plugin and its config through these statics, so they
 * must not be used before onEnable has run.
 */
package net.renrifen.joinmessagesplus;

import net.renrifen.joinmessagesplus.commands.CommandJoinMessagesPlus;
import net.renrifen.joinmessagesplus.events.JoinEvents;
import net.renrifen.joinmessagesplus.events.QuitEvents;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public final class JoinMessagesPlus extends JavaPlugin {

    /**
     * Version text shown by the command; it is set here by hand, not read from the plugin
     * descriptor.
     */
    public static String pluginVersion = "0.0.1";
    public static JoinMessagesPlus plugin;
    public static Server server;

    public static ConsoleCommandSender console;
    @Override
    public void onEnable() {
        // Plugin startup logic
        plugin = this;
        server = getServer();
        console = Bukkit.getConsoleSender();
        console.sendMessage(ChatColor.GREEN + "The JoinMessagesPlus plugin has been enabled.");
        getCommand("joinmessagesplus").setExecutor(new CommandJoinMessagesPlus());
        server.getPluginManager().registerEvents(new JoinEvents(), this);
        server.getPluginManager().registerEvents(new QuitEvents(), this);
        this.saveDefaultConfig();
    }

    @Override
    public void onDisable() {
        // Plugin shutdown logic
        console.sendMessage(ChatColor.RED + "The JoinMessagesPlus plugin has been disabled.");
    }

    public static JoinMessagesPlus getJoinMessagesPlus() {
        return plugin;
    }



}
