package com.renlara.sdk.data.bean;

/**
 * A step of a process funnel: its node (step code), name and description.
 */
public class ProcessBean extends EventBean {
    private int node;

    public int getNode() {
        return node;
    }
}
