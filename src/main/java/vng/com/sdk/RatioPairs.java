/*
 * Pairs a name with the integer quotient of two longs, truncated toward zero; for example, 7 and 2
 * give 3.
 */
package vng.com.sdk;

import kotlin.Pair;
import kotlin.TuplesKt;

public abstract class RatioPairs {

    public static Pair<String, Long> ratioPair(long numerator, long denominator, String name) {
        // A zero denominator throws ArithmeticException.
        long ratio = numerator / denominator;
        return TuplesKt.to(name, ratio);
    }
}
