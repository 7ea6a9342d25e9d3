// Stand-in for the game: a seeded random source.
package net.minecraft;

import java.util.Random;

public class class_5819 {
    private final Random random;

    private class_5819(long seed) {
        this.random = new Random(seed);
    }

    public static class_5819 method_43049(long seed) {
        return new class_5819(seed);
    }
}
