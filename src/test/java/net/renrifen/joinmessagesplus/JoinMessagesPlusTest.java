/*
 * Runs the plugin end to end on the in-process Server. Each test feeds it text lines and checks
 * what the senders printed, which is captured from standard output into one buffer. A line can be
 * join or quit with optional permissions, "Name: /command", or a bare console command. play starts
 * the server on its first call, after pointing user.dir at the JUnit temp folder, so the plugin's
 * config.yml lands there and a test may write that file beforehand. The buffer accumulates across
 * play calls, so each result holds every line printed since start.
 */
package net.renrifen.joinmessagesplus;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Pattern;
import net.renrifen.joinmessagesplus.commands.CommandJoinMessagesPlus;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JoinMessagesPlusTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    @TempDir
    Path dir;
    private Server server;

    /**
     * Matches the data folder that Server.start builds from user.dir, then plugins/, then the
     * plugin name.
     */
    private Path config() {
        return dir.resolve("plugins/JoinMessagesPlus/config.yml");
    }

    private String play(String... lines) throws Exception {
        if (server == null) {
            System.setProperty("user.dir", dir.toString());
            // Autoflush is on, so each println reaches the buffer before the buffer is read.
            System.setOut(new PrintStream(out, true, UTF_8));
            server = Server.start();
        }
        for (String line : lines) {
            server.run(line);
        }
        return out.toString(UTF_8);
    }

    private static void once(String text, String lines) {
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of occurrences: "a\nb\na\n" split on "a\n" gives three pieces, hence two.
        // Pattern.quote keeps §, $ and \ literal.
        assertEquals(1, text.split(Pattern.quote(lines + "\n"), -1).length - 1, lines);
    }

    @Test
    void startEnablesAndWritesConfigAndStopDisables() throws Exception {
        once(play(), "[console] §aThe JoinMessagesPlus plugin has been enabled.");
        assertTrue(Files.readString(config()).contains("messages:"));
        server.stop();
        once(play(), "[console] §cThe JoinMessagesPlus plugin has been disabled.");
    }

    @Test
    void plainAndStaffPlayersJoinAndQuit() throws Exception {
        String text = play("join Alice", "join Bob staff.join staff.quit", "quit Alice", "quit Bob");
        once(text, "[console] §eAlice joined the server.");
        once(text, "[Bob] §b[Staff] §eBob joined the server.");
        once(text, "[Bob] §eAlice left the server.");
        once(text, "[console] §b[Staff] §eBob left the server.");
    }

    @Test
    void firstJoinThenLaterJoin() throws Exception {
        String text = play("join Bob", "join Alice", "quit Alice", "join Alice");
        // Broadcast order is the online players in join order, then the console.
        once(text, "[Bob] §dAlice joined for the first time!\n[Alice] §dAlice joined for the first time!\n"
                + "[console] §dAlice joined for the first time!");
        once(text, "[Alice] §aWelcome, Alice!");
        once(text, "[Alice] §aWelcome back, Alice!");
    }

    @Test
    void togglesOffKeepTheServerMessages() throws Exception {
        Files.createDirectories(config().getParent());
        // Written before the first play, so saveDefaultConfig leaves it in place and every toggle
        // reads false.
        Files.writeString(config(), new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), UTF_8).replace("true", "false"));
        String text = play("join Alice", "join Bob staff.join staff.quit", "quit Bob", "quit Alice", "join Alice");
        // The default messages reach 2, 3, 2, 1 and 2 receivers for the five events, because a
        // quitting player is removed before the broadcast: 10 in all.
        assertEquals(10, text.split(" the game\n", -1).length - 1);
        assertEquals(11, text.lines().count());
    }

    @Test
    void namesAreFilledInLiterally() throws Exception {
        // In a regex replacement string, $ and \ would act as a group reference and an escape.
        String text = play("join Mr$1\\", "quit Mr$1\\");
        once(text, "[console] §eMr$1\\ joined the server.");
        once(text, "[console] §eMr$1\\ left the server.");
    }

    @Test
    void versionForConsolePermittedPlayersAndOtherSenders() throws Exception {
        String text = play("joinmessagesplus", "joinmessagesplus foo", "join Alice joinmessagesplus.command.joinmessagesplus",
                "join Bob", "Alice: /joinmessagesplus");
        once(text, "[console] JoinMessagesPlus\n[console] Version: 0.0.1");
        once(text, "[Alice] §e§lJoinMessages§6§lPlus\n[Alice] §7Version: §f0.0.1");
        // Bob lacks the permission, so the whole buffer stays unchanged.
        assertEquals(text, play("Bob: /joinmessagesplus"));
        // Calls the executor directly with a sender that is neither the console nor a player, and
        // with a null Command.
        assertTrue(new CommandJoinMessagesPlus().onCommand(new CommandSender("rcon", List.of()), null, "joinmessagesplus", new String[0]));
        once(out.toString(UTF_8), "[rcon] Version: 0.0.1");
    }

    @Test
    void reloadReadsTheEditedConfig() throws Exception {
        play("join Alice joinmessagesplus.command.joinmessagesplus");
        // The file is edited after start, so only the reload should show the new text.
        Files.writeString(config(), Files.readString(config()).replace("joined the server.", "is here."));
        String text = play("Alice: /joinmessagesplus reload", "joinmessagesplus reload", "join Carol");
        once(text, "[Alice] §aJoinMessagesPlus config reloaded.");
        once(text, "[console] JoinMessagesPlus >> The plugin has been reloaded.");
        once(text, "[Alice] §eCarol is here.\n[Carol] §eCarol is here.\n[console] §eCarol is here.");
    }
}
