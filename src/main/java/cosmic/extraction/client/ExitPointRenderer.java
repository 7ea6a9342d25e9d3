/*
 * Draws a marker for each relevant extraction exit on the HUD. render gathers the keys of exits
 * with an active countdown plus the nearest exit. renderExit turns each key into a block position,
 * picks colours from the countdown state, projects a point three blocks above the block to pixels
 * with worldToScreen, and draws a square dot with a timer label and a distance line under it.
 * POSITION_CACHE holds each exit's last drawn pixel position between frames until reset clears it.
 */
package cosmic.extraction.client;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Renders a filled circle at each exit's 3D world position, projected to screen space.
 *
 * Timer states (from CosmicExtractionClient):
 *   Default (no timer yet)     -> red  circle / white text
 *   Pending  (in spin-up delay) -> yellow circle / yellow text, shows "Xs"
 *   Open    (collectable)       -> green circle / green text,  shows "OPEN: Xs"
 */
@Environment(EnvType.CLIENT)
public class ExitPointRenderer {

    // --- Colours -----------------------------------------------------------
    private static final int COLOR_DOT_DEFAULT   = 0xFFFF4444;
    private static final int COLOR_OUT_DEFAULT   = 0xFF880000;
    private static final int COLOR_DOT_PENDING   = 0xFFFFFF44;
    private static final int COLOR_OUT_PENDING   = 0xFF888800;
    private static final int COLOR_DOT_OPEN      = 0xFF44FF44;
    private static final int COLOR_OUT_OPEN      = 0xFF008800;

    private static final int COLOR_TEXT_DEFAULT  = 0xFFFFFFFF;
    private static final int COLOR_TEXT_PENDING  = 0xFFFFFF44;
    private static final int COLOR_TEXT_OPEN     = 0xFF44FF44;
    private static final int COLOR_TEXT_SHADOW   = 0xFF000000;

    // --- Layout -------------------------------------------------------------
    private static final int DOT_RADIUS            = 6;
    private static final int DOT_OUTLINE_THICKNESS = 2;
    /**
     * Pixels the target must move on X or Y before the dot follows it. At 0 every check in
     * renderExit passes, so the dot tracks the projection each frame.
     */
    private static final float DEADZONE_PIXELS      = 0f;

    private static final Map<String, ScreenState> POSITION_CACHE = new HashMap<>();

    // =========================================================================

    public static void render(class_332 context) {
        if (!CosmicExtractionClient.isInExtractionWorld()) return;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) return;

        // Only render exits that have an active countdown (pending spin-up or open),
        // plus the nearest exit so it shows up before its timer even starts.
        Set<String> keys = new LinkedHashSet<>(CosmicExtractionClient.getActiveCountdownExitKeys());
        String nearestKey = CosmicExtractionClient.getNearestExitKey();
        // The set drops the nearest key if it already has a countdown and keeps countdown keys
        // first, so the nearest exit is drawn last, over any marker it overlaps.
        if (nearestKey != null) keys.add(nearestKey);

