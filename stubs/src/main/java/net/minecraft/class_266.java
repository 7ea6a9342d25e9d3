// Stand-in for the game: a scoreboard objective.
package net.minecraft;

public class class_266 {
}
