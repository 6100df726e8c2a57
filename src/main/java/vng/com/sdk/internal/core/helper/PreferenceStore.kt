/*
 * Reads and writes app settings through an injected SharedPreferences when one is given, or
 * otherwise through a private preferences file with the given name. Each getter first checks
 * whether the key still exists in the plain file while a separate store is active. If so, it
 * copies the value through putValue, which deletes the plain copy and writes the value to the
 * active store, so a key is moved once and then lives only there. putValue picks a typed setter by
 * runtime type and stores any other object as JSON, which getObject decodes. Listeners are tracked
 * in a list so the same one is never registered twice, and remove() can also call them directly.
 */
package vng.com.sdk.internal.core.helper

import android.content.Context
import android.content.SharedPreferences
import java.lang.reflect.Type
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.internal.core.di.qualifier.SdkPreferences
import vng.com.sdk.internal.core.di.qualifier.UseEncryptedShared
import vng.com.sdk.internal.core.di.qualifier.PrefName
import vng.com.sdk.internal.core.di.qualifier.AppContext
import vng.com.sdk.internal.core.helper.gson.GsonUtils

@Singleton
class PreferenceStore @Inject constructor(
    @AppContext context: Context,
    @PrefName prefName: String,
    @SdkPreferences encryptSharedPreferences: SharedPreferences?,
    @UseEncryptedShared private val needEncrypt: Boolean
) {
    /**
     * Holds every listener passed to registerListener; remove() iterates this list when
     * needEncrypt is true.
     */
    private val listeners = arrayListOf<SharedPreferences.OnSharedPreferenceChangeListener>()
    private val preferencesOrigin = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
    /**
     * With no encrypted instance, preferences and preferencesOrigin are the same object, so every
     * `preferences != preferencesOrigin` check is false and no migration runs.
     */
    private val preferences = encryptSharedPreferences ?: preferencesOrigin

    fun registerListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    fun unregisterListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        listeners.remove(listener)
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }


    fun getIntOrNull(key: String, defaultVal: Int = 0): Int? {
        // Moves a value still kept in the plain preferences over to the active store
        if (preferences != preferencesOrigin && preferencesOrigin.contains(key)) {
            putValue(key, preferencesOrigin.getInt(key, defaultVal))
        }
        // takeIf gives null when the active store lacks the key, so an absent key returns null
        // rather than defaultVal.
        return preferences.takeIf { it.contains(key) }?.getInt(key, defaultVal)
    }

    fun putValue(key: String, data: Any?) {
        SdkLogger.debug(SdkLogger.LogType.config, "Saving: key=$key")
        // Dropping the plain copy first is what makes migration one-shot: the getters' contains
        // check on preferencesOrigin fails on the next call.
        if (preferences != preferencesOrigin && preferencesOrigin.contains(key)) {
            preferencesOrigin.edit().remove(key).apply()
        }

        // Null and the empty string delete the key instead of storing a value, so putValue(key,
        // "") followed by getString(key, "x") returns "x".
        if (data == null || (data is String && data.isNullOrEmpty())) {
            preferences.edit().remove(key).apply()
            return
        }

        // Double is narrowed to Float, so 0.1 is read back by getDouble as about 0.10000000149.
        // Types with no branch of their own, such as data classes, are written as a JSON string
        // through GsonUtils.
        when (data) {
            is Int -> preferences.edit().putInt(key, data).apply()
            is Long -> preferences.edit().putLong(key, data).apply()
            is Float -> preferences.edit().putFloat(key, data).apply()
            is Double -> preferences.edit().putFloat(key, data.toFloat()).apply()
            is String -> preferences.edit().putString(key, data).apply()
            is Boolean -> preferences.edit().putBoolean(key, data).apply()
            is Set<*> -> {
                var isStringSet = true
                for (item in data) {
                    isStringSet = item is String
                }
                // When the check fails nothing is written, and any earlier value under the key in
                // the active store is left as it was.
                if (isStringSet) {
                    preferences.edit().putStringSet(key, data as Set<String>).apply()
                }
            }
            else -> preferences.edit().putString(key, GsonUtils.toJson(data)).apply()
        }
    }

    fun getInt(key: String, defaultVal: Int = 0): Int {
        if (preferences != preferencesOrigin && preferencesOrigin.contains(key)) {
            putValue(key, preferencesOrigin.getInt(key, defaultVal))
        }
        // Returns defaultVal when the key is in neither store.
        return preferences.getInt(key, defaultVal)
    }

    fun getLong(key: String, defaultVal: Long = 0): Long {
        if (preferences != preferencesOrigin && preferencesOrigin.contains(key)) {
            putValue(key, preferencesOrigin.getLong(key, defaultVal))
        }
        return preferences.getLong(key, defaultVal)
    }

    fun getFloat(key: String, defaultVal: Float = 0f): Float {
        if (preferences != preferencesOrigin && preferencesOrigin.contains(key)) {
            putValue(key, preferencesOrigin.getFloat(key, defaultVal))
        }
        return preferences.getFloat(key, defaultVal)
    }

    /**
     * Reads a Float because putValue stores Double as Float, so only float precision survives the
     * round trip.
     */
    fun getDouble(key: String, defaultVal: Double = 0.0): Double {
        if (preferences != preferencesOrigin && preferencesOrigin.contains(key)) {
            putValue(key, preferencesOrigin.getFloat(key, defaultVal.toFloat()))
        }
        return preferences.getFloat(key, defaultVal.toFloat()).toDouble()
    }

    fun getBoolean(key: String, defaultVal: Boolean = false): Boolean {
        if (preferences != preferencesOrigin && preferencesOrigin.contains(key)) {
            putValue(key, preferencesOrigin.getBoolean(key, defaultVal))
        }
        return preferences.getBoolean(key, defaultVal)
    }

    fun getString(key: String, defaultVal: String? = null): String? {
        if (preferences != preferencesOrigin && preferencesOrigin.contains(key)) {
            putValue(key, preferencesOrigin.getString(key, defaultVal))
        }
        return preferences.getString(key, defaultVal)
    }

    fun getStringSet(key: String, defaultVal: Set<String>? = null): Set<String>? {
        if (preferences != preferencesOrigin && preferencesOrigin.contains(key)) {
            putValue(key, preferencesOrigin.getStringSet(key, defaultVal))
        }
        return preferences.getStringSet(key, defaultVal)
    }

    /**
     * A JSON string left in the plain file is decoded and handed back to putValue, which encodes
     * it again into the active store. If the plain value is null, putValue deletes the key from
     * both stores. The read then goes through getString and decodes the string again, giving null
     * when the key is absent.
     */
    fun <T> getObject(key: String, clazz: Class<T>): T? {
        if (preferences != preferencesOrigin && preferencesOrigin.contains(key)) {
            val data = preferencesOrigin.getString(key, null)
            val value = data?.let { GsonUtils.fromJson<T>(it, clazz) }
            putValue(key, value)
        }

        val data = getString(key)
        return data?.let { GsonUtils.fromJson<T>(it, clazz) }
    }

    /**
     * Takes a reflective Type instead of a Class so that generic targets such as lists can be
     * decoded. Migration and reading otherwise follow the Class overload.
     */
    fun <T> getObject(key: String, typeOfT: Type): T? {
        if (preferences != preferencesOrigin && preferencesOrigin.contains(key)) {
            val data = preferencesOrigin.getString(key, null)
            val value = data?.let { GsonUtils.fromJson<T>(it, typeOfT) }
            putValue(key, value)
        }

        val data = getString(key)
        return data?.let { GsonUtils.fromJson<T>(it, typeOfT) }
    }

    /**
     * Deletes the key from both stores. When needEncrypt is true, every tracked listener is also
     * called directly with the active store and the key, in addition to any callback the store
     * itself sends.
     */
    fun remove(key: String) {
        preferencesOrigin.edit().remove(key).apply()
        preferences.edit().remove(key).apply()
        if (needEncrypt) {
            listeners.forEach {
                it.onSharedPreferenceChanged(preferences, key)
            }
        }
    }
}
