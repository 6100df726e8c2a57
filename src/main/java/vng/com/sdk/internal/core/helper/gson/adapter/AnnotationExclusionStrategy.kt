/*
 * Gson exclusion rule that drops any field carrying the GsonSkip annotation, whatever its
 * declaring class.
 */
package vng.com.sdk.internal.core.helper.gson.adapter

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import vng.com.sdk.internal.core.helper.gson.anotation.GsonSkip

/**
 * Gson strategy to skip fields annotated with @GsonSkip
 */
class AnnotationExclusionStrategy : ExclusionStrategy {

    override fun shouldSkipField(f: FieldAttributes): Boolean {
        return f.getAnnotation(GsonSkip::class.java) != null
    }

    /**
     * Only fields are filtered, so no class is ever excluded as a whole.
     */
    override fun shouldSkipClass(clazz: Class<*>?): Boolean {
        return false
    }
}
