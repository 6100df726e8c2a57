/*
 * Rate-limits actions per string key by remembering when each key last passed.
 */
package com.renlara.sdk.common.util;

import java.util.HashMap;
import java.util.Map;

public class ThrottleUtils {

  private static final Map<String, Long> sClickTimeMap = new HashMap<String, Long>();
  private static final long DEFAULT_LIMIT = 1500;

  public static boolean check(String method, long limitMs) {

    long now = System.currentTimeMillis();
    long lastClickTime = 0;
    if (sClickTimeMap.containsKey(method)) {
      lastClickTime = sClickTimeMap.get(method);
    }
    long delta = now - lastClickTime;
    // Example with limit 1500 and a pass at 10000: a call at 11000 fails and one at 11501 passes.
    // Failures keep the old time, and an unseen key compares against 0.
    if (delta > 0 && delta > limitMs) {
      sClickTimeMap.put(method, now);
      return true;
    }

    return false;
  }

  public static boolean check(String method) {
    return check(method, DEFAULT_LIMIT);
  }
}
