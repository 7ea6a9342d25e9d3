// Stand-in for the loader's API library: adds a mod's key binding to the game's.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    public static class_304 registerKeyBinding(class_304 binding) {
        class_304.register(binding);
        return binding;
    }
}
