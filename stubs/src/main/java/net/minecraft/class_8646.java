// Stand-in for the game: scoreboard display slots.
package net.minecraft;

public enum class_8646 {
    field_45157 // the sidebar
}
