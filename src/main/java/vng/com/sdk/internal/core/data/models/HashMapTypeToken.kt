/*
 * Captures the generic HashMap<String, Any> type at runtime so Gson can use it as a
 * deserialization target.
 */
package vng.com.sdk.internal.core.data.models

import com.google.common.reflect.TypeToken

class HashMapTypeToken : TypeToken<HashMap<String, Any>>()
