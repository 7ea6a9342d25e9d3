package cosmic.extraction.client;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3417;

/**
 * Waits for a player's extraction cooldown (30 minutes, 20 with the reduced
 * cooldown skill) to expire, then fires a chat notification and plays a sound.
 *
 * Entries expire after 2 hours to prevent stale records accumulating.
 * Once the alert has fired (or the window expired) the entry is removed
 * immediately so the file never grows without bound.
 */
@Environment(EnvType.CLIENT)
public class CooldownTracker {

    /**
     * 30 min is 1,800,000 ms. The reduced 20-minute value is written inline in tick().
     */
    private static final long COOLDOWN_MS = 30L * 60 * 1000;
    private static final long MAX_ALERT_WINDOW_MS = 120L * 60 * 1000; // 2 hours

    // ── Data ──────────────────────────────────────────────────────────────────
    @Environment(EnvType.CLIENT)
    private record Entry(String username, String uuid, long entryTimestamp) {}

    /**
     * Keyed by uuid, so re-entering replaces the earlier entry. Insertion order keeps the file's
     * row order stable.
     */
    private static final Map<String, Entry> cooldowns = new LinkedHashMap<>();
    // UUIDs that were already alerted this session (belt-and-suspenders guard)
    private static final Set<String> alerted = new HashSet<>();

    /**
     * This is null until init runs, and load and save both need it.
     */
    private static Path COOLDOWN_FILE;

    // ── Initialisation ────────────────────────────────────────────────────────

    public static void init(Path configDir) {
        COOLDOWN_FILE = configDir.resolve("cosmic-extraction-cooldowns.txt");
        load();
        processOnLoad();
    }

    /**
     * On startup, drop entries past the 2-hour window. Entries whose cooldown passed while we were
     * offline stay for tick(), which alerts them once a player exists.
     */
    private static void processOnLoad() {
        long now = System.currentTimeMillis();
        boolean changed = false;
        Iterator<Entry> it = cooldowns.values().iterator();
        while (it.hasNext()) {
            Entry e = it.next();
            long elapsed = now - e.entryTimestamp();
            // Older than 2 hours means the entry is dropped silently. Exactly equal counts as not
            // yet passed.
            if (elapsed > MAX_ALERT_WINDOW_MS) {
                it.remove();
                alerted.add(e.uuid()); // never alert retroactively
                changed = true;
            }
        }
        if (changed) save();
    }

    // ── Gameplay ──────────────────────────────────────────────────────────────

    /** Starts the cooldown for a player who entered the extraction world. */
    public static void onEnterExtraction(String username, String uuid) {
        long now = System.currentTimeMillis();
        Entry entry = new Entry(username, uuid, now);
        cooldowns.put(uuid, entry);
        // Clearing the guard lets this new cooldown alert again.
        alerted.remove(uuid); // reset alert guard for this player
        save();
        System.out.println("[CosmicExtraction] Cooldown started for " + username + " (" + uuid + ")");
    }

    /** Fires alerts for cooldowns that have expired and drops stale entries. */
    public static void tick() {
        if (cooldowns.isEmpty()) return;
        long cooldownMs = ModConfig.get().reducedCooldown ? (20L * 60 * 1000) : COOLDOWN_MS;

        long now = System.currentTimeMillis();
        boolean changed = false;
        Iterator<Entry> it = cooldowns.values().iterator();
        while (it.hasNext()) {
            Entry e = it.next();
            // Entries whose uuid is already alerted stay in the map and are never revisited here.
            if (alerted.contains(e.uuid())) continue;

            long elapsed = now - e.entryTimestamp();
            if (elapsed > MAX_ALERT_WINDOW_MS) {
                // Too old — remove without alerting
                alerted.add(e.uuid());
                it.remove();
                changed = true;
            } else if (elapsed > cooldownMs) {
                fireAlert(e);
                alerted.add(e.uuid());
                it.remove(); // ← drop right away so the file shrinks
                changed = true;
            }
        }
        if (changed) save();
    }

    // ── Internal ──────────────────────────────────────────────────────────────

    private static void fireAlert(Entry entry) {
        // With alerts off this shows nothing, and the caller still removes the entry.
        if (!ModConfig.get().cooldownAlertsEnabled) return;
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;
        client.field_1724.method_7353(
                class_2561.method_43470("⚑ ").method_27692(class_124.field_1065)
                        .method_10852(class_2561.method_43470(entry.username())
                                .method_27695(class_124.field_1054, class_124.field_1067))
                        .method_10852(class_2561.method_43470("'s extraction cooldown has expired and they are ready to re-enter.")
                                .method_27692(class_124.field_1060)),
                false
        );
        client.field_1724.method_56078(class_3417.field_14622.comp_349());
        System.out.println("[CosmicExtraction] Cooldown expired for " + entry.username());
    }

    // ── Persistence ───────────────────────────────────────────────────────────

    private static void load() {
        cooldowns.clear();
        if (!Files.exists(COOLDOWN_FILE)) return;
        try {
            for (String line : Files.readAllLines(COOLDOWN_FILE)) {
                String trimmed = line.trim();
                if (trimmed.isEmpty()) continue;
                // Each row is username,uuid,timestamp. A row with another field count, such as a
                // name containing a comma, or a bad number is skipped.
                String[] parts = trimmed.split(",");
                if (parts.length != 3) continue;
                try {
                    String username = parts[0];
                    String uuid = parts[1];
                    long ts = Long.parseLong(parts[2]);
                    // If a uuid appears twice, the later row wins.
                    cooldowns.put(uuid, new Entry(username, uuid, ts));
                } catch (NumberFormatException ignored) {}
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void save() {
        try {
            // Creates the config directory if it is missing.
            Files.createDirectories(COOLDOWN_FILE.getParent());
            List<String> lines = new ArrayList<>();
            for (Entry e : cooldowns.values()) {
                lines.add(e.username() + "," + e.uuid() + "," + e.entryTimestamp());
            }
            // The whole file is rewritten on every save, so it mirrors the map exactly.
            Files.write(COOLDOWN_FILE, lines);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
