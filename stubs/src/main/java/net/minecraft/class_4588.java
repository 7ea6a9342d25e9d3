// Stand-in for the game: takes the vertices of one render layer, keeping their colours.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public class class_4588 {
    final List<String> colours = new ArrayList<>();

    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        colours.add("");
        return this;
    }

    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        colours.set(colours.size() - 1, "(" + red + ", " + green + ", " + blue + ")");
        return this;
    }

    public class_4588 method_22914(float x, float y, float z) {
        return this;
    }

    public class_4588 method_75298(float lineWidth) {
        return this;
    }
}
