// Stand-in for the game: where a player's aim hits a block; the component is the block's position.
package net.minecraft;

public record class_3965(class_2338 method_17777) {
}
