/*
 * Plays one session facing +X from the origin, with text displays, a zombie and a far display
 * placed around it. It cuts the output at "---" into three slices: exit discovery, the satellite
 * countdown with its waypoint, and the view turned away. Further tests start their own clients for
 * the chat filter and for keyless and keyed countdowns.
 */
package cosmic.extraction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Exit radar, satellite countdown and exit waypoints, through the client. */
class ExitJobsTest {
    private static final String SATELLITE = "Contacting extraction satellite...";
    private static final Pattern DOT = Pattern.compile("\\[fill] (\\d+),(\\d+) to (\\d+),(\\d+) colour #FFFFFF44");
    private static Path dir;
    private static String[] parts;

    @BeforeAll
    static void playSession() throws Exception {
        dir = StandInClient.newGameDir();
        // Only the displays at 10,64,0 and 0,64,30 become exits; the one 200 blocks away, the
        // zombie and the lowercase "exit zone" do not.
        parts = StandInClient.runInParts(dir, "join cosmic:extraction-1", "tp 0 64 0 -90 0",
                "entity text_display 10 64 0 §aExtraction Zone", "entity text_display 0 64 30 Exit Zone",
                "entity text_display 200 64 0 Exit Zone", "entity zombie 5 64 5 Exit Zone",
                "entity text_display 0 64 -20 exit zone", "tick 40", "---",
                "tick 20", "chat " + SATELLITE, "tick", "render", "---", "tp 0 64 0 90 0", "render");
    }

    @Test
    void nearTextDisplaysNamedAsExitsAreFoundSavedAndLoadedAgain() throws Exception {
        assertEquals(2, parts[0].split("NEW EXIT POINT").length - 1, parts[0]);
        assertEquals(Set.of("10,64,0", "0,64,30"),
                Set.copyOf(Files.readAllLines(dir.resolve("config/cosmic-extraction-exits.txt"))));
        // A client started with no input lines on the same directory reads both saved exits back.
        assertTrue(StandInClient.run(dir).contains("Loaded 0 chest locations, 2 exit points."));
    }

    @Test
    void satelliteMessageStartsCountdownOnTheActionBar() {
        // The countdown names 10,64,0, not the exit 30 blocks away.
        assertTrue(parts[1].contains("countdown started for: 10,64,0"), parts[1]);
        assertTrue(parts[1].contains("[action bar] Exit opens in: 60s"), parts[1]);
    }

    @Test
    void waypointDotStandsOverTheExitWithCountdownAndDistance() {
        Matcher dot = DOT.matcher(parts[1]);
        assertTrue(dot.find(), parts[1]);
        // Averaging the corners gives the dot's centre. It must fall strictly between 284 and 569
        // (854 / 3 and 854 * 2 / 3 in integer division) and above y 240.
        int x = (Integer.parseInt(dot.group(1)) + Integer.parseInt(dot.group(3))) / 2;
        int y = (Integer.parseInt(dot.group(2)) + Integer.parseInt(dot.group(4))) / 2;
        assertTrue(x > 854 / 3 && x < 854 * 2 / 3 && y < 240, "dot at " + x + "," + y);
        assertTrue(parts[1].contains("[text] \"60s\"") && parts[1].contains("[text] \"11 m\""), parts[1]);
        // Turned to yaw 90, the player faces away from the exit, so no dot colour is drawn.
        assertFalse(parts[2].contains("colour #FFFFFF44"), "no dot when facing away");
    }

    @Test
    void countdownStartsOnlyFromChatInAnExtractionWorld() throws Exception {
        // An action-bar copy, a chat copy in the overworld, and a return to the extraction world
        // afterwards all leave no countdown.
        String out = StandInClient.run(StandInClient.newGameDir(), "join cosmic:extraction-1",
                "actionbar " + SATELLITE, "tick", "dimension minecraft:overworld", "tick", "chat " + SATELLITE,
                "dimension cosmic:extraction-1", "tick");
        assertFalse(out.contains("Exit opens in"), out);
    }

    @Test
    void keyedCountdownWinsOverKeylessOneAndReplacesItsOwnExit() throws Exception {
        // Each #sleep 1100 makes any older countdown read 59s, so seeing 60s afterwards shows that
        // a newer countdown is the one displayed.
        String[] steps = StandInClient.runInParts(StandInClient.newGameDir(), "join cosmic:extraction-1", "tp 0 64 0 -90 0",
                "chat " + SATELLITE, "tick", "render", "entity text_display 10 64 0 Exit Zone", "tick 60",
                "#sleep 1100", "chat " + SATELLITE, "tick", "---", "#sleep 1100", "chat " + SATELLITE, "tick", "render");
        // Satellite chat before any exit is known starts a countdown with a null exit key.
        assertTrue(steps[0].contains("countdown started for: null"), steps[0]);
        assertFalse(steps[0].contains("[text] \"60s\""), "a keyless countdown has no waypoint");
        assertTrue(steps[0].strip().endsWith("[action bar] Exit opens in: 60s"), steps[0]);
        assertTrue(steps[1].contains("[action bar] Exit opens in: 60s") && steps[1].contains("[text] \"60s\""), steps[1]);
    }
}
