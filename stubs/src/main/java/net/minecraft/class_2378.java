// Stand-in for the game: a registry of entries by identifier.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class class_2378<T> {
    private final Map<class_2960, T> byId = new HashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    /** The entry registered under id, registering a new one first if there is none. */
    public T getOrRegister(class_2960 id, Supplier<T> factory) {
        return byId.computeIfAbsent(id, key -> {
            T entry = factory.get();
            ids.put(entry, key);
            return entry;
        });
    }

    public class_2960 method_10221(T entry) {
        return ids.get(entry);
    }
}
