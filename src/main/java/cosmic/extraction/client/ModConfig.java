/*
 * Holds the client settings as one shared ModConfig instance stored as pretty-printed JSON in the
 * Fabric config directory. load replaces the instance from the file and save writes the current
 * one out. copyFrom changes its fields in place, so code that calls get each time sees the new
 * values without re-reading the file.
 */
package cosmic.extraction.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class ModConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().serializeNulls().create();
    private static final Path CONFIG_FILE = FabricLoader.getInstance()
            .getConfigDir()
            .resolve("cosmic-extraction-config.json");

    private static ModConfig INSTANCE = new ModConfig();

    public static ModConfig get() {
        return INSTANCE;
    }

    public boolean chestIndicatorsEnabled       = true;
    public boolean exitWaypointEnabled          = true;
    public boolean playerListEnabled            = true;
    public boolean showLootedCount              = true;
    public boolean joinLeaveNotificationsEnabled = true;
    public boolean cooldownAlertsEnabled        = true;
    public boolean reducedCooldown              = false;
    public boolean soundReplacementEnabled      = true;
    public float   soundVolumeMultiplier        = 2.0f;
    public double  chestMaxDistance             = 100.0;

    // -------------------------------------------------------------------------

    public static void load() {
        // A missing file is created with the defaults so there is one to edit; an unreadable one
        // is left untouched until the next save.
        if (!Files.exists(CONFIG_FILE)) {
            INSTANCE = new ModConfig();
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(CONFIG_FILE)) {
            // Gson returns null for an empty file, which falls back to defaults. Keys absent from
            // the JSON keep the field initialisers because Gson builds the object with the
            // no-argument constructor. No range check is made, so values such as chestMaxDistance
            // are taken as written.
            ModConfig loaded = GSON.fromJson(reader, ModConfig.class);
            INSTANCE = (loaded != null) ? loaded : new ModConfig();
        } catch (IOException | JsonParseException | NumberFormatException e) {
            System.err.println("[CosmicExtraction] Failed to load config, using defaults: " + e.getMessage());
            INSTANCE = new ModConfig();
        }
    }

    public static void save() {
        try {
            // Creates the config directory first in case it does not exist; a write failure is
            // only logged and leaves the in-memory values in place.
            Files.createDirectories(CONFIG_FILE.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_FILE)) {
                GSON.toJson(INSTANCE, writer);
            }
        } catch (IOException e) {
            System.err.println("[CosmicExtraction] Failed to save config: " + e.getMessage());
        }
    }

    // -------------------------------------------------------------------------

    /** Copies every field from {@code src} into the singleton without reassigning the reference. */
    public static void copyFrom(ModConfig src) {
        // Only these ten fields are carried over, so a field added to the class also needs a line
        // here.
        ModConfig dst = INSTANCE;
        dst.chestIndicatorsEnabled        = src.chestIndicatorsEnabled;
        dst.exitWaypointEnabled           = src.exitWaypointEnabled;
        dst.playerListEnabled             = src.playerListEnabled;
        dst.showLootedCount               = src.showLootedCount;
        dst.joinLeaveNotificationsEnabled = src.joinLeaveNotificationsEnabled;
        dst.cooldownAlertsEnabled         = src.cooldownAlertsEnabled;
        dst.reducedCooldown               = src.reducedCooldown;
        dst.soundReplacementEnabled       = src.soundReplacementEnabled;
        dst.soundVolumeMultiplier         = src.soundVolumeMultiplier;
        dst.chestMaxDistance              = src.chestMaxDistance;
    }
}
