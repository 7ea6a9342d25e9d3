// Stand-in for the game: the sound manager; playing a sound prints it.
package net.minecraft;

public class class_1144 {

    public void method_4873(class_1109 sound) {
        System.out.println("[sound] " + sound.sound().comp_3319() + " volume=" + sound.volume() + " pitch="
                + sound.pitch() + " at " + sound.x() + " " + sound.y() + " " + sound.z());
    }
}
