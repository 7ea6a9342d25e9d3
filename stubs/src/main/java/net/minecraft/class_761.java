// Stand-in for the game: the world renderer. The stand-in draws no world of its own.
package net.minecraft;

public class class_761 {

    public void method_22710() {
    }
}
