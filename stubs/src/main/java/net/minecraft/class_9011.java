// Stand-in for the game: a scoreboard line, its owner and, if set, the text shown in its place.
package net.minecraft;

public record class_9011(String comp_2127, class_2561 comp_2129) {
}
