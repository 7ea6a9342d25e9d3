/*
 * Draws a one-block wireframe cube around each chest position in the client's session status map,
 * blue while pending and green once opened. It draws only when indicators are enabled and the
 * client is in the extraction world. render() takes the frame's matrices, buffer source and
 * camera, and fetches the lazily built line layer from getRenderLayer(). It skips positions
 * farther than the configured distance and hands each remaining cube to drawBox, which emits its
 * twelve edges through line().
 */
package cosmic.extraction.client;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.platform.DepthTestFunction;

import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_12247;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

/**
 * Renders 3D box outlines around chests in world space.
 */
@Environment(EnvType.CLIENT)
public class ChestIndicatorRenderer {

    /**
     * The pending colour applies to every status other than OPENED (see render).
     */
    private static final int PENDING_R = 30,  PENDING_G = 100, PENDING_B = 255;
    private static final int OPENED_R  = 0,   OPENED_G  = 220, OPENED_B  = 60;
    private static final int ALPHA     = 255;
    private static final float LINE_WIDTH = 1.5f;

    /**
     * Cached layer, created on the first getRenderLayer call and reused for every later frame.
     */
    private static class_1921 layer;

    public static class_1921 getRenderLayer() {
        if (layer == null) {
            // The pipeline turns off depth testing and depth writes, so outlines stay visible
            // through blocks. It also turns off culling, so no edge is dropped because of its
            // facing.
            RenderPipeline pipeline = class_10799.method_67887(
                    RenderPipeline.builder(class_10799.field_56859)
                            .withLocation("cosmic_extraction/chest_indicator_lines")
                            .withDepthTestFunction(DepthTestFunction.NO_DEPTH_TEST)
                            .withDepthWrite(false)
                            .withCull(false)
                            .build()
            );
            class_12247 setup = class_12247
                    .method_75927(pipeline)
                    .method_75929(1536)
                    .method_75938();
            layer = class_1921.method_75940("cosmic_extraction_chest_indicator_lines", setup);
        }
        return layer;
    }

    public static void render(
            class_4587 matrices,
            class_4597.class_4598 consumers,
            class_4184 camera
    ) {
        if (!ModConfig.get().chestIndicatorsEnabled)          return;
        if (!CosmicExtractionClient.isInExtractionWorld()) return;
        
        class_310 client = class_310.method_1551();
        // Nothing is drawn until both client fields are set; field_1724 supplies the position used
        // for the range check below.
        if (client.field_1724 == null || client.field_1687 == null) return;
        
        // Distance is measured from the player, box offsets from the camera
        double maxDist = ModConfig.get().chestMaxDistance;
        class_243 camPos = camera.method_71156();
        class_243 player = new class_243(client.field_1724.method_23317(), client.field_1724.method_23318(), client.field_1724.method_23321());

        // One buffer from the cached layer is shared by every box drawn this frame.
        class_4588 buf = consumers.method_73477(getRenderLayer());

        for (Map.Entry<String, CosmicExtractionClient.ChestStatus> entry : CosmicExtractionClient.getSessionStatuses().entrySet()) {
            // Keys that parseKey cannot turn into a position come back null and are skipped rather
            // than drawn.
            class_2338 pos = CosmicExtractionClient.parseKey(entry.getKey());
            if (pos == null) continue;

            // Skip if beyond render distance
            if (player.method_1022(class_243.method_24953(pos)) > maxDist) continue;

            // Offsets are taken relative to the camera, so the block's minimum corner lands at
            // (ox, oy, oz). For example, a block at x=10 with the camera at x=8.5 gives ox=1.5,
            // and the box spans 1.5 to 2.5.
            double ox = pos.method_10263() - camPos.field_1352;
            double oy = pos.method_10264() - camPos.field_1351;
            double oz = pos.method_10260() - camPos.field_1350;

            int r, g, b;
            // Only OPENED is drawn green; any other value, including null, falls through to the
            // pending blue.
            if (entry.getValue() == CosmicExtractionClient.ChestStatus.OPENED) {
                r = OPENED_R; g = OPENED_G; b = OPENED_B;
            } else {
                r = PENDING_R; g = PENDING_G; b = PENDING_B;
            }

            // The box covers exactly one block cell, from the offset corner to one unit further
            // along each axis.
            drawBox(matrices, buf, ox, oy, oz, ox + 1, oy + 1, oz + 1, r, g, b);
        }
    }

    private static void drawBox(
            class_4587 matrices, class_4588 buf,
            double x0, double y0, double z0,
            double x1, double y1, double z1,
            int r, int g, int b
    ) {
        // These four edges trace the bottom face at y0; the next four trace the top face at y1,
        // and the last four are the vertical edges joining them.
        line(matrices, buf, x0, y0, z0, x1, y0, z0, r, g, b);
        line(matrices, buf, x1, y0, z0, x1, y0, z1, r, g, b);
        line(matrices, buf, x1, y0, z1, x0, y0, z1, r, g, b);
        line(matrices, buf, x0, y0, z1, x0, y0, z0, r, g, b);

        line(matrices, buf, x0, y1, z0, x1, y1, z0, r, g, b);
        line(matrices, buf, x1, y1, z0, x1, y1, z1, r, g, b);
        line(matrices, buf, x1, y1, z1, x0, y1, z1, r, g, b);
        line(matrices, buf, x0, y1, z1, x0, y1, z0, r, g, b);

        line(matrices, buf, x0, y0, z0, x0, y1, z0, r, g, b);
        line(matrices, buf, x1, y0, z0, x1, y1, z0, r, g, b);
        line(matrices, buf, x1, y0, z1, x1, y1, z1, r, g, b);
        line(matrices, buf, x0, y0, z1, x0, y1, z1, r, g, b);
    }

    private static void line(
            class_4587 matrices, class_4588 buf,
            double x0, double y0, double z0,
            double x1, double y1, double z1,
            int r, int g, int b
    ) {
        // Each segment is written as a pair of vertices that share a colour, a width and the unit
        // direction vector as their normal.
        double dx = x1 - x0, dy = y1 - y0, dz = z1 - z0;
        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // A zero-length segment has no direction and would give NaN normals, so it is skipped.
        // drawBox never produces one, because its extents always differ by 1.
        if (len == 0) return;

        // Both vertices are transformed by the matrix taken from matrices. For the edge from
        // (0,0,0) to (1,0,0), len is 1 and the normal is (1,0,0).
        buf.method_22918(matrices.method_23760().method_23761(),
                        (float) x0, (float) y0, (float) z0)
                .method_1336(r, g, b, ALPHA)
                .method_22914((float) (dx / len), (float) (dy / len), (float) (dz / len))
                .method_75298(LINE_WIDTH);

        buf.method_22918(matrices.method_23760().method_23761(),
                        (float) x1, (float) y1, (float) z1)
                .method_1336(r, g, b, ALPHA)
                .method_22914((float) (dx / len), (float) (dy / len), (float) (dz / len))
                .method_75298(LINE_WIDTH);
    }
}
