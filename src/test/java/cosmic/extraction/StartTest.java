/*
 * Starts the client on an empty game directory, sends an unknown line and quit, and checks the
 * startup messages and the default config file it writes.
 */
package cosmic.extraction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void startOnEmptyGameDirLoadsModAndWritesDefaultConfig() throws Exception {
        Path dir = StandInClient.newGameDir();
        String out = StandInClient.run(dir, "no such line", "quit");
        assertTrue(out.contains("Hello Fabric world!"), out);
        assertTrue(out.contains("[CosmicExtraction] Initialized. Loaded 0 chest locations, 0 exit points."), out);
        assertTrue(out.contains("Unknown line: no such line"), out);
        JsonObject config = JsonParser.parseString(StandInClient.read(dir, "cosmic-extraction-config.json")).getAsJsonObject();
        // Ten keys are written even though the directory held no config, so every setting gets a
        // stored default.
        assertEquals(10, config.size());
        assertTrue(config.get("chestIndicatorsEnabled").getAsBoolean());
        assertEquals(false, config.get("reducedCooldown").getAsBoolean());
        assertEquals(2.0, config.get("soundVolumeMultiplier").getAsDouble());
        assertEquals(100.0, config.get("chestMaxDistance").getAsDouble());
    }
}
