// Stand-in for Forge (not its code).
package net.minecraftforge.eventbus.api;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

/**
 * Hands a posted event to each listener that takes its type, highest priority first.
 *
 * <p>A listener's type is not known before it runs: a listener for another type fails its own
 * cast on entry, and that ClassCastException, thrown straight from this bus's call, means "not
 * mine". One thrown further down is the listener's own and goes on.</p>
 */
public class IEventBus {

    private record Listener(EventPriority priority, Consumer<Object> consumer) {}

    private final List<Listener> listeners = new ArrayList<>();

    public <T> void addListener(Consumer<T> listener) {
        addListener(EventPriority.NORMAL, listener);
    }

    @SuppressWarnings("unchecked")
    public <T> void addListener(EventPriority priority, Consumer<T> listener) {
        listeners.add(new Listener(priority, (Consumer<Object>) listener));
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    public void post(Object event) {
        for (Listener listener : List.copyOf(listeners)) {
            try {
                // Every listener is tried with every event, unlike Forge, which reads each
                // listener's event type when it is added and calls it only with matching events.
                listener.consumer().accept(event);
            } catch (ClassCastException e) {
                StackTraceElement thrower = e.getStackTrace()[0];
                if (!thrower.getClassName().equals(IEventBus.class.getName())) {
                    throw e;
                }
            }
        }
    }
}
