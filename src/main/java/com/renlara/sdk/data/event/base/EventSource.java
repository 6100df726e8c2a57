/*
 * Each constant carries the lowercase label that getSource returns, so callers send that text
 * rather than the constant's name.
 */
package com.renlara.sdk.data.event.base;

/**
 * Who reports an event: the game, or the SDK's abstract layer.
 */
public enum EventSource {
    GAME("game"),
    ABSTRACT("abstract");

    private final String source;

    EventSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
