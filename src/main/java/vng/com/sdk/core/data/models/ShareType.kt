/*
 * Sealed, so a when over the share targets needs no else branch, and parcelable, so a request fits
 * in a Bundle or Intent. Each variant is parcelized on its own.
 */
package vng.com.sdk.core.data.models

import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What to share and where. */
sealed class ShareType : Parcelable {
    /** A photo to Facebook; [imageURI] is where the SDK stored [bitmap] for sharing. */
    @Parcelize
    class FacebookPhoto @JvmOverloads constructor(
        val title: String?,
        val bitmap: Bitmap?,
        var imageURI: Uri? = null,
    ) : ShareType()

    @Parcelize
    class FacebookLink(
        val title: String?,
        val description: String?,
        val redirectLink: String?,
        val imageURL: String?,
    ) : ShareType()

    @Parcelize
    class FacebookFeed(val redirectLink: String?) : ShareType()

    /**
     * Both Instagram variants take a Uri that cannot be null, unlike the Facebook ones.
     */
    @Parcelize
    class InstagramPhotoStory(val imageURI: Uri) : ShareType()

    @Parcelize
    class InstagramPhotoFeed(val imageURI: Uri) : ShareType()
}
