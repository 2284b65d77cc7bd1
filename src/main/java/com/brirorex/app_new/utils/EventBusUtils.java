/*
 * Thin wrappers over the default EventBus: registration and removal check the current state first,
 * so calling either twice in a row does nothing the second time.
 */
package com.brirorex.app_new.utils;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {

    public static void registerIfAbsent(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregisterIfPresent(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
