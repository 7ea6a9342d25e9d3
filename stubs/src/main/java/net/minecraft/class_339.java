// Stand-in for the game: a widget with a place, a size and a text; drawing it prints it.
package net.minecraft;

public abstract class class_339 implements class_364, class_4068 {
    private final int x, y, width, height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 getMessage() {
        return message;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        System.out.printf("[%s] \"%s\" at %d,%d size %dx%d%n", this instanceof class_357 ? "slider" : "button",
                message.getString(), x, y, width, height);
    }
}
