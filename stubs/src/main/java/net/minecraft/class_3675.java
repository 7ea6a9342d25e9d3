// Stand-in for the game: keyboard input.
package net.minecraft;

public final class class_3675 {

    public enum class_307 {
        field_1668 // a key, by its key code
    }
}
