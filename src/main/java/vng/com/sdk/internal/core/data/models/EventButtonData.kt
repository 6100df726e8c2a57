package vng.com.sdk.internal.core.data.models

/**
 * The floating event button: its child buttons and how the button itself shows.
 */
data class EventButtonData(
    val children: List<EventButtonChildData>,
    val isMove: Boolean,
    val notify: String?,
    val redDot: Boolean,
    val show: Boolean,
    val size: Int
) : ModelInfoImpl()
