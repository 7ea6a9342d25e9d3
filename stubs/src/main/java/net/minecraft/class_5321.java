// Stand-in for the game: a registry key; the component is the identifier it names.
package net.minecraft;

public record class_5321(class_2960 method_29177) {
}
