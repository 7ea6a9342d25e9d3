// Stand-in for the game: the local player, with where it looks.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_1297 {
    private final GameProfile profile;
    float yaw;
    float pitch;

    public class_746(GameProfile profile) {
        super(new class_1299(class_2960.method_60656("player")), profile.id(), null, 0, 0, 0);
        this.profile = profile;
    }

    public GameProfile getProfile() {
        return profile;
    }

    void moveTo(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(profile.name());
    }

    /** Shows a message in chat, or in the action bar when overlay is set. */
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "[action bar] " : "[chat] ") + message.getString());
    }

    /** Plays a sound at the player. */
    public void method_56078(class_3414 sound) {
        class_310.method_1551().method_1483().method_4873(new class_1109(sound, class_3419.MASTER, 1.0f, 1.0f,
                class_5819.method_43049(0L), x, y, z));
    }
}
