// Stand-in for a server: main loads and enables the plugin, plays the README's lines, then disables it.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final ConsoleCommandSender console = new ConsoleCommandSender();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new LinkedHashMap<>();
    private final Map<String, Player> online = new LinkedHashMap<>();
    private final Set<String> played = new HashSet<>();
    private JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        Server server = start();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            server.run(in.nextLine());
        }
        server.stop();
    }

    public static Server start() throws ReflectiveOperationException {
        Server server = Bukkit.server = new Server();
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        server.plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        server.plugin.init(new File(System.getProperty("user.dir"), "plugins/" + description.get("name")));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            server.commands.put((String) name, new Command());
        }
        server.pluginManager.enablePlugin(server.plugin);
        return server;
    }

    public void run(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split("\\s+");
        Player player = online.get(words[0].endsWith(":") ? words[0].substring(0, words[0].length() - 1) : null);
        if (player != null && words.length > 1) {
            dispatch(player, words, 1);
        } else if (words[0].equals("join") && words.length > 1) {
            // Played-before comes from an in-memory set that lasts only as long as this Server,
            // whereas Bukkit reads it from saved player data.
            player = new Player(words[1], List.of(words).subList(2, words.length), !played.add(words[1]));
            online.put(words[1], player);
            fire(new PlayerJoinEvent(player, "§e" + words[1] + " joined the game"));
        } else if (words[0].equals("quit") && words.length > 1) {
            player = online.remove(words[1]);
            if (player != null) {
                fire(new PlayerQuitEvent(player, "§e" + words[1] + " left the game"));
            }
        } else if (!words[0].isEmpty()) {
            dispatch(console, words, 0);
        }
    }

    public void stop() {
        pluginManager.disablePlugin(plugin);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    public void broadcastMessage(String message) {
        online.values().forEach(player -> player.sendMessage(message));
        console.sendMessage(message);
    }

    private void fire(PlayerEvent event) throws ReflectiveOperationException {
        pluginManager.callEvent(event);
        if (event.getMessage() != null) {
            broadcastMessage(event.getMessage());
        }
    }

    private void dispatch(CommandSender sender, String[] words, int at) {
        String label = words[at].replaceFirst("^/", "");
        Command command = commands.get(label);
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else {
            command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
        }
    }
}
