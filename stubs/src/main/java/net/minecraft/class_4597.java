// Stand-in for the game: gives vertex consumers by render layer; drawing a layer prints its line
// segments (vertex pairs) by colour.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public interface class_4597 {

    class class_4598 implements class_4597 {
        private final Map<class_1921, class_4588> buffers = new HashMap<>();

        public class_4588 method_73477(class_1921 layer) {
            return buffers.computeIfAbsent(layer, key -> new class_4588());
        }

        /**
         * Prints instead of drawing: each vertex pair counts as one segment, grouped by its first
         * vertex's colour.
         */
        public void method_22994(class_1921 layer) {
            class_4588 buffer = buffers.remove(layer);
            if (buffer == null || buffer.colours.isEmpty()) return;
            Map<String, Integer> segments = new TreeMap<>();
            for (int i = 0; i < buffer.colours.size(); i += 2) segments.merge(buffer.colours.get(i), 1, Integer::sum);
            StringBuilder line = new StringBuilder("[layer] " + layer.name() + ": "
                    + buffer.colours.size() / 2 + " line segments");
            segments.forEach((colour, count) -> line.append(", ").append(colour).append(" x").append(count));
            System.out.println(line);
        }
    }
}
