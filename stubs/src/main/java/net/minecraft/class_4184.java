// Stand-in for the game: the camera, at the local player's eyes (1.62 above the feet), turned as it looks.
package net.minecraft;

public class class_4184 {
    private final class_310 client;

    class_4184(class_310 client) {
        this.client = client;
    }

    public class_243 method_71156() {
        class_746 player = client.field_1724;
        return player == null ? new class_243(0, 0, 0)
                : new class_243(player.method_23317(), player.method_23318() + 1.62, player.method_23321());
    }

    /** Pitch in degrees; positive looks down. */
    public float method_19329() {
        return client.field_1724 == null ? 0 : client.field_1724.pitch;
    }

    /** Yaw in degrees; 0 looks towards +z, 90 towards -x. */
    public float method_19330() {
        return client.field_1724 == null ? 0 : client.field_1724.yaw;
    }
}
