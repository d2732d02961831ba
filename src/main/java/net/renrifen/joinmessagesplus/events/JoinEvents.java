/*
 * Four handlers on the player join event build messages from config templates. One replaces the
 * server's join line, one broadcasts an extra line to everyone on a first join, and two message
 * only the joining player. hasPlayedBefore decides between first and returning join, so a player
 * gets at most one private message per join. Each template has its & colour codes translated and
 * %player_name% and %player_displayname% filled in.
 */
package net.renrifen.joinmessagesplus.events;

import net.renrifen.joinmessagesplus.JoinMessagesPlus;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEvents implements Listener {

    @EventHandler
    public void publicJoinMessage(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        String playerName = p.getName();
        String playerDisplayname = p.getDisplayName();

        // Holders of staff.join use the staff template under its own toggle; when that toggle is
        // off the server's default join line is kept, with no fallback to the regular template.
        if (p.hasPermission("staff.join")) {
            if (JoinMessagesPlus.getJoinMessagesPlus().getConfig().getBoolean("enable-public-staff-join-quit-messages")) {
                // Placeholders use %player_name% and %player_displayname%.
                e.setJoinMessage(ChatColor.translateAlternateColorCodes('&',JoinMessagesPlus.getJoinMessagesPlus().getConfig().getString("messages.public.staff.join").replace("%player_name%", playerName).replace("%player_displayname%", playerDisplayname)));
            }
        } else {
            if (JoinMessagesPlus.getJoinMessagesPlus().getConfig().getBoolean("enable-public-join-quit-messages")) {
                // Example: the template "&e%player_name% joined" for player Steve becomes "§eSteve
                // joined".
                e.setJoinMessage(ChatColor.translateAlternateColorCodes('&',JoinMessagesPlus.getJoinMessagesPlus().getConfig().getString("messages.public.join").replace("%player_name%", playerName).replace("%player_displayname%", playerDisplayname)));
            }
        }
    }

    @EventHandler
    public void publicFirstJoinMessage(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        String playerName = p.getName();
        String playerDisplayname = p.getDisplayName();

       if (JoinMessagesPlus.getJoinMessagesPlus().getConfig().getBoolean("enable-public-first-join-message")) {
            if (!p.hasPlayedBefore()) {
                // This is sent in addition to the event's join message, which publicJoinMessage
                // may also have replaced, so a new player can produce two public lines.
                JoinMessagesPlus.server.broadcastMessage(ChatColor.translateAlternateColorCodes('&',JoinMessagesPlus.getJoinMessagesPlus().getConfig().getString("messages.public.first-join").replace("%player_name%", playerName).replace("%player_displayname%", playerDisplayname)));
            }
       }
    }

    @EventHandler
    public void privateJoinMessage(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        String playerName = p.getName();
        String playerDisplayname = p.getDisplayName();

        if (JoinMessagesPlus.getJoinMessagesPlus().getConfig().getBoolean("enable-private-join-message")) {
            // Only returning players get this; first-timers are covered by
            // privateFirstJoinMessage, so enabling both flags still sends one private message.
            if (p.hasPlayedBefore()) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',JoinMessagesPlus.getJoinMessagesPlus().getConfig().getString("messages.private.join").replace("%player_name%", playerName).replace("%player_displayname%", playerDisplayname)));
            }
        }
    }

    @EventHandler
    public void privateFirstJoinMessage(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        String playerName = p.getName();
        String playerDisplayname = p.getDisplayName();

        if (JoinMessagesPlus.getJoinMessagesPlus().getConfig().getBoolean("enable-private-first-join-message")) {
            if (!p.hasPlayedBefore()) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',JoinMessagesPlus.getJoinMessagesPlus().getConfig().getString("messages.private.first-join").replace("%player_name%", playerName).replace("%player_displayname%", playerDisplayname)));
            }
        }
    }
}
