package com.brirorex.app_new.bean;

/**
 * An app event: a key saying what happened, and an optional value.
 */
public class Event {

    private final String key;
    private final Object value;

    public Event(String key) {
        // A key-only event carries a null value.
        this(key, null);
    }

    public Event(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getkey() {
        return key;
    }

    public Object getvalue() {
        return value;
    }
}
