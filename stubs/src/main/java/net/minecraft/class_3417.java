// Stand-in for the game: the sound events that the mod plays.
package net.minecraft;

public final class class_3417 {
    public static final class_6880<class_3414> field_14622 =
            new class_6880<>(class_3414.method_47908(class_2960.method_60656("entity.player.levelup")));
}
