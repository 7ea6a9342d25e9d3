// Stand-in for the game: the frame's tick counter, handed to HUD elements.
package net.minecraft;

public class class_9779 {
}
