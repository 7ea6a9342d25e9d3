// Stand-in for the game: a matrix stack, here one transformation matrix.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final class_4665 entry = new class_4665();

    /** Multiplies the matrix by a rotation. */
    public void method_22907(Quaternionf rotation) {
        entry.matrix.rotate(rotation);
    }

    public class_4665 method_23760() {
        return entry;
    }

    public static final class class_4665 {
        private final Matrix4f matrix = new Matrix4f();

        public Matrix4f method_23761() {
            return matrix;
        }
    }
}
