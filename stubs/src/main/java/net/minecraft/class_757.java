// Stand-in for the game: the game renderer, with the camera and its perspective projection
// (70 degrees of vertical field of view).
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public class class_757 {
    private final class_310 client;
    private final class_4184 camera;

    class_757(class_310 client) {
        this.client = client;
        this.camera = new class_4184(client);
    }

    public class_4184 method_19418() {
        return camera;
    }

    /** A world position in normalized device coordinates; z above 1 is behind the camera. */
    public class_243 method_70778(class_243 pos) {
        class_243 eyes = camera.method_71156();
        class_1041 window = client.method_22683();
        Matrix4f projection = new Matrix4f()
                .perspective((float) Math.toRadians(70), (float) window.method_4486() / window.method_4502(), 0.05f, 1024f)
                .rotateX((float) Math.toRadians(camera.method_19329()))
                .rotateY((float) Math.toRadians(camera.method_19330() + 180.0f));
        Vector4f clip = projection.transform(new Vector4f((float) (pos.field_1352 - eyes.field_1352),
                (float) (pos.field_1351 - eyes.field_1351), (float) (pos.field_1350 - eyes.field_1350), 1f));
        return new class_243(clip.x / clip.w, clip.y / clip.w, clip.z / clip.w);
    }
}
