// Stand-in for the game: an entity in the world.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final class_1299 type;
    private final UUID uuid;
    private final class_2561 customName;
    protected double x, y, z;

    public class_1297(class_1299 type, UUID uuid, class_2561 customName, double x, double y, double z) {
        this.type = type;
        this.uuid = uuid;
        this.customName = customName;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    /** The block the entity stands in. */
    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** Distance to another entity. */
    public float method_5739(class_1297 other) {
        return (float) new class_243(x, y, z).method_1022(new class_243(other.x, other.y, other.z));
    }

    public class_2561 method_5797() {
        return customName;
    }

    /**
     * Without a custom name this gives the type identifier's path as literal text, where the game
     * gives the entity type's translated name.
     */
    public class_2561 method_5477() {
        return customName != null ? customName : class_2561.method_43470(type.id().method_12832());
    }

    public class_1299 method_5864() {
        return type;
    }

    public String method_5845() {
        return uuid.toString();
    }
}
