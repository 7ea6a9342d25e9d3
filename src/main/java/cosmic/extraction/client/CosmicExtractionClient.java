package cosmic.extraction.client;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_268;
import net.minecraft.class_2680;
import net.minecraft.class_269;
import net.minecraft.class_310;
import net.minecraft.class_465;
import net.minecraft.class_7923;
import net.minecraft.class_8113;
import net.minecraft.class_8646;
import net.minecraft.class_9011;

/**
 * Client mod entrypoint.
 *
 * ── Chest Looting Detection ──────────────────────────────────────────────────
 * The position of the last interacted chest is handed in via setLastInteractedChestPos.
 * When a container screen opens, the tick handler records that position and marks it OPENED.
 *
 * ── Exit-Point Radar ────────────────────────────────────────────────────────
 * Entity scan (every 2 s):  any text display entity whose custom name contains
 * "Extraction Zone" or "Exit Zone" (case-sensitive) is added to EXIT_POINTS and
 * persisted to cosmic-extraction-exits.txt.
 *
 * Nearest exit (every 1 s): distance-min scan over EXIT_POINTS vs. player position.
 *
 * Satellite message (chat):
 *   When "Contacting extraction satellite" arrives as a regular game message (overlay == false),
 *   the mod starts a 70-second countdown anchored to the NEAREST exit.
 *   Multiple simultaneous countdowns are supported — each is stored in ACTIVE_COUNTDOWNS
 *   with its own exitKey so the waypoint and HUD always track the right exit.
 *
 * File format (both data files, in the config directory) – one "x,y,z" per line:
 *   cosmic-extraction-chests.txt
 *   cosmic-extraction-exits.txt
 */
@Environment(EnvType.CLIENT)
public class CosmicExtractionClient implements ClientModInitializer {

    // ── Session status for chest HUD ─────────────────────────────────────────
    @Environment(EnvType.CLIENT)
    public enum ChestStatus {
        PENDING,  // chest is in CHEST_LOCATIONS but has not been opened yet this session
        OPENED    // chest was opened this session
    }

    // ── State ─────────────────────────────────────────────────────────────────
    private static final Set<String> CHEST_LOCATIONS  = new HashSet<>();
    private static final Set<String> EXIT_POINTS       = new HashSet<>();
    private static Path CHEST_FILE;
    private static Path EXIT_FILE;

    /** Per-session status of every known chest key. */
    private static final Map<String, ChestStatus> SESSION_STATUSES = new ConcurrentHashMap<>();

    // Transient scan state
    private static class_2338 lastInteractedChestPos = null;
    private static boolean  wasScreenOpen          = false;
    private static boolean  wasInExtraction        = false;
    private static int      entityScanTimer        = 0;
    private static int      exitUpdateTimer        = 0;
    private static String   nearestExitKey         = null;
    private static double   nearestExitDist        = Double.MAX_VALUE;

    // ── Multi-exit countdown system ───────────────────────────────────────────
    /**
     * List of currently active countdowns — one entry per triggered satellite message.
     * Multiple can exist simultaneously.
     * Expired (>= 70 s) entries are pruned each extraction tick.
     */
    private static final List<ActiveCountdown> ACTIVE_COUNTDOWNS = new ArrayList<>();

    private static boolean hasLoggedEntityNames    = false;

    // ── ActiveCountdown ───────────────────────────────────────────────────────

    /**
     * One countdown to a specific exit.
     *
     * Phase breakdown:
     *   [0 s → 60 s)   PENDING — exit is NOT yet usable
     *   [60 s → 70 s)  OPEN — exit is open
     *   [70 s → ∞)     EXPIRED — removed from list
     */
    @Environment(EnvType.CLIENT)
    public static final class ActiveCountdown {

        /** Key of the exit this countdown is anchored to, e.g. "x,y,z". */
        public final String exitKey;

        /** System.currentTimeMillis() when the satellite message was received. */
        public final long startMs;

        public ActiveCountdown(String exitKey, long startMs) {
            this.exitKey = exitKey;
            this.startMs = startMs;
        }

        /**
         * Uses wall-clock time, not ticks, so phases keep advancing while the game is paused and
         * shift if the system clock changes.
         */
        public long elapsedMs()   { return System.currentTimeMillis() - startMs; }

