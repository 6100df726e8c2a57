/*
 * Names the stages of the Android lifecycle, plus ON_ANY.
 */
package com.meltevia.integrate.util;

public enum LifecycleEvent {
    ON_CREATE,ON_START,ON_RESUME,ON_PAUSE,ON_STOP,ON_DESTROY,ON_ANY;
}
