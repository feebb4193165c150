// Stand-in for Fabric API's Event: a list of listeners and an invoker that calls them in order.
package net.fabricmc.fabric.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public abstract class Event<T> {
    // A listener registered while the event runs is called from the next run on, as in Fabric.
    protected final List<T> listeners = new CopyOnWriteArrayList<>();
    protected T invoker;

    public final T invoker() {
        return invoker;
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    public List<T> listeners() {
        return listeners;
    }

    public static <T> Event<T> create(Function<List<T>, T> invokerFactory) {
        Event<T> event = new Event<T>() { };
        event.invoker = invokerFactory.apply(event.listeners);
        return event;
    }
}
