/*
 * Base class for config models that hand out deep copies by a JSON round trip into the class named
 * by getModelClass.
 */
package vng.com.sdk.internal.core.data.models

import vng.com.sdk.internal.core.helper.gson.GsonUtils

abstract class DataStoreConfig<T> : ModelInfoImpl() {
    var accessCount = 0L

    fun deepCopy(): T {
        accessCount++
        return GsonUtils.fromJson(GsonUtils.toJson(this), getModelClass()) ?: getModelClass().newInstance()
    }

    override fun hashCode(): Int = super.hashCode() * 31 + accessCount.hashCode()

    /**
     * Concrete model class that [deepCopy] deserializes into
     */
    abstract fun getModelClass(): Class<T>
}
