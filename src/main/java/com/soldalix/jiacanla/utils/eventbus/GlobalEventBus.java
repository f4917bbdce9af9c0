package com.soldalix.jiacanla.utils.eventbus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * The one event bus of the app.
 */
public class GlobalEventBus {

    private static final EventBus BUS = EventBus.getDefault();

    public static EventBus getBus() {
        return BUS;
    }

    /**
     * Registers the subscriber only when its class has a public @Subscribe method, since EventBus
     * refuses a class without one.
     */
    public static void register(Object subscriber) {
        if (BUS.isRegistered(subscriber)) {
            return;
        }
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                BUS.register(subscriber);
                return;
            }
        }
    }

    public static void unregister(Object subscriber) {
        if (BUS.isRegistered(subscriber)) {
            BUS.unregister(subscriber);
        }
    }
}
