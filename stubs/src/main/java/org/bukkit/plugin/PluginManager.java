// Paper server stand-in: events.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final List<Listener> listeners = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    /** Runs the @EventHandler methods taking the event's class, lowest priority first. */
    public <T extends Event> T callEvent(T event) {
        for (EventPriority priority : EventPriority.values()) {
            for (Listener listener : listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    var handler = method.getAnnotation(EventHandler.class);
                    if (handler != null && handler.priority() == priority && method.getParameterTypes()[0] == event.getClass()
                            && !(handler.ignoreCancelled() && event.isCancelled())) {
                        try {
                            method.invoke(listener, event);
                        } catch (ReflectiveOperationException e) {
                            // A throwing handler stops the whole call here; Paper logs the error
                            // and runs the other handlers.
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }
        return event;
    }
}
