/*
 * Drives the client through sound events, key presses and the settings screen, and writes config
 * files before start to see what each setting changes. The settings test runs the client twice on
 * one directory, so the second run sees the file the first one saved. The other tests each start
 * fresh.
 */
package cosmic.extraction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** The chest spawn sound, the settings screen and what each setting changes, through the client. */
class SoundAndSettingsTest {
    /**
     * A client input line that plays the chime at 1,64,1 with volume 0.8 and pitch 1.0.
     */
    private static final String CHIME = "sound block.amethyst_block.chime 1 64 1 0.8 1.0";
    /**
     * The seven toggles that start ON; the cooldown skill toggle starts OFF and is checked
     * separately.
     */
    private static final String[] SETTINGS = {"Chest Indicators: ", "Exit Waypoints: ", "Player List: ",
            "Looted Chest Count: ", "Join/Leave Alerts: ", "Cooldown/Deathban Alert: ", "Chest Spawn Sounds: "};

    private static JsonObject config(Path dir) throws Exception {
        return JsonParser.parseString(StandInClient.read(dir, "cosmic-extraction-config.json")).getAsJsonObject();
    }

    @Test
    void chimeIsReplacedByPlingOnlyInExtractionWorlds() throws Exception {
        String out = StandInClient.run(StandInClient.newGameDir(), "join cosmic:extraction-1", CHIME,
                "sound block.stone.break 1 64 1 0.8 1.0", "dimension minecraft:overworld", CHIME);
        // In the extraction world the chime becomes a pling at 0.8 × 2.0 = 1.6, while the stone
        // sound passes through unchanged. The overworld chime plays unchanged.
        assertTrue(out.contains("[sound] minecraft:block.note_block.pling volume=1.6 pitch=1.0 at 1.0 64.0 1.0\n"
                + "[sound] minecraft:block.stone.break volume=0.8 pitch=1.0 at 1.0 64.0 1.0\n"
                + "[sound] minecraft:block.amethyst_block.chime volume=0.8 pitch=1.0 at 1.0 64.0 1.0"), out);
        // A single amethyst line means the replaced chime was not also played.
        assertEquals(1, out.split("amethyst").length - 1, out);
    }

    @Test
    void settingsScreenEditsSavesResetsAndIsReadBack() throws Exception {
        Path dir = StandInClient.newGameDir();
        // Key J opens nothing; key K opens the settings screen, which is rendered before and after
        // the clicks and slides.
        String[] parts = StandInClient.runInParts(dir, "key J", "tick", "---", "key K", "tick", "render", "---",
                "click Chest Indicators", "slide Chest Spawn Volume 0", "slide Chest Indicator Range 0.5", "render",
                "click Save & Close");
        assertFalse(parts[0].contains("[screen]"));
        assertTrue(parts[1].contains("[screen] Cosmic Extraction — Settings"), parts[1]);
        for (String section : new String[]{"Visual Indicators", "Notifications", "Audio", "Chest Detection"}) {
            assertTrue(parts[1].contains("\"▪ " + section + "\""), section);
        }
        for (String toggle : SETTINGS) assertTrue(parts[1].contains("[button] \"" + toggle + "ON\""), toggle);
        assertTrue(parts[1].contains("[button] \"-10m Cooldown Skill: OFF\"") && parts[1].contains("[slider] \"Chest Spawn Volume: 2.0x\"")
                && parts[1].contains("[slider] \"Chest Indicator Range: 100 blocks\""), parts[1]);
        // Sliding the volume to 0 shows 0.5x, its lowest value, and the range slider at 0.5 shows
        // 110 blocks. Save & Close ends with the screen closed.
        assertTrue(parts[2].contains("\"Chest Indicators: OFF\"") && parts[2].contains("\"Chest Spawn Volume: 0.5x\"")
                && parts[2].contains("\"Chest Indicator Range: 110 blocks\"") && parts[2].endsWith("[screen] closed\n"), parts[2]);
        JsonObject saved = config(dir);
        assertFalse(saved.get("chestIndicatorsEnabled").getAsBoolean());
        assertEquals(0.5, saved.get("soundVolumeMultiplier").getAsDouble());
        // The saved file holds the values the sliders showed.
        assertEquals(110.0, saved.get("chestMaxDistance").getAsDouble(), 1e-9);

        // The second client reads the saved OFF back. Reset to Defaults then restores ON and 2.0x,
        // and by the time esc closes the screen the file holds the default again.
        String[] again = StandInClient.runInParts(dir, "key K", "tick", "render", "---", "click Reset to Defaults", "render", "esc");
        assertTrue(again[0].contains("\"Chest Indicators: OFF\""), again[0]);
        assertTrue(again[1].contains("\"Chest Indicators: ON\"")
                && again[1].contains("\"Chest Spawn Volume: 2.0x\"") && again[1].strip().endsWith("[screen] closed"), again[1]);
        assertTrue(config(dir).get("chestIndicatorsEnabled").getAsBoolean());
    }

