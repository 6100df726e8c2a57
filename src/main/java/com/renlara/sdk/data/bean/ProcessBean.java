/*
 * Adds an integer step code to EventBean; node stays 0 when built through the no-argument
 * constructor or when the JSON has no node.
 */
package com.renlara.sdk.data.bean;

/**
 * A step of a process funnel: its node (step code), name and description.
 */
public class ProcessBean extends EventBean {
    private int node;

    public ProcessBean() {
    }

    public ProcessBean(int node, String name, String describe) {
        super(name, describe);
        this.node = node;
    }

    public int getNode() {
        return node;
    }
}
