// Stand-in for the game: a block type.
package net.minecraft;

public class class_2248 {
}
