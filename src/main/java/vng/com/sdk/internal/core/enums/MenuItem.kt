/*
 * Holds five mutable integer attributes of one menu entry, each defaulting to -1.
 */
package vng.com.sdk.internal.core.enums

class MenuItem(
     var icon: Int = -1, var backgroundColor: Int = -1, var textColor: Int = -1, var title: Int = -1, var shortTitle: Int = -1
)
