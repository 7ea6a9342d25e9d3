/*
 * Plays one client session once for all tests and cuts its output at each "---" line into four
 * slices. The slices are: vanilla and copper chests and a stone block opened; a far chest opened;
 * a leave and rejoin; and a chest opened in the overworld. The tests compare the saved chest file,
 * the indicator layer line and the HUD count with those slices, so editing the script shifts every
 * slice. Two more tests start their own clients on fresh game directories.
 */
package cosmic.extraction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Chest looting, chest indicators and the looted count, through one session of the client. */
class ChestJobsTest {
    private static final String GREEN = "(0, 220, 60)", BLUE = "(30, 100, 255)";
    private static final String LAYER = "[layer] cosmic_extraction_chest_indicator_lines: ";
    private static Path dir;
    private static String[] parts;

    @BeforeAll
    static void playSession() throws Exception {
        dir = StandInClient.newGameDir();
        // The client answers each "---" line as unknown, which is what cuts the output into four
        // parts. The chest at 150,64,0 lies beyond the default 100-block indicator range.
        parts = StandInClient.runInParts(dir, "join cosmic:extraction-1", "tp 0 64 0",
                "block 3 64 3 minecraft:chest", "block -3 64 5 minecraft:chest",
                "block 5 64 -2 minecraft:copper_chest", "block 2 64 2 minecraft:stone", "block 150 64 0 minecraft:chest",
                "use 3 64 3", "tick", "esc", "tick", "use -3 64 5", "tick", "esc", "tick", "use 5 64 -2", "tick", "esc", "tick",
                "use 2 64 2", "tick", "render", "---",
                "use 150 64 0", "tick", "esc", "tick", "render", "---",
                "leave", "join cosmic:extraction-1", "tp 0 64 0", "render", "---",
                "join minecraft:overworld", "block 7 64 7 minecraft:chest", "use 7 64 7", "tick", "esc", "tick", "render");
    }

    @Test
    void usingVanillaChestsRecordsThemAndNothingElse() throws Exception {
        assertEquals(Set.of("3,64,3", "-3,64,5", "150,64,0"),
                Set.copyOf(Files.readAllLines(dir.resolve("config/cosmic-extraction-chests.txt"))));
        // split(...).length - 1 counts occurrences: the two chests and the copper chest open a
        // screen each, and the stone block opens none.
        assertEquals(3, parts[0].split("\\[screen] Chest").length - 1, "a plain block opens nothing");
        assertFalse(parts[3].contains("New chest recorded"), "nothing is recorded outside an extraction world");
    }

    @Test
    void indicatorsAreGreenWhenOpenedBlueWhenPendingAndOnlyInRange() {
        // 24 segments are two boxes of 12 edges each, one per opened chest within range.
        assertTrue(parts[0].contains(LAYER + "24 line segments, " + GREEN + " x24"), parts[0]);
        assertTrue(parts[1].contains(LAYER + "24 line segments, " + GREEN + " x24"), "the far chest gets no box");
        // After the rejoin, the two near recorded chests are boxed again but start blue.
        assertTrue(parts[2].contains(LAYER + "24 line segments, " + BLUE + " x24"), "a new session starts pending");
        assertFalse(parts[3].contains("[layer]"));
    }

    @Test
    void hudCountsChestsLootedThisSession() {
        // The count is two because the copper chest opened a screen but is not counted; slice 1
        // adds the far chest, for three.
        assertTrue(parts[0].contains("[text] \"Looted: \" at 4,4") && parts[0].contains("[text] \"2\" at 52,4"), parts[0]);
        assertTrue(parts[1].contains("[text] \"3\" at 52,4"));
        assertTrue(parts[2].contains("[text] \"0\" at 52,4"));
        assertFalse(parts[3].contains("Looted"));
    }

    @Test
    void chestIsRecordedOnceOnItsScreensEdgeAndNeverFromAStalePosition() throws Exception {
        Path fresh = StandInClient.newGameDir();
        // The chest at 1,64,1 is turned to stone before the tick that sees its screen, so it must
        // not be saved. The screen of 2,64,2 stays open for three ticks yet is saved once.
        String out = StandInClient.run(fresh, "join cosmic:extraction-1", "block 1 64 1 minecraft:chest",
                "block 5 64 5 minecraft:copper_chest", "use 1 64 1", "block 1 64 1 minecraft:stone", "tick", "esc", "tick",
                "block 1 64 1 minecraft:chest", "use 5 64 5", "tick", "esc", "tick",
                "block 2 64 2 minecraft:chest", "use 2 64 2", "tick", "tick", "tick");
        assertEquals(1, out.split("Chest file saved").length - 1, out);
        assertEquals("2,64,2", StandInClient.read(fresh, "cosmic-extraction-chests.txt").strip());
    }

    @Test
    void chestFileKeepsThreePartRowsAndBoxesOnlyNumericOnes() throws Exception {
        Path old = StandInClient.newGameDir();
        // Six rows: two numeric ones (one padded with spaces), an empty row, a one-part row, a
        // two-part row, and the three-part row a,b,c.
        Files.writeString(old.resolve("config/cosmic-extraction-chests.txt"), "1,64,2\n  -4,64,6  \n\nbad\n7,8\na,b,c\n");
        String out = StandInClient.run(old, "join cosmic:extraction-2", "tp 0 64 0", "render");
        // The three kept rows are the two numeric ones and a,b,c, while the 24 blue segments show
        // that only the two numeric rows are boxed.
        assertTrue(out.contains("Loaded 3 chest locations"), out);
        assertTrue(out.contains(LAYER + "24 line segments, " + BLUE + " x24"), out);
    }
}
