/*
 * A class with no members, for use where a type is needed but no data is.
 */
package vng.com.sdk.internal.core.data.models

class EmptyModel
