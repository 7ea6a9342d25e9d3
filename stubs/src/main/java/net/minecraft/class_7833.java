// Stand-in for the game: rotations about an axis.
package net.minecraft;

import org.joml.Quaternionf;

@FunctionalInterface
public interface class_7833 {
    class_7833 field_40714 = radians -> new Quaternionf().rotationX(radians); // about +x
    class_7833 field_40716 = radians -> new Quaternionf().rotationY(radians); // about +y

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }
}