        for (String key : keys) {
            renderExit(context, client, key);
        }
    }

    /**
     * After this, each exit's next drawn frame places its dot straight at the projected point.
     */
    public static void reset() {
        POSITION_CACHE.clear();
    }

    // =========================================================================

    private static void renderExit(class_332 context, class_310 client, String key) {
        class_2338 pos = CosmicExtractionClient.parseKey(key);
        if (pos == null) return;

        CosmicExtractionClient.ActiveCountdown countdown =
                CosmicExtractionClient.getActiveCountdownForExit(key);

        // --- Pick colours -----------------------------------------------------
        int dotColor, outlineColor, labelColor;
        if (countdown == null) {
            dotColor     = COLOR_DOT_DEFAULT;
            outlineColor = COLOR_OUT_DEFAULT;
            labelColor   = COLOR_TEXT_DEFAULT;
        } else if (countdown.isPending()) {
            dotColor     = COLOR_DOT_PENDING;
            outlineColor = COLOR_OUT_PENDING;
            labelColor   = COLOR_TEXT_PENDING;
        } else {
            dotColor     = COLOR_DOT_OPEN;
            outlineColor = COLOR_OUT_OPEN;
            labelColor   = COLOR_TEXT_OPEN;
        }

        // --- Distance ---------------------------------------------------------
        assert client.field_1724 != null;
        class_243 playerPos = new class_243(
                client.field_1724.method_23317(),
                client.field_1724.method_23318(),
                client.field_1724.method_23321()
        );
        // Distance is taken to the point method_24953 derives from the exit block, not to the
        // raised dot point, so the three-block lift does not add to the shown metres.
        double distance = playerPos.method_1022(class_243.method_24953(pos));

        // --- 3D → screen projection -------------------------------------------
        // Position the dot 3 blocks above the exit block.
        double worldX = pos.method_10263() + 0.5;
        // The 0.5 on X and Z centres the point on the block column: an exit at (10, 64, -3) aims
        // the dot at (10.5, 67.0, -2.5).
        double worldY = pos.method_10264() + 3.0;
        double worldZ = pos.method_10260() + 0.5;

        ScreenPos screenPos = worldToScreen(worldX, worldY, worldZ, client);
        // The cached entry is invalidated but kept, so when the exit comes back into view its dot
        // starts at the new position rather than where it was last drawn.
        if (screenPos == null || !screenPos.inFront) {
            ScreenState stale = POSITION_CACHE.get(key);
            if (stale != null) stale.valid = false;
            return;
        }

        // --- Smooth position --------------------------------------------------
        ScreenState state = POSITION_CACHE.computeIfAbsent(key, k -> new ScreenState());
        int targetX = screenPos.x;
        int targetY = screenPos.y;
        int renderX, renderY;

        // A new or invalidated entry snaps to the target; a valid one compares the target with the
        // last drawn position.
        if (!state.valid) {
            renderX = targetX; renderY = targetY; state.valid = true;
        } else {
            int dx = targetX - state.x, dy = targetY - state.y;
            if (Math.abs(dx) >= DEADZONE_PIXELS || Math.abs(dy) >= DEADZONE_PIXELS) {
                renderX = targetX; renderY = targetY;
            } else {
                renderX = state.x; renderY = state.y;
            }
        }
        state.x = renderX; state.y = renderY;

        // --- Draw dot ---------------------------------------------------------
        drawCircle(context, renderX, renderY, dotColor, outlineColor);

        // --- Draw text --------------------------------------------------------
        int textY = renderY + DOT_RADIUS + DOT_OUTLINE_THICKNESS + 3;
        // Text starts at renderY + 11 (radius 6, outline 2, gap 3), three pixels below the
        // outline. With a countdown the timer takes that row and the distance moves 10 pixels
        // lower.
        if (countdown != null) {
            int secs = countdown.remainingSeconds();
            // Pending shows just seconds, e.g. "4s"; open shows "OPEN: 4s".
            String label = countdown.isPending() ? secs + "s" : "OPEN: " + secs + "s";
            drawLabel(context, client.field_1772, renderX, textY, label, labelColor);
            drawDistanceText(context, client.field_1772, renderX, textY + 10, distance);
        } else {
            drawDistanceText(context, client.field_1772, renderX, textY, distance);
        }
    }

    // =========================================================================
    // 3D→2D projection using the camera matrix.

    private static ScreenPos worldToScreen(double worldX, double worldY, double worldZ, class_310 client) {
        class_243 worldPos = new class_243(worldX, worldY, worldZ);
        // The returned vector's x and y are treated as coordinates in -1..1. A null result or a
        // depth above 1.0 rejects the point, and each rejection here returns null.
        class_243 ndcPos = client.field_1773.method_70778(worldPos);
        if (ndcPos == null) return null;
        if (ndcPos.field_1350 > 1.0) return null;

        int screenWidth  = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();

        // X maps -1..1 onto 0..width and Y is flipped so +1 is the top row: in an 800x600 window,
        // (0.5, 0.5) lands at pixel (600, 150).
        int screenX = (int) Math.round((ndcPos.field_1352 + 1.0) * 0.5 * screenWidth);
        int screenY = (int) Math.round((1.0 - ndcPos.field_1351) * 0.5 * screenHeight);

        // Points up to 50 pixels outside the window still pass, so a dot at the edge stays partly
        // visible: for width 800, X from -50 to 850 is kept.
        int margin = 50;
        if (screenX < -margin || screenX > screenWidth  + margin) return null;
        if (screenY < -margin || screenY > screenHeight + margin) return null;

        return new ScreenPos(screenX, screenY, true);
    }

    // =========================================================================
    // 2-D helpers

    private static void drawCircle(class_332 context, int centerX, int centerY,
                                   int fillColor, int outlineColor) {
        // Draws two filled squares, not a round shape. The outer one spans 16 pixels (half-size 6
        // + 2) in the outline colour, then the 12-pixel inner one covers it in the fill colour,
        // leaving a 2-pixel border.
        context.method_25294(centerX - DOT_RADIUS - DOT_OUTLINE_THICKNESS,
                     centerY - DOT_RADIUS - DOT_OUTLINE_THICKNESS,
                     centerX + DOT_RADIUS + DOT_OUTLINE_THICKNESS,
                     centerY + DOT_RADIUS + DOT_OUTLINE_THICKNESS,
                     outlineColor);

        context.method_25294(centerX - DOT_RADIUS, centerY - DOT_RADIUS,
                     centerX + DOT_RADIUS, centerY + DOT_RADIUS,
                     fillColor);
    }

    private static void drawLabel(class_332 context, class_327 font,
                                  int centerX, int y, String text, int color) {
        // Centres the text on centerX by half its measured width, then draws a black copy one
        // pixel down and right before the coloured text, giving a shadow while the built-in shadow
        // flag stays false.
        int textX = centerX - font.method_1727(text) / 2;
        context.method_51433(font, text, textX + 1, y + 1, COLOR_TEXT_SHADOW, false);
        context.method_51433(font, text, textX,     y,     color,             false);
    }

    private static void drawDistanceText(class_332 context, class_327 font,
                                         int centerX, int y, double distance) {
        // Rounds to whole metres, so 12.6 shows as "13 m".
        String text = String.format("%d m", (int) Math.round(distance));
        int textX = centerX - font.method_1727(text) / 2;
        context.method_51433(font, text, textX + 1, y + 1, COLOR_TEXT_SHADOW, false);
        context.method_51433(font, text, textX,     y,     COLOR_TEXT_DEFAULT, false);
    }

    // =========================================================================
    // Inner types

    @Environment(EnvType.CLIENT)
    private static class ScreenState {
        /**
         * The -1 coordinates are never read while valid is false.
         */
        int x = -1, y = -1; boolean valid = false;
    }

    @Environment(EnvType.CLIENT)
    private static class ScreenPos {
        final int x, y; final boolean inFront;
        ScreenPos(int x, int y, boolean inFront) { this.x = x; this.y = y; this.inFront = inFront; }
    }
}
