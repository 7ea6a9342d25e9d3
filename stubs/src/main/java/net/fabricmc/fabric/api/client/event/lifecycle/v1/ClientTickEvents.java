// Stand-in for the loader's API library: the end-of-tick event, fired by the game each client tick.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

public final class ClientTickEvents {
    public static final Event<EndTick> END_CLIENT_TICK = new Event<>();

    @FunctionalInterface
    public interface EndTick {
        void onEndTick(class_310 client);
    }
}
