// Stand-in for Fabric Loader and Fabric API (not their code).
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Keeps its listeners; the game calls them in the order they registered. */
public final class Event<T> {

    private final List<T> listeners = new ArrayList<>();

    /**
     * Fabric's Event fires through invoker(); this stub has none and hands out its listener list
     * instead.
     */
    public void register(T listener) {
        listeners.add(listener);
    }

    public List<T> listeners() {
        return Collections.unmodifiableList(listeners);
    }
}
