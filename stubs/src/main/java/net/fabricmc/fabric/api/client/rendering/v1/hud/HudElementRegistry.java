// Stand-in for the loader's API library: the HUD elements, drawn in the order they were added.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;

public final class HudElementRegistry {
    private static final Map<class_2960, HudElement> ELEMENTS = new LinkedHashMap<>();

    public static void addLast(class_2960 id, HudElement element) {
        ELEMENTS.put(id, element);
    }

    /** The elements in drawing order, for the game to draw. */
    public static Iterable<HudElement> elements() {
        return ELEMENTS.values();
    }
}
