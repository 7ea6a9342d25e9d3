// Stand-in for the game: the world of one dimension on the client, with its blocks, entities and scoreboard.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_638 {
    private static final class_2680 AIR =
            new class_2680(class_7923.field_41175.getOrRegister(class_2960.method_60656("air"), class_2248::new));

    private final class_5321 dimension;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final class_269 scoreboard = new class_269();

    public class_638(class_2960 dimension) {
        this.dimension = new class_5321(dimension);
    }

    public class_5321 method_27983() {
        return dimension;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, AIR);
    }

    public void setBlockState(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
    }

    public Iterable<class_1297> method_18112() {
        return entities;
    }

    public void addEntity(class_1297 entity) {
        entities.add(entity);
    }

    public class_269 method_8428() {
        return scoreboard;
    }

    /** Plays a sound that the server sent. */
    public void method_8465(class_1297 source, double x, double y, double z, class_6880<class_3414> sound,
                            class_3419 category, float volume, float pitch, long seed) {
        // Plays the sound whatever the source, unlike the game's client world, which plays it only
        // when the source is the local player.
        class_310.method_1551().method_1483().method_4873(
                new class_1109(sound.comp_349(), category, volume, pitch, class_5819.method_43049(seed), x, y, z));
    }
}
