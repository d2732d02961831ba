/*
 * Handles the joinmessagesplus command. With no arguments it prints the plugin name and version;
 * with the single argument reload it rereads the config and restarts the plugin. Players get
 * coloured replies and other senders get plain text.
 */
package net.renrifen.joinmessagesplus.commands;

import net.renrifen.joinmessagesplus.JoinMessagesPlus;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandJoinMessagesPlus implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        // Players need the permission below; any other sender (console, command block, remote
        // console) is answered without one.
        if (sender instanceof Player) {
            Player p = (Player) sender;
            if (p.hasPermission("joinmessagesplus.command.joinmessagesplus")) {
                // Any other argument count or word is ignored without a reply, and so is a player
                // without the permission.
                if (args.length == 0) {
                    p.sendMessage("§e§lJoinMessages§6§lPlus");
                    p.sendMessage("§7Version: §f" + JoinMessagesPlus.pluginVersion);

                } else if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
                    // Rereading first and then cycling disable and enable makes onEnable run
                    // again, which reassigns the static fields and registers new executor and
                    // listener instances.
                    JoinMessagesPlus.getJoinMessagesPlus().reloadConfig();
                    JoinMessagesPlus.getJoinMessagesPlus().getPluginLoader().disablePlugin(JoinMessagesPlus.plugin);
                    JoinMessagesPlus.getJoinMessagesPlus().getPluginLoader().enablePlugin(JoinMessagesPlus.plugin);
                    // The reply text comes from the freshly loaded config, so & colour codes in
                    // messages.config-reloaded become § codes.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',JoinMessagesPlus.getJoinMessagesPlus().getConfig().getString("messages.config-reloaded")));
                }

            }
        } else {
            if (args.length == 0) {
                sender.sendMessage("JoinMessagesPlus");
                sender.sendMessage("Version: " + JoinMessagesPlus.pluginVersion);
            } else if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
                JoinMessagesPlus.getJoinMessagesPlus().reloadConfig();
                JoinMessagesPlus.getJoinMessagesPlus().getPluginLoader().disablePlugin(JoinMessagesPlus.plugin);
                JoinMessagesPlus.getJoinMessagesPlus().getPluginLoader().enablePlugin(JoinMessagesPlus.plugin);
                sender.sendMessage("JoinMessagesPlus >> The plugin has been reloaded.");
            }
        }
        // Always true, so Bukkit never prints the usage text, even for unknown arguments.
        return true;
    }
}
