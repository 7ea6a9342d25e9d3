// Stand-in for the game: a block position; the components are x, y and z.
package net.minecraft;

public record class_2338(int method_10263, int method_10264, int method_10260) {
}
