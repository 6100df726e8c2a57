/*
 * Declares three states; their ordinals follow declaration order, so NONE is 0.
 */
package com.meltevia.integrate.constant;

/**
 * State of the one payment that may run at a time.
 */
public enum PayState {
    NONE,
    WAITING,
    FINISHED
}
