/*
 * Random retry delay: minDelay plus jitter up to minDelay·2^step, all capped at maxDelay, with
 * step clamped to 31.
 */
package io.github.centrifugal.centrifuge.internal.backoff;

public class Backoff {

    public long duration(int step, int minDelay, int maxDelay) {
        if (step > 31) {
            step = 31;
        }
        int jitter = (int) (Math.random() * (1 + Math.min(maxDelay, minDelay * Math.pow(2, step))));
        return Math.min(maxDelay, minDelay + jitter);
    }
}
