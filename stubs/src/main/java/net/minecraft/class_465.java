// Stand-in for the game: the screen of an opened container.
package net.minecraft;

public class class_465 extends class_437 {

    public class_465(class_2561 title) {
        super(title);
    }
}
