/*
 * Intercepts sounds played in the client world and, inside the extraction world with replacement
 * enabled in ModConfig, swaps the amethyst block chime for a note block pling. The pling keeps the
 * original position, category and pitch, and its volume is scaled by the configured multiplier.
 * The replacement is played directly through the client and the original call is cancelled, so
 * only one sound is heard. Every other sound passes through untouched.
 */
package cosmic.extraction.client.mixin;

import cosmic.extraction.client.CosmicExtractionClient;
import cosmic.extraction.client.ModConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_638.class)
public class ClientWorldMixin {
    
    /**
     * Both ids are built once when the class loads and reused for every sound event compared
     * below.
     */
    @Unique
    private static final class_2960 AMETHYST_CHIME = class_2960.method_60656("block.amethyst_block.chime");
    
    @Unique
    private static final class_2960 REPLACEMENT_SOUND = class_2960.method_60656("block.note_block.pling");
    
    /**
     * The injection must be cancellable = true for ci.cancel() below to work; Mixin rejects
     * cancelling a non-cancellable callback at runtime.
     */
    @Inject(method = "method_8465", at = @At("HEAD"), cancellable = true)
    private void onPlaySound(class_1297 source, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch, long seed, CallbackInfo ci) {
        if (!CosmicExtractionClient.isInExtractionWorld()) {
            return;
        }

        
        // Check if sound replacement is enabled
        if (!ModConfig.get().soundReplacementEnabled) {
            return;
        }
        
        // Get the sound ID from the Holder
        class_2960 soundId = sound.comp_349().comp_3319();
        
        // Check if this is the amethyst chime sound
        if (soundId != null && soundId.equals(AMETHYST_CHIME)) {

            
            // Get configurable volume multiplier
            float multiplier = ModConfig.get().soundVolumeMultiplier;
            
            // Create replacement sound with note block sound
            class_3414 replacementEvent = class_3414.method_47908(REPLACEMENT_SOUND);
            class_1109 replacementSound = new class_1109(
                replacementEvent, 
                category, 
                volume * multiplier, // Configurable volume
                pitch, // Same pitch
                class_5819.method_43049(seed), // Random source
                x, y, z
            );
            
            // Play the replacement sound
            class_310.method_1551().method_1483().method_4873(replacementSound);
            
            // Cancel the original amethyst sound
            ci.cancel();
        }
    }
}
