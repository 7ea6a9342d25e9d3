// Stand-in for the game: a slider holding a value from 0 to 1.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    /** Updates the text from the value. */
    protected abstract void method_25346();

    /** Hands the value on. */
    protected abstract void method_25344();

    /** Moves the slider as dragging it would. */
    public void slide(double value) {
        double old = field_22753;
        field_22753 = Math.max(0.0, Math.min(1.0, value));
        if (old != field_22753) method_25344();
        method_25346();
    }
}
