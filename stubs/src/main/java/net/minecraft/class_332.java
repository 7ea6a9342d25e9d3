// Stand-in for the game: draws onto the screen; each text and filled rectangle is printed.
package net.minecraft;

public class class_332 {

    public int method_51421() {
        return class_310.method_1551().method_22683().method_4486();
    }

    public void method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        System.out.printf("[text] \"%s\" at %d,%d colour #%08X%n", text, x, y, color);
    }

    /** Text with a shadow, centred on x. */
    public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
        method_51433(font, text.getString(), centerX - font.method_1727(text.getString()) / 2, y, color, true);
    }

    /** Text with a shadow. */
    public void method_27535(class_327 font, class_2561 text, int x, int y, int color) {
        method_51433(font, text.getString(), x, y, color, true);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("[fill] %d,%d to %d,%d colour #%08X%n", x1, y1, x2, y2, color);
    }
}
