// Stand-in for the game: a chest block type.
package net.minecraft;

public class class_2281 extends class_2248 {
}
