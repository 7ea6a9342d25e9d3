// Stand-in for the loader's API library: an event keeps its listeners in order.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /** The registered listeners, for the game to call. */
    public List<T> listeners() {
        return listeners;
    }
}
