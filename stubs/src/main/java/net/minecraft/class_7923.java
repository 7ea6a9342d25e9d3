// Stand-in for the game: its registries.
package net.minecraft;

public final class class_7923 {
    /** Blocks. */
    public static final class_2378<class_2248> field_41175 = new class_2378<>();
}
