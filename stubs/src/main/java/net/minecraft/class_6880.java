// Stand-in for the game: a holder of a registry entry; the component is the entry.
package net.minecraft;

public record class_6880<T>(T comp_349) {
}
