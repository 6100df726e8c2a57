/*
 * An open generic wrapper that holds one read-only value of any type.
 */
package vng.com.sdk.internal.core.data.models

open class DataContainer<T>(val data: T)
