/*
 * Holds one read-only entry of host.json. It has no setters or constructor, so its fields are
 * filled only by parsing.
 */
package com.meltevia.integrate.reshotfix.bean;

/**
 * One package's entry of the hot-fixed host list (host.json): the abstract server's alternate
 * address for that package ("0" for every package).
 */
public class HostBean {
    private String packageId;
    private String abstractAlternateGameUrl;

    public String getPackageId() {
        return packageId;
    }

    public String getAbstractAlternateGameUrl() {
        return abstractAlternateGameUrl;
    }
}
