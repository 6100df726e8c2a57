/*
 * Enumerates notification lifecycle and user-action events; each constant carries its wire string
 * both in value and, through SerializedName, in Gson JSON.
 */
package vng.com.sdk.internal.core.enums

import com.google.gson.annotations.SerializedName

enum class NotificationEvent2(val value: String) {
    /**
     * Gson reads and writes the annotated string instead of the constant name, so RECEIVED appears
     * as received in JSON.
     */
    @SerializedName("received")
    RECEIVED("received"),

    @SerializedName("received-foreground")
    RECEIVED_FOREGROUND("received-foreground"),

    @SerializedName("clicked")
    CLICKED("clicked"),

    @SerializedName("dismissed")
    DISMISSED("dismissed"),

    @SerializedName("impression")
    IMPRESSION("impression"),

    @SerializedName("close")
    CLOSE("close"),

    @SerializedName("open")
    OPENAPP("open"),

    @SerializedName("opt-in")
    OPTINT("opt-in"),

    @SerializedName("opt-out")
    OPTOUT("opt-out"),

    @SerializedName("open")
    OPEN("open"),

    @SerializedName("read")
    READ("read"),

    @SerializedName("img_clicked")
    IMG_CLICKED("img_clicked")
}
