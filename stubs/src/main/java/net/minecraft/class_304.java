// Stand-in for the game: a key binding, counting the presses of its key until they are taken.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();

    private final String translationKey;
    private final class_3675.class_307 type;
    private final int code;
    private final class_11900 category;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.type = type;
        this.code = code;
        this.category = category;
    }

    /** Adds a binding to the game's key bindings. */
    public static void register(class_304 binding) {
        ALL.add(binding);
    }

    /** A key went down: each binding on it counts a press. */
    public static void onKeyPressed(int code) {
        for (class_304 binding : ALL) {
            if (binding.code == code) binding.timesPressed++;
        }
    }

    /** Takes one counted press, if any. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public record class_11900(class_2960 id) {
    }
}
