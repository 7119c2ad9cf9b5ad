// Stand-in for the client, no part of the plugin: posts each event to the @Subscribe methods, private ones
// too, of the registered objects; an exception in a subscriber is logged, not thrown at the poster.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class EventBus {
    private record Subscriber(Object target, Method method) {
    }

    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

    public void register(Object object) {
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1) {
                    method.setAccessible(true);
                    subscribers.add(new Subscriber(object, method));
                }
            }
        }
    }

    public void unregister(Object object) {
        subscribers.removeIf(subscriber -> subscriber.target() == object);
    }

    public void post(Object event) {
        for (Subscriber subscriber : subscribers) {
            if (!subscriber.method().getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            try {
                subscriber.method().invoke(subscriber.target(), event);
            } catch (InvocationTargetException e) {
                log.warn("Uncaught exception in event subscriber", e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
