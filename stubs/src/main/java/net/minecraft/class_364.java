// Stand-in for the game: an element of a screen.
package net.minecraft;

public interface class_364 {
}
