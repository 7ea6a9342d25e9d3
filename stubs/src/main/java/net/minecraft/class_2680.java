// Stand-in for the game: the state of a block in the world; the component is its block type.
package net.minecraft;

public record class_2680(class_2248 method_26204) {
}
