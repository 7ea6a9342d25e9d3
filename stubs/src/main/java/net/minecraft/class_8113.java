// Stand-in for the game: a display entity, and the text display kind of it.
package net.minecraft;

import java.util.UUID;

public class class_8113 extends class_1297 {

    public class_8113(class_1299 type, class_2561 customName, double x, double y, double z) {
        super(type, UUID.randomUUID(), customName, x, y, z);
    }

    public static class class_8123 extends class_8113 {

        public class_8123(class_2561 customName, double x, double y, double z) {
            super(new class_1299(class_2960.method_60656("text_display")), customName, x, y, z);
        }
    }
}
