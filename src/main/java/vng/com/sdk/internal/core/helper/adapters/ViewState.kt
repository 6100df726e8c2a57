/*
 * List display states, each with a numeric code that fromCode maps back, falling back to LOADING
 * for unknown codes.
 */
package vng.com.sdk.internal.core.helper.adapters

enum class ViewState(val code: Int) {
    LOADING(1),
    EMPTY(2),
    ERROR(3),
    DATA(4),
    LOAD_MORE(5);

    companion object {
        fun fromCode(value: Int): ViewState = entries.find { it.code == value } ?: LOADING
    }

    val isItem: Boolean
        get() = when (this) {
            DATA, LOAD_MORE -> true
            else -> false
        }
}
