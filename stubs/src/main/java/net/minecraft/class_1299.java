// Stand-in for the game: an entity type, known by its identifier.
package net.minecraft;

public record class_1299(class_2960 id) {

    @Override
    public String toString() {
        return id.toString();
    }
}
