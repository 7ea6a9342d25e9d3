// Stand-in for the game: the server. The stand-in client starts none; it holds the method that the
// mod's example mixin targets.
package net.minecraft.server;

public class MinecraftServer {

    /** Loads the world. */
    protected void method_3735() {
    }
}
