/*
 * Mirrors the public join handler for quits. Staff holding staff.quit and other players each get a
 * config template as their quit line, under separate toggles, with & codes translated and the two
 * player placeholders filled in.
 */
package net.renrifen.joinmessagesplus.events;

import net.renrifen.joinmessagesplus.JoinMessagesPlus;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitEvents implements Listener {

    @EventHandler
    public void publicQuitMessage(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        String playerName = p.getName();
        String playerDisplayname = p.getDisplayName();

        // The staff toggle is shared with joins; if it is off, staff keep the server's default
        // quit line rather than the regular template.
        if (p.hasPermission("staff.quit")) {
            if (JoinMessagesPlus.getJoinMessagesPlus().getConfig().getBoolean("enable-public-staff-join-quit-messages")) {
                e.setQuitMessage(ChatColor.translateAlternateColorCodes('&',JoinMessagesPlus.getJoinMessagesPlus().getConfig().getString("messages.public.staff.quit").replace("%player_name%", playerName).replace("%player_displayname%", playerDisplayname)));
            }
        } else {
            if (JoinMessagesPlus.getJoinMessagesPlus().getConfig().getBoolean("enable-public-join-quit-messages")) {
                e.setQuitMessage(ChatColor.translateAlternateColorCodes('&',JoinMessagesPlus.getJoinMessagesPlus().getConfig().getString("messages.public.quit").replace("%player_name%", playerName).replace("%player_displayname%", playerDisplayname)));
            }
        }
    }

}
