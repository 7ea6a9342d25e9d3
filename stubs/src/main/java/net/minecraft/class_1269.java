// Stand-in for the game: the result of an interaction.
package net.minecraft;

public enum class_1269 {
    SUCCESS,
    PASS
}
