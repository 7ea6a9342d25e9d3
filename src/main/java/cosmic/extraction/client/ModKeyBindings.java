/*
 * Registers a key binding, defaulting to K, under its own category, plus a tick listener that
 * opens ConfigScreen when that key is pressed and no screen is showing.
 */
package cosmic.extraction.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public class ModKeyBindings {
    private static class_304 openConfigKey;

    public static void register() {
        openConfigKey = KeyBindingHelper.registerKeyBinding(
                new class_304(
                        "key.cosmic_extraction.open_config",
                        class_3675.class_307.field_1668,
                        75, // GLFW key code for K
                        new class_304.class_11900(class_2960.method_60655("cosmic_extraction", "keys"))
                )
        );

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The loop consumes every press queued since the last tick. Presses made while another
            // screen is open are consumed without effect, so they cannot pile up and open the
            // screen later.
            while (openConfigKey.method_1436()) {
                if (client.field_1755 == null) {
                    client.method_1507(new ConfigScreen(null));
                }
            }
        });
    }
}
