// Stand-in for the game: a screen with a title and child widgets.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 implements class_4068 {
    private final class_2561 title;
    private final List<class_364> children = new ArrayList<>();
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public class_2561 getTitle() {
        return title;
    }

    /** Called when the screen is shown: sizes it and builds its widgets anew. */
    public final void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_37067();
        method_25426();
    }

    protected void method_25426() {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draws each child that can draw itself, in the order added. The game's screen instead
        // draws from a separate list of drawables, while this stub keeps only children.
        for (class_364 child : children) {
            if (child instanceof class_4068 drawable) drawable.method_25394(context, mouseX, mouseY, delta);
        }
    }

    public List<? extends class_364> method_25396() {
        return children;
    }

    protected <T extends class_364 & class_4068> T method_37063(T child) {
        children.add(child);
        return child;
    }

    protected void method_37067() {
        children.clear();
    }

    /** Closes the screen. */
    public void method_25419() {
        field_22787.method_1507(null);
    }
}
