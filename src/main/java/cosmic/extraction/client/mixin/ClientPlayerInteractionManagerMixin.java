/*
 * Records the block position the player interacts with when that block is a class_2281 whose
 * registry id lacks "copper", but only while CosmicExtractionClient reports the extraction world.
 * The handler runs at the head of method_2896 and never cancels it, so the interaction itself
 * always proceeds unchanged. Other client code can then read the stored position from
 * CosmicExtractionClient.
 */
package cosmic.extraction.client.mixin;

import cosmic.extraction.client.CosmicExtractionClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_2248;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_636;
import net.minecraft.class_746;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_636.class)
public class ClientPlayerInteractionManagerMixin {
    
    /**
     * Shadowed client instance owned by the target class; the handler reads field_1687 from it and
     * checks that for null before any lookup.
     */
    @Shadow
    @Final
    private class_310 field_3712;
    
    @Inject(method = "method_2896", at = @At("HEAD"))
    private void onInteractBlock(class_746 player, class_1268 hand, class_3965 hitResult, CallbackInfoReturnable<class_1269> cir) {
        
        if (!CosmicExtractionClient.isInExtractionWorld()) {
            return;
        }
        
        class_2338 pos = hitResult.method_17777();
        
        // With no world to query there is no block state to read, so the interaction is simply
        // left untracked.
        if (field_3712.field_1687 == null) {
            return;
        }
        
        class_2248 block = field_3712.field_1687.method_8320(pos).method_26204();
        // The registry id is needed because the copper check matches by name, so any class_2281
        // whose id contains "copper" is skipped.
        String blockId = class_7923.field_41175.method_10221(block).toString();
        
        // Only track vanilla chests, not copper or other blocks
        if (block instanceof class_2281 && !blockId.contains("copper")) {
            // Overwrites any earlier value, so only the most recent qualifying chest position is
            // kept.
            CosmicExtractionClient.setLastInteractedChestPos(pos);
        }
    }
}
