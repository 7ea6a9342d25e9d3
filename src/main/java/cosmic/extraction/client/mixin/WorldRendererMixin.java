/*
 * Draws chest indicators at the end of each call to the renderer's method_22710, but only while
 * the player is in the extraction world and both the world and the player exist. It builds a fresh
 * matrix stack rotated by the camera's two angles. It then lets ChestIndicatorRenderer queue its
 * geometry into the client's immediate buffer source. Finally it flushes that renderer's layer so
 * the queued vertices are drawn in the same pass.
 */
package cosmic.extraction.client.mixin;

import cosmic.extraction.client.ChestIndicatorRenderer;
import cosmic.extraction.client.CosmicExtractionClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_761;
import net.minecraft.class_7833;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_761.class)
public class WorldRendererMixin {
    
    @Inject(method = "method_22710", at = @At("TAIL"))
    private void onRenderTail(CallbackInfo ci) {
        
        if (!CosmicExtractionClient.isInExtractionWorld()) {
            return;
        }
        
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null || client.field_1724 == null) {
            return;
        }
        
        // Get the camera
        class_4184 camera = client.field_1773.method_19418();
        
        // Get matrix stack for transformations
        class_4587 matrices = new class_4587();
        
        // Apply camera rotation
        matrices.method_22907(class_7833.field_40714.rotationDegrees(camera.method_19329()));
        // The second rotation follows the first and adds a 180 degree offset; reordering them or
        // dropping the offset changes where the indicators end up relative to the view.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(camera.method_19330() + 180.0f));
        
        // Get vertex consumer provider
        class_4597.class_4598 immediate = client.method_22940().method_23000();
        
        // Render chest indicators
        ChestIndicatorRenderer.render(matrices, immediate, camera);
        
        // Draw the vertex consumers
        immediate.method_22994(ChestIndicatorRenderer.getRenderLayer());
    }
}
