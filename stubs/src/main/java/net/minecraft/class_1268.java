// Stand-in for the game: the hand a player uses.
package net.minecraft;

public enum class_1268 {
    MAIN_HAND
}
