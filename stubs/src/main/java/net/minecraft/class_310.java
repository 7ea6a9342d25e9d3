// Stand-in for the game: the client, holding the world, the player, the open screen and what draws them.
// Running it reads player actions and server events from standard input (see GameConsole).
package net.minecraft;

public class class_310 implements Runnable {
    private static class_310 instance;

    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773 = new class_757(this);

    final String username;
    final class_636 interactionManager = new class_636(this);
    final class_761 worldRenderer = new class_761();
    class_634 networkHandler;
    private final class_1144 soundManager = new class_1144();
    private final class_4599 buffers = new class_4599();
    private final class_1041 window = new class_1041();

    public class_310(String username) {
        this.username = username;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public class_4599 method_22940() {
        return buffers;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_1041 method_22683() {
        return window;
    }

    /** Opens a screen, or closes the open one for null. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.init(this, window.method_4486(), window.method_4502());
        System.out.println("[screen] " + (screen == null ? "closed" : screen.getTitle().getString()));
    }

    @Override
    public void run() {
        new GameConsole(this).run();
    }
}
