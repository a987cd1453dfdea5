package com.velberia.support.stat;

/**
 * 事件类型：普通事件与计数事件。getValue() is the text written into the send body.
 */
public enum EventType {
    GENERAL("general"),
    COUNT("count");

    private final String value;

    EventType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
