// Stand-in for the game: sound categories.
package net.minecraft;

public enum class_3419 {
    MASTER
}
