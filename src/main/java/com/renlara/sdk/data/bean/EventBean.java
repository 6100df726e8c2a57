/*
 * Holds an event's name and description. Gson calls the no-argument constructor and then sets the
 * private fields, while the two-argument one lets subclasses such as ProcessBean pass both on.
 */
package com.renlara.sdk.data.bean;

import java.io.Serializable;

/**
 * An event's name and description, as the game sends them (Gson-readable).
 */
public class EventBean implements Serializable {
    private String name;
    private String describe;

    public EventBean() {
    }

    public EventBean(String name, String describe) {
        this.name = name;
        this.describe = describe;
    }

    public String getName() {
        return name;
    }

    public String getDescribe() {
        return describe;
    }
}
