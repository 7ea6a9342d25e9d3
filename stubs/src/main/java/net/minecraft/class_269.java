// Stand-in for the game: the scoreboard, with the objective shown in each display slot and its lines.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_269 {
    private final Map<class_8646, class_266> displayed = new EnumMap<>(class_8646.class);
    private final Map<class_266, List<class_9011>> lines = new HashMap<>();

    public class_266 method_1189(class_8646 slot) {
        return displayed.get(slot);
    }

    public Collection<class_9011> method_1184(class_266 objective) {
        return lines.getOrDefault(objective, List.of());
    }

    /** The team of a line's owner; the stand-in's server makes no teams. */
    public class_268 method_1164(String owner) {
        return null;
    }

    /** Shows a new objective in the slot with the given lines, or no objective for null. */
    public void display(class_8646 slot, List<class_9011> objectiveLines) {
        if (objectiveLines == null) {
            lines.remove(displayed.remove(slot));
            return;
        }
        class_266 objective = new class_266();
        lines.put(objective, new ArrayList<>(objectiveLines));
        displayed.put(slot, objective);
    }
}
