/*
 * Draws the mod's HUD layer while the player is in an extraction world: a looted counter at the
 * top left, the exit markers from ExitPointRenderer, and a right-aligned player list. The player
 * list is compared frame to frame to post join and leave chat notices. Each part is gated by a
 * ModConfig flag read on every frame, so toggles apply at once. PREVIOUS_PLAYERS and
 * hasInitialized carry the last shown name set between frames; reset empties them so the next list
 * is taken as a silent baseline.
 */
package cosmic.extraction.client;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_634;
import net.minecraft.class_640;
import net.minecraft.class_9779;

import org.jetbrains.annotations.NotNull;

@Environment(EnvType.CLIENT)
public class HudRenderer implements HudElement {
    private static final class_2960 ID = class_2960.method_60655("cosmic_extraction", "hud");
    private static final int LINE_H   = 10;
    private static final int LEFT_X   = 4;
    private static final int TOP_Y    = 4;
    private static final int RIGHT_PAD = 4;

    private static final int COLOR_LABEL   = 0xFFAAAAAA;
    private static final int COLOR_LOOTED  = 0xFF55FF55;
    private static final int COLOR_HEADER  = 0xFFFFAA00;
    private static final int COLOR_PLAYER  = 0xFFDDDDDD;

    private static final Set<String> PREVIOUS_PLAYERS = new HashSet<>();
    private static boolean hasInitialized = false;

    public static void register() {
        HudElementRegistry.addLast(ID, new HudRenderer());
    }

    public static void reset() {
        PREVIOUS_PLAYERS.clear();
        hasInitialized = false;
    }

    @Override
    public void render(@NotNull class_332 context, @NotNull class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;
        if (!CosmicExtractionClient.isInExtractionWorld()) return;

        class_327 font = client.field_1772;
        if (ModConfig.get().showLootedCount) {
            renderExtractionTracker(context, font);
        }
        if (ModConfig.get().exitWaypointEnabled) {
            ExitPointRenderer.render(context);
        }
        if (ModConfig.get().playerListEnabled) {
            renderPlayerList(context, font, client);
        }
    }

    private void renderExtractionTracker(class_332 context, class_327 font) {
        int looted = CosmicExtractionClient.getLootedCount();

        // "Looted: " label then count coloured green
        context.method_51433(font, "Looted: ", LEFT_X, TOP_Y, COLOR_LABEL, true);
        // The count starts where the measured "Looted: " text ends, so the two draws read as one
        // line in two colours.
        context.method_51433(font, String.valueOf(looted),
                LEFT_X + font.method_1727("Looted: "), TOP_Y, COLOR_LOOTED, true);
    }

    private void renderPlayerList(class_332 context, class_327 font, class_310 client) {
        List<String> names = new ArrayList<>();
        assert client.field_1724 != null;
        String localName = client.field_1724.method_5477().getString();
        String localUUID = client.field_1724.method_5845();

        class_634 networkHandler = client.method_1562();
        // Returning here or on an empty list also skips checkPlayerChanges, so no leave notices
        // are sent that frame and the stored set stays as it was.
        if (networkHandler == null) return;

        Collection<class_640> playerList = networkHandler.method_2880();
        if (playerList == null || playerList.isEmpty()) return;

        Set<String> currentPlayers = new HashSet<>();
        // Only show players we had seen before once the countdown drops below 15 min
        int minutesLeft = CosmicExtractionClient.getExtractionTimeLeftMinutes();
        // With 15 or more minutes left every listed player is shown (20 shows all). Below that
        // only names already in PREVIOUS_PLAYERS pass, and since that set is then replaced by what
        // was shown, the visible list can only shrink until reset or until the value is 15 again.
        boolean allowNewPlayers = minutesLeft >= 15;

        for (class_640 entry : playerList) {
            if (entry == null) continue;
            String name = entry.method_2966().name();
            String uuid = entry.method_2966().id().toString();

            // The local player is excluded by name or UUID because it gets its own line below;
            // entries with an empty name are dropped too.
            if (name.equals(localName) || uuid.equals(localUUID) || name.isEmpty()) continue;

            // While 15+ min remain reveal everyone; after that only re-show past players
            if (allowNewPlayers || PREVIOUS_PLAYERS.contains(name)) {
                names.add(name);
                currentPlayers.add(name);
            }
        }

        // Natural String order puts uppercase letters before lowercase.
        names.sort(Comparator.naturalOrder());
        checkPlayerChanges(currentPlayers, ModConfig.get().joinLeaveNotificationsEnabled);

        int screenW = context.method_51421();
        int y = TOP_Y;

        // Header — show player count or map number if detectable
        String header;
        String dimPath = client.field_1687 != null
                ? client.field_1687.method_27983().method_29177().method_12832()
                : "";
        // Try to extract a map number from the dimension name (e.g. "extraction-1" → "1")
        int dashIdx = dimPath.lastIndexOf('-');
        // Whatever follows the last dash becomes the map label: "extraction-1" gives "Extraction
        // 1". A path with no dash, or ending in a dash, falls back to the shown names plus 1 for
        // the local player.
        if (dashIdx != -1 && dashIdx < dimPath.length() - 1) {
            String mapNum = dimPath.substring(dashIdx + 1);
            header = "Extraction " + mapNum;
        } else {
            header = "Players (" + (names.size() + 1) + ")";
        }
        // Every line is right-aligned by subtracting its measured width and RIGHT_PAD from the
        // screen width, and each sits LINE_H pixels below the last.
        context.method_51433(font, header,
                screenW - RIGHT_PAD - font.method_1727(header),
                y, COLOR_HEADER, true);
        y += LINE_H;

        // Local player
        String selfLine = "» " + localName;
        context.method_51433(font, selfLine,
                screenW - RIGHT_PAD - font.method_1727(selfLine),
                y, COLOR_LOOTED, true);
        y += LINE_H;

        for (String name : names) {
            String line = "  " + name;
            context.method_51433(font, line,
                    screenW - RIGHT_PAD - font.method_1727(line),
                    y, COLOR_PLAYER, true);
            y += LINE_H;
        }
    }

    private static void checkPlayerChanges(Set<String> currentPlayers, boolean notify) {
        // The first call after start or reset only records the set, so players already present do
        // not each raise a join notice.
        if (!hasInitialized) {
            PREVIOUS_PLAYERS.clear();
            PREVIOUS_PLAYERS.addAll(currentPlayers);
            hasInitialized = true;
            return;
        }

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.method_1562() == null) return;

        // Joins are names now shown but not stored, leaves the reverse. The stored set is replaced
        // even with notifications off, so turning them on later does not report the whole list at
        // once.
        if (notify) {
            for (String name : currentPlayers) {
                if (!PREVIOUS_PLAYERS.contains(name)) sendChatMessage(client, name, true);
            }
            for (String name : PREVIOUS_PLAYERS) {
                if (!currentPlayers.contains(name)) sendChatMessage(client, name, false);
            }
        }

        PREVIOUS_PLAYERS.clear();
        PREVIOUS_PLAYERS.addAll(currentPlayers);
    }

    private static void sendChatMessage(class_310 client, String playerName, boolean isJoin) {
        if (client.field_1724 == null) return;

        // The prefix and the message carry separate class_124 styles, and the message's first
        // style differs between joins and leaves.
        class_2561 message = class_2561.method_43470("[Extraction] ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(playerName + (isJoin ? " joined the extraction!" : " left the extraction."))
                        .method_27695(isJoin ? class_124.field_1060 : class_124.field_1061, class_124.field_1067));

        // The false flag sends the text to chat rather than the action bar.
        client.field_1724.method_7353(message, false);
    }
}
