/*
 * Declares an internal marker interface with no members for model types.
 */
package vng.com.sdk.internal.core.data.models

internal interface ModelMarker
