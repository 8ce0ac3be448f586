// Stand-in for Forge's event bus, not the real host: register(Object) subscribes the object's
// @SubscribeEvent methods by their parameter type, post(Event) calls each one that takes the event.
package net.minecraftforge.eventbus;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private record Listener(Object target, Method method, Class<?> eventType) {}

    private final List<Listener> listeners = new ArrayList<>();

    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class)) continue;
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0]))
                throw new IllegalArgumentException(method + " must take exactly one Event");
            listeners.add(new Listener(target, method, params[0]));
        }
    }

    public boolean post(Event event) {
        for (Listener listener : List.copyOf(listeners)) {
            if (!listener.eventType().isInstance(event)) continue;
            try {
                listener.method().invoke(listener.target(), event);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException re) throw re;
                throw new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return false;
    }

    /** The stand-in loader starts each game with an empty bus. */
    public void clear() {
        listeners.clear();
    }
}