    @Test
    void keyOpensNothingOverAnotherScreen() throws Exception {
        // K is pressed while the chest screen is open and must not replace it.
        String out = StandInClient.run(StandInClient.newGameDir(), "join minecraft:overworld",
                "block 0 64 0 minecraft:chest", "use 0 64 0", "key K", "tick", "esc", "tick");
        assertFalse(out.contains("Settings"), out);
    }

    @Test
    void partialUnreadableOrMistypedConfigFallsBackToDefaults() throws Exception {
        Path partial = StandInClient.newGameDir();
        // Keys absent from the file take their defaults, while the given range is used.
        Files.writeString(partial.resolve("config/cosmic-extraction-config.json"), "{\"chestMaxDistance\": 50}");
        String out = StandInClient.run(partial, "key K", "tick", "render");
        assertTrue(out.contains("\"Chest Indicators: ON\"") && out.contains("\"Chest Indicator Range: 50 blocks\""), out);

        Path unreadable = StandInClient.newGameDir();
        // A directory at the config path makes reading fail, which logs the fallback message and
        // uses every default.
        Files.createDirectories(unreadable.resolve("config/cosmic-extraction-config.json"));
        out = StandInClient.run(unreadable, "key K", "tick", "render");
        assertTrue(out.contains("Failed to load config, using defaults") && out.contains("\"Chest Spawn Volume: 2.0x\""), out);

        Path mistyped = StandInClient.newGameDir();
        // A string where a number belongs also triggers the fallback to defaults.
        Files.writeString(mistyped.resolve("config/cosmic-extraction-config.json"), "{\"soundVolumeMultiplier\": \"loud\"}");
        out = StandInClient.run(mistyped, "key K", "tick", "render");
        assertTrue(out.contains("Failed to load config, using defaults") && out.contains("\"Chest Spawn Volume: 2.0x\""), out);
    }

    @Test
    void togglesOffStopTheirJobs() throws Exception {
        Path dir = StandInClient.newGameDir();
        Files.writeString(dir.resolve("config/cosmic-extraction-config.json"), "{\"chestIndicatorsEnabled\": false,"
                + " \"exitWaypointEnabled\": false, \"playerListEnabled\": false, \"showLootedCount\": false,"
                + " \"soundReplacementEnabled\": false}");
        // The satellite line here lacks the trailing dots yet still starts a countdown.
        String out = StandInClient.run(dir, "join cosmic:extraction-1", "tp 0 64 0 -90 0", "block 3 64 0 minecraft:chest",
                "use 3 64 0", "tick", "esc", "entity text_display 10 64 0 Exit Zone", "tick 60",
                "chat Contacting extraction satellite", "tick", "tab add Alice", "render", "tab add Bob", "render", CHIME);
        // Chest recording and the action-bar countdown keep running with the toggles off; only
        // what they draw or replace disappears.
        assertTrue(out.contains("New chest recorded") && out.contains("Exit opens in: 60s"), out);
        for (String shown : new String[]{"[layer]", "#FFFFFF44", "Extraction 1", "Looted", "pling"}) {
            assertFalse(out.contains(shown), shown);
        }
    }

    @Test
    void valuesAndAlertTogglesChangeTheirJobs() throws Exception {
        Path dir = StandInClient.newGameDir();
        Files.writeString(dir.resolve("config/cosmic-extraction-config.json"), "{\"joinLeaveNotificationsEnabled\": false,"
                + " \"cooldownAlertsEnabled\": false, \"chestMaxDistance\": 20, \"soundVolumeMultiplier\": 0.5}");
        Files.writeString(dir.resolve("config/cosmic-extraction-cooldowns.txt"),
                "Alex,33333333-3333-3333-3333-333333333333," + (System.currentTimeMillis() - (29 * 60 + 52) * 1000L));
        String out = StandInClient.run(dir, "join cosmic:extraction-1", "tp 0 64 0", "block 10 64 0 minecraft:chest",
                "block 30 64 0 minecraft:chest", "use 10 64 0", "tick", "esc", "tick", "use 30 64 0", "tick", "esc",
                "tab add Alice", "render", "tab add Bob", "render", CHIME, "#sleep 9000", "tick");
        // With chestMaxDistance 20, only the chest 10 blocks away is boxed: 12 segments, one box,
        // in each of the two renders. The chest at 30 is out of range.
        assertEquals(2, out.split("\\[layer] cosmic_extraction_chest_indicator_lines: 12 line segments").length - 1, out);
        assertTrue(out.contains("  Bob") && !out.contains("joined the extraction"), out);
        // The pling volume is 0.8 × 0.5 = 0.4.
        assertTrue(out.contains("pling volume=0.4 ") && !out.contains("⚑"), out);
        // With alerts off, Alex's row still expires after the sleep and leaves the file, with no ⚑
        // message.
        assertFalse(StandInClient.read(dir, "cosmic-extraction-cooldowns.txt").contains("Alex"), "expired without an alert");
    }
}