        public boolean isPending() {
            long e = elapsedMs();
            // The lower bound means a start time in the future (wall clock moved back) is neither
            // pending, open nor expired. Such a countdown is also never pruned until the clock
            // catches up.
            return e >= 0L && e < 60_000L;
        }

        public boolean isOpen() {
            long e = elapsedMs();
            return e >= 60_000L && e < 70_000L;
        }

        public boolean isExpired() { return elapsedMs() >= 70_000L; }

        /**
         * Remaining seconds to display.
         * Before 60 s  → seconds until the exit opens
         * 60–70 s      → seconds until the exit closes
         * Expired      → 0
         */
        public int remainingSeconds() {
            long elapsed = elapsedMs();
            if (elapsed < 60_000L) {
                // Still in pending phase: show time until opening
                return (int) ((60_000L - elapsed + 999L) / 1000L);
            } else if (elapsed < 70_000L) {
                // Already open: show time remaining until it closes
                return (int) ((70_000L - elapsed + 999L) / 1000L);
            }
            return 0;
        }
    }

    @Override
    public void onInitializeClient() {
        Path configDir = FabricLoader.getInstance().getConfigDir();
        // Both paths must be set before loadChests and loadExitPoints run, since those read them
        // directly.
        CHEST_FILE = configDir.resolve("cosmic-extraction-chests.txt");
        EXIT_FILE  = configDir.resolve("cosmic-extraction-exits.txt");

        ModConfig.load();
        loadChests();
        loadExitPoints();
        CooldownTracker.init(configDir);

        HudRenderer.register();
        ModKeyBindings.register();

        // ── Session events ────────────────────────────────────────────────────
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            // Join and disconnect both reset, so chest statuses and countdowns never carry over
            // between connections.
            resetSession();
            wasInExtraction = false;
        });

        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            resetSession();
            wasInExtraction = false;
        });

        // ── Satellite message: regular chat only ──────────────────────────────
        // overlay == true  → action bar text (ignored)
        // overlay == false → regular chat (the satellite message)
        ClientReceiveMessageEvents.GAME.register((message, overlay) -> {
            if (overlay) return;                                     // ignore action bar
            if (!isInExtractionWorld()) return;
            if (message.getString().contains("Contacting extraction satellite")) {
                onSatelliteMessageReceived();
            }
        });

        ClientTickEvents.END_CLIENT_TICK.register(CosmicExtractionClient::onClientTick);

        System.out.println("[CosmicExtraction] Initialized. Loaded " +
                CHEST_LOCATIONS.size() + " chest locations, " +
                EXIT_POINTS.size()    + " exit points.");
    }

    // ── Main tick ─────────────────────────────────────────────────────────────

    private static void onClientTick(class_310 client) {
        // Resetting here makes the first tick with a loaded world count as a fresh entry.
        if (client.field_1724 == null || client.field_1687 == null) {
            // No player or world loaded
            wasInExtraction = false;
            return;
        }

        // ── Extraction world enter / leave ────────────────────────────────────
        boolean nowInExtraction = isInExtractionWorld();
        // Runs once per entry. It also clears the nearest exit so a stale key from the previous
        // visit is never used as a countdown anchor.
        if (nowInExtraction && !wasInExtraction) {
            String username = client.field_1724.method_5477().getString();
            String uuid     = client.field_1724.method_5845();
            CooldownTracker.onEnterExtraction(username, uuid);
            nearestExitKey  = null;
            nearestExitDist = Double.MAX_VALUE;
            hasLoggedEntityNames = false;
            System.out.println("[CosmicExtraction] === ENTERED EXTRACTION WORLD ===");
            System.out.println("[CosmicExtraction] Known exits from file: " + EXIT_POINTS.size());
        }
        if (!nowInExtraction && wasInExtraction) {
            HudRenderer.reset();
            // Countdowns are dropped on leaving, so re-entering never resumes an earlier timer.
            ACTIVE_COUNTDOWNS.clear();
            System.out.println("[CosmicExtraction] Left extraction world \u2013 state reset.");
        }
        wasInExtraction = nowInExtraction;

        // ── Always-on: cooldown tracking ──────────────────────────────────────
        CooldownTracker.tick();

        // CooldownTracker.tick runs above this return, so cooldowns keep updating outside the
        // extraction world.
        if (!nowInExtraction) return;

        // ── Entity scan every 2 s ─────────────────────────────────────────────
        entityScanTimer++;
        // At 20 client ticks per second, 40 ticks is the 2-s scan interval. The counter only
        // advances while inside the extraction world.
        if (entityScanTimer >= 40) {
            entityScanTimer = 0;
            scanForExitPoints(client);
        }

        // ── Nearest-exit update every 1 s ────────────────────────────────────
        exitUpdateTimer++;
        if (exitUpdateTimer >= 20) {
            exitUpdateTimer = 0;
            updateNearestExit(client);
        }

        // ── Prune finished countdowns, then drive the action bar HUD ─────────
        // Always update the action bar from the NEAREST active countdown
        // so the displayed timer corresponds to the closest objective.
        ACTIVE_COUNTDOWNS.removeIf(ActiveCountdown::isExpired);
        if (!ACTIVE_COUNTDOWNS.isEmpty()) {
            ActiveCountdown nearest = getNearestActiveCountdown();
            if (nearest != null) {
                client.field_1724.method_7353(buildCountdownActionBarText(nearest), true);
            }
        }

        // ── Chest-looting detection ──────────────────────────────────────────
        boolean isScreenNowOpen = client.field_1755 instanceof class_465;
        // Edge-triggered on the screen going from closed to open. A screen that stays open is
        // counted once, and nothing is recorded unless a position was handed in first.
        if (isScreenNowOpen && !wasScreenOpen && lastInteractedChestPos != null) {
            class_2680 state = client.field_1687.method_8320(lastInteractedChestPos);
            String blockId = class_7923.field_41175.method_10221(state.method_26204()).toString();

            // The block at the stored position is re-read when the screen opens. Any block whose
            // registry id contains "copper" is excluded even if it passes the type check.
            boolean valid = (state.method_26204() instanceof class_2281
                    && !blockId.contains("copper"));

            if (valid) {
                String key = buildKey(lastInteractedChestPos);
                // Set.add returns true only for an unseen key, so the file is rewritten only when
                // the set grows.
                boolean isNew = CHEST_LOCATIONS.add(key);
                if (isNew) {
                    saveChests();
                    System.out.println("[CosmicExtraction] New chest recorded: " + key);
                }
                // Set for known and newly recorded chests alike. A chest first seen this session
                // therefore enters SESSION_STATUSES directly as OPENED.
                SESSION_STATUSES.put(key, ChestStatus.OPENED);
            }
            // Cleared whether or not the block qualified, so a later screen opened without a new
            // interaction cannot reuse a stale position.
            lastInteractedChestPos = null;
        }

        wasScreenOpen = isScreenNowOpen;
    }

    // ── Satellite message handler ─────────────────────────────────────────────

    /**
     * Called when "Contacting extraction satellite" appears in chat.
     *
     * A new ActiveCountdown is created and added to ACTIVE_COUNTDOWNS.
     * The origin exit is sampled at this moment (nearestExitKey at call time),
     * so the waypoint and HUD always track the correct exit even if the player
     * moves to a different exit afterwards.
     *
     * If a countdown for the same exit is already running, it is replaced.
     */
    private static void onSatelliteMessageReceived() {
        // Snapshot of the passive nearest exit at message time. This may be null if no exits are
        // known, or if the message arrives before the first 1-s update after entering (entry
        // resets nearestExitKey).
        String exitKey = nearestExitKey;

        // Avoid stacking duplicate countdowns for the same exit
        ACTIVE_COUNTDOWNS.removeIf(cd -> Objects.equals(cd.exitKey, exitKey));

        ACTIVE_COUNTDOWNS.add(new ActiveCountdown(exitKey, System.currentTimeMillis()));

        System.out.println("[CosmicExtraction] Satellite message received \u2013 countdown started for: " + exitKey);
    }

    // ── Action bar countdown ──────────────────────────────────────────────────

    /**
     * Returns the active countdown closest to the player (by exit-key position).
     * A countdown without an exit key is kept only if nothing closer is found.
     * Returns null if the list is empty or there is no player.
     */
    private static ActiveCountdown getNearestActiveCountdown() {
        if (ACTIVE_COUNTDOWNS.isEmpty()) return null;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return null;

        class_243 playerPos = new class_243(
                client.field_1724.method_23317(), client.field_1724.method_23318(), client.field_1724.method_23321());

        ActiveCountdown nearest = null;
        double nearestDist = Double.MAX_VALUE;

        for (ActiveCountdown cd : ACTIVE_COUNTDOWNS) {
            // A keyless countdown is taken only while nothing else has been chosen. Any countdown
            // with a parsable key replaces it, and after one is chosen, later keyless entries are
            // skipped.
            if (cd.exitKey == null) {
                if (nearest == null) nearest = cd; // no reference point — keep first
                continue;
            }
            class_2338 pos = parseKey(cd.exitKey);
            if (pos == null) continue;
            double dist = playerPos.method_1022(class_243.method_24953(pos));
            if (dist < nearestDist) {
                nearestDist = dist;
                nearest     = cd;
            }
        }

        return nearest;
    }

    private static class_2561 buildCountdownActionBarText(ActiveCountdown cd) {
        int secs = cd.remainingSeconds();
        // The else branch assumes the countdown is open. Expired ones are pruned before this is
        // called from the tick.
        if (cd.isPending()) {
            // Phase 1 (0–60 s): exit is coming — not yet usable
            return class_2561.method_43470("Exit opens in: ")
                    .method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(secs + "s").method_27692(class_124.field_1068));
        } else {
            // Phase 2 (60–70 s): exit is open
            return class_2561.method_43470("EXIT ZONE OPEN: ")
                    .method_27695(class_124.field_1060, class_124.field_1067)
                    .method_10852(class_2561.method_43470(secs + "s")
                            .method_27695(class_124.field_1068, class_124.field_1067));
        }
    }

    // ── Exit-point detection ──────────────────────────────────────────────────

    private static void scanForExitPoints(class_310 client) {
        if (client.field_1687 == null || client.field_1724 == null) return;

        boolean added = false;
        for (class_1297 entity : client.field_1687.method_18112()) {
            if (!(entity instanceof class_8113.class_8123)) continue;
            // Entities farther than 96 blocks from the player are ignored. Exits beyond that range
            // are only known if already in the file.
            if (entity.method_5739(client.field_1724) > 96.0F) continue;

            class_2561 customName = entity.method_5797();
            if (customName == null) continue;

            String nameStr = customName.getString();

            // Entity names are logged only on the first scan after entering or a session reset.
            // The flag at the end of the scan turns this off even if nothing was logged.
            if (!hasLoggedEntityNames) {
                System.out.println("[CosmicExtraction] Entity: type=" +
                        entity.method_5864() + " name=\"" + nameStr + "\"");
            }

            // Case-sensitive substring match on the rendered name text.
            if (nameStr.contains("Extraction Zone") ||
                nameStr.contains("Exit Zone")) {
                String key = buildKey(entity.method_24515());
                if (EXIT_POINTS.add(key)) {
                    added = true;
                    System.out.println("[CosmicExtraction] NEW EXIT POINT: " + key +
                            " (Entity: " + entity.method_5864() + ")");
                }
            }
        }

        hasLoggedEntityNames = true;

        // The file is written once per scan, and only when at least one new exit was added.
        if (added) {
            saveExitPoints();
            System.out.println("[CosmicExtraction] Exit file saved: " +
                    EXIT_POINTS.size() + " locations");
        }
    }

    private static void updateNearestExit(class_310 client) {
        // With no player or no known exits, the nearest exit is cleared rather than left pointing
        // at an old key.
        if (client.field_1724 == null || EXIT_POINTS.isEmpty()) {
            nearestExitKey  = null;
            nearestExitDist = Double.MAX_VALUE;
            return;
        }

        class_243 playerPos = new class_243(client.field_1724.method_23317(),
                                      client.field_1724.method_23318(),
                                      client.field_1724.method_23321());
        String closest     = null;
        double closestDist = Double.MAX_VALUE;

        for (String key : EXIT_POINTS) {
            class_2338 pos = parseKey(key);
            if (pos == null) continue;
            double d = playerPos.method_1022(class_243.method_24953(pos));
            if (d < closestDist) {
                closestDist = d;
                closest     = key;
            }
        }

        nearestExitKey  = closest;
        nearestExitDist = closestDist;
    }

    // ── Timer parsing ─────────────────────────────────────────────────────────

    public static int getExtractionTimeLeftMinutes() {
        class_310 client = class_310.method_1551();
        // 15 is returned when there is no world, no objective in that display slot, or no line
        // yields a number.
        if (client.field_1687 == null) return 15;

        class_269 scoreboard = client.field_1687.method_8428();
        class_266 objective  = scoreboard.method_1189(class_8646.field_45157);
        if (objective == null) return 15;

        for (class_9011 score : scoreboard.method_1184(objective)) {
            String lineText = "";
            if (score.comp_2129() != null) {
                lineText = score.comp_2129().getString();
            } else {
                // With no display text, the line is rebuilt from the prefix and suffix of the
                // entry looked up by the owner name, or from the owner alone.
                String owner  = score.comp_2127();
                class_268 team = scoreboard.method_1164(owner);
                if (team != null) {
                    String prefix = team.method_1144().getString();
                    String suffix = team.method_1136().getString();
                    lineText = prefix + owner + suffix;
                } else {
                    lineText = owner;
                }
            }

            // Strips legacy section-sign formatting codes so the label match below works on
            // coloured lines.
            lineText = lineText.replaceAll("(?i)\u00a7[0-9A-FK-OR]", "");

            if (lineText.contains("Time Left:")) {
                // 10 is the length of "Time Left:". For "Time Left: 12m 30s", the text between
                // index 10 and the first 'm' is " 12", which parses to 12.
                int startIndex = lineText.indexOf("Time Left:") + 10;
                int mIndex     = lineText.indexOf('m', startIndex);
                try {
                    // A label with no 'm' after it returns 0. A non-numeric value falls through to
                    // the remaining lines.
                    if (mIndex == -1) return 0;
                    return Integer.parseInt(lineText.substring(startIndex, mIndex).trim());
                } catch (NumberFormatException ignored) {}
            }
        }
        return 15;
    }

    // ── Dimension check ───────────────────────────────────────────────────────

    public static boolean isInExtractionWorld() {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null) return false;
        // Any dimension whose path contains "extraction" counts, regardless of namespace.
        return client.field_1687.method_27983().method_29177().method_12832().contains("extraction");
    }

    // ── Public accessors ──────────────────────────────────────────────────────

    public static void setLastInteractedChestPos(class_2338 pos) {
        lastInteractedChestPos = pos;
    }

    public static Map<String, ChestStatus> getSessionStatuses() {
        // Returns the live map, not a copy. Callers see later updates and clears, and any writes
        // they make change the session state.
        return SESSION_STATUSES;
    }

    public static String getNearestExitKey() {
        return nearestExitKey;
    }

    public static int getLootedCount() {
        int count = 0;
        for (ChestStatus s : SESSION_STATUSES.values()) {
            if (s == ChestStatus.OPENED) count++;
        }
        return count;
    }

    /**
     * Returns the live countdown for a specific exit key,
     * or null if no active (non-expired) countdown exists for that key.
     */
    public static ActiveCountdown getActiveCountdownForExit(String exitKey) {
        if (exitKey == null) return null;
        for (ActiveCountdown cd : ACTIVE_COUNTDOWNS) {
            // The expiry check is repeated here because pruning only happens on extraction ticks,
            // and this may be called between them.
            if (exitKey.equals(cd.exitKey) && !cd.isExpired()) return cd;
        }
        return null;
    }

    /**
     * Returns the exit key that the waypoint should point to right now.
     *
     * Priority:
     *   1. The active countdown nearest to the player — return its exitKey.
     *   2. Fall back to nearestExitKey (normal passive tracking).
     */
    public static String getWaypointExitKey() {
        ActiveCountdown nearest = getNearestActiveCountdown();
        if (nearest != null && nearest.exitKey != null) {
            return nearest.exitKey;
        }
        return nearestExitKey;
    }

    /**
     * Returns the set of exit keys that have a live (non-expired) countdown.
     */
    public static Set<String> getActiveCountdownExitKeys() {
        // LinkedHashSet drops duplicate keys and keeps the order of ACTIVE_COUNTDOWNS.
        Set<String> keys = new LinkedHashSet<>();
        for (ActiveCountdown cd : ACTIVE_COUNTDOWNS) {
            if (!cd.isExpired() && cd.exitKey != null) {
                keys.add(cd.exitKey);
            }
        }
        return keys;
    }

    // ── Session management ────────────────────────────────────────────────────

    private static void resetSession() {
        SESSION_STATUSES.clear();
        lastInteractedChestPos = null;
        wasScreenOpen          = false;
        entityScanTimer        = 0;
        exitUpdateTimer        = 0;
        nearestExitKey         = null;
        nearestExitDist        = Double.MAX_VALUE;
        hasLoggedEntityNames   = false;
        ACTIVE_COUNTDOWNS.clear();
        HudRenderer.reset();
        ExitPointRenderer.reset();
        // The seeding runs after the clear, so every persisted chest starts the session as PENDING
        // and getLootedCount restarts at 0.
        for (String key : CHEST_LOCATIONS) {
            SESSION_STATUSES.put(key, ChestStatus.PENDING);
        }
    }

    // ── Key helpers ───────────────────────────────────────────────────────────

    public static String buildKey(class_2338 pos) {
        // Key format "x,y,z". A position of 10, 64, -3 becomes "10,64,-3". The loaders and
        // parseKey rely on exactly three comma-separated parts.
        return pos.method_10263() + "," + pos.method_10264() + "," + pos.method_10260();
    }

    public static class_2338 parseKey(String key) {
        // String.split drops trailing empty fields, so "1,2," yields two parts and returns null.
        String[] parts = key.split(",");
        if (parts.length != 3) return null;
        try {
            return new class_2338(
                    Integer.parseInt(parts[0]),
                    Integer.parseInt(parts[1]),
                    Integer.parseInt(parts[2]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ── File I/O ──────────────────────────────────────────────────────────────

    private static void loadChests() {
        CHEST_LOCATIONS.clear();
        if (!Files.exists(CHEST_FILE)) {
            System.out.println("[CosmicExtraction] Chest file does not exist yet: " + CHEST_FILE);
            return;
        }
        try {
            for (String line : Files.readAllLines(CHEST_FILE)) {
                String t = line.trim();
                // Only the part count is checked. Non-numeric lines are still kept, and parseKey
                // later returns null for them, so they are skipped in distance scans.
                if (!t.isEmpty() && t.split(",").length == 3) CHEST_LOCATIONS.add(t);
            }
            System.out.println("[CosmicExtraction] Loaded " + CHEST_LOCATIONS.size() + " chests from file");
        } catch (IOException e) {
            System.err.println("[CosmicExtraction] Failed to load chests:");
            e.printStackTrace();
        }
    }

    private static void saveChests() {
        try {
            Files.createDirectories(CHEST_FILE.getParent());
            // Rewrites the whole file, one key per line, in the set's unspecified iteration order.
            Files.write(CHEST_FILE, CHEST_LOCATIONS);
            System.out.println("[CosmicExtraction] Chest file saved: " + CHEST_LOCATIONS.size() + " locations");
        } catch (IOException e) {
            System.err.println("[CosmicExtraction] Failed to save chests:");
            e.printStackTrace();
        }
    }

    private static void loadExitPoints() {
        EXIT_POINTS.clear();
        if (!Files.exists(EXIT_FILE)) {
            System.out.println("[CosmicExtraction] Exit file does not exist yet: " + EXIT_FILE);
            return;
        }
        try {
            for (String line : Files.readAllLines(EXIT_FILE)) {
                String t = line.trim();
                if (!t.isEmpty() && t.split(",").length == 3) EXIT_POINTS.add(t);
            }
            System.out.println("[CosmicExtraction] Loaded " + EXIT_POINTS.size() + " exits from file");
        } catch (IOException e) {
            System.err.println("[CosmicExtraction] Failed to load exits:");
            e.printStackTrace();
        }
    }

    private static void saveExitPoints() {
        try {
            Files.createDirectories(EXIT_FILE.getParent());
            Files.write(EXIT_FILE, EXIT_POINTS);
            System.out.println("[CosmicExtraction] Exit file saved: " + EXIT_POINTS.size() + " locations");
        } catch (IOException e) {
            System.err.println("[CosmicExtraction] Failed to save exits:");
            e.printStackTrace();
        }
    }
}
