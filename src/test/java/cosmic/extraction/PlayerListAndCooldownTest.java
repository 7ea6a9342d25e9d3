/*
 * Runs separate clients. One adds and removes tab-list players and changes the sidebar and
 * dimension, checking the drawn list and the chat notices. Two others start from a cooldown file
 * written by gameDirWithCooldowns and check which rows alert and which survive in the file.
 */
package cosmic.extraction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The player list with its join/leave notices, and the cooldown alerts, through the client. */
class PlayerListAndCooldownTest {
    /**
     * Prefix of the row the client writes for its own player, Steve, the username that run passes.
     */
    private static final String STEVE = "Steve,5627dd98-e6be-3c21-b8a8-e92344183641,";

    @Test
    void playerListShowsOthersHidesNewcomersLateAndPostsNotices() throws Exception {
        String[] parts = StandInClient.runInParts(StandInClient.newGameDir(), "join cosmic:extraction-3", "tab add Alice",
                "render", "---", "tab add Bob", "render", "---", "sidebar §eTime Left: §f12m 30s", "tab add Carol",
                "render", "---", "tab remove Alice", "render", "---", "dimension cosmic:extraction", "render");
        // Rows sit 10 pixels apart under the world header, with the player's own name marked by ».
        // Alice, added right after joining, gets no chat notice.
        assertTrue(parts[0].contains("[text] \"Extraction 3\" at 778,4") && parts[0].contains("[text] \"» Steve\" at 808,14")
                && parts[0].contains("[text] \"  Alice\" at 808,24") && !parts[0].contains("[chat]"), parts[0]);
        assertTrue(parts[1].contains("[chat] [Extraction] Bob joined the extraction!"), parts[1]);
        // With the sidebar at 12m 30s left, Carol appears neither in the list nor in a notice.
        assertFalse(parts[2].contains("Carol"), parts[2]);
        assertTrue(parts[3].contains("[chat] [Extraction] Alice left the extraction."), parts[3]);
        // A dimension with no number after "extraction" gives the header Players (3) instead of
        // Extraction N.
        assertTrue(parts[4].contains("[text] \"Players (3)\""), parts[4]);
    }

    private static Path gameDirWithCooldowns(String config) throws Exception {
        Path dir = StandInClient.newGameDir();
        long now = System.currentTimeMillis();
        List<String> rows = new ArrayList<>();
        // Ages: Old 130 min, Mid 40 min, Kim 25 min, and Alex 8 s short of 30 min; the last three
        // rows are malformed.
        rows.add("Old,11111111-1111-1111-1111-111111111111," + (now - 130 * 60_000L));
        rows.add("Mid,22222222-2222-2222-2222-222222222222," + (now - 40 * 60_000L));
        rows.add("Kim,44444444-4444-4444-4444-444444444444," + (now - 25 * 60_000L));
        rows.add("Alex,33333333-3333-3333-3333-333333333333," + (now - (29 * 60 + 52) * 1000L));
        rows.addAll(List.of("bad row", "x,y,notanumber", "a,b,c,1,2"));
        Files.write(dir.resolve("config/cosmic-extraction-cooldowns.txt"), rows);
        Files.writeString(dir.resolve("config/cosmic-extraction-config.json"), config);
        return dir;
    }

    @Test
    void expiredCooldownAlertsOnceAndStaleOrBadRowsAreDropped() throws Exception {
        Path dir = gameDirWithCooldowns("{}");
        // The 9 s sleep carries Alex past 30 minutes, so both Mid and Alex alert by the last tick.
        // Kim, at 25 minutes, stays, and Old, at 130 minutes, is dropped without an alert.
        String out = StandInClient.run(dir, "join cosmic:extraction-1", "tick", "#sleep 9000", "tick", "tick");
        for (String name : List.of("Mid", "Alex")) {
            assertEquals(1, out.split("\\[chat] ⚑ " + name + "'s extraction cooldown has expired and they are ready to re-enter.").length - 1, out);
        }
        assertEquals(2, out.split("\\[sound] minecraft:entity.player.levelup").length - 1, out);
        assertFalse(out.contains("Old's") || out.contains("Kim's"), out);
        List<String> rows = Files.readAllLines(dir.resolve("config/cosmic-extraction-cooldowns.txt"));
        // Only Kim's row and the player's own row remain; every malformed row is gone.
        assertEquals(2, rows.size(), rows.toString());
        assertTrue(rows.get(0).startsWith("Kim,") && rows.get(1).startsWith(STEVE), rows.toString());
    }

    @Test
    void cooldownSkillCountsTwentyMinutes() throws Exception {
        // With reducedCooldown set, Kim's 25-minute-old row is gone too, leaving only the player's
        // own row.
        Path dir = gameDirWithCooldowns("{\"reducedCooldown\": true}");
        StandInClient.run(dir, "join cosmic:extraction-1", "tick");
        List<String> rows = Files.readAllLines(dir.resolve("config/cosmic-extraction-cooldowns.txt"));
        assertEquals(1, rows.size(), rows.toString());
        assertTrue(rows.get(0).startsWith(STEVE));
    }
}
