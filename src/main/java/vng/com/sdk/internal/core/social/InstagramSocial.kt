/*
 * Shares an image to Instagram as a story or a feed post. onShareToSocial passes a share action's
 * ShareType to shareToInstagram. That method decodes the image at the given Uri, writes it as a
 * JPEG in the app cache, exposes it through FileProvider with read access for the Instagram
 * package, and launches the matching intent. When the launched activity returns, onShareResult
 * deletes the cached file and reports onResult. Exceptions from decoding the image or launching
 * the intent are reported through onLoginError.
 */
package vng.com.sdk.internal.core.social

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.R
import vng.com.sdk.core.data.models.ShareType
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.enums.SdkEnums
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.ui.fragments.social.SocialAction

/**
 * One shared instance, so socialAction and callback hold whatever the last share request
 * set.
 */
@Singleton
internal class InstagramSocial @Inject constructor() : SocialLoginBase() {
    /**
     * Login is always required; permissionState reports granted with an empty message, and no
     * login or create step is defined.
     */
    override fun isLoginRequired(): Boolean = true
    override val permissionState: Pair<Boolean, String>
        get() = true to ""
    override val socialType: SocialType
        get() = SocialType.INSTAGRAM
    /**
     * The base handler runs first; only a SHARE_TO_SOCIAL action goes on to share.
     */
    override fun onShareToSocial(context: FragmentActivity) {
        super.onShareToSocial(context)
        (socialAction as? SocialAction.SHARE_TO_SOCIAL)?.let {
            shareToInstagram(context, it.shareType)
        }
    }

    /**
     * The three locals are captured by the result lambda so the cached file can be deleted later.
     * A ShareType other than the two photo types leaves sharedIntent null, so nothing is launched
     * and no callback fires.
     */
    private fun shareToInstagram(activity: FragmentActivity, shareType: ShareType) {
        var sharedIntent: Intent? = null
        var imageUri: Uri? = null
        var imageFile: File? = null
        when (shareType) {
            is ShareType.InstagramPhotoStory -> {
                // A decode failure ends the share with onLoginError, using the exception message
                // or an empty string. A null imageURI instead yields a null file, and the flow
                // continues.
                imageFile = try {
                    cacheImageFromUri(activity, shareType.imageURI)
                } catch (e: Exception) {
                    callback?.onLoginError(loginType, e.message ?: "")
                    return
                }
                val instagramIntent = Intent("com.instagram.share.ADD_TO_STORY")

                // Without an image file imageUri stays null, so the story intent carries no data
                // Uri.
                if (imageFile != null) {
                    imageUri = getShareUri(imageFile, activity)
                }

                instagramIntent.type = "image/*"
                instagramIntent.setDataAndType(imageUri, "image/*")

                instagramIntent.putExtra("source_application", activity.packageName)
                // The read grant lets Instagram open the content Uri. The package pin means only
                // the Instagram app can handle the intent.
                instagramIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                instagramIntent.setPackage("com.instagram.android")

                sharedIntent = instagramIntent
            }

            is ShareType.InstagramPhotoFeed -> {
                // Feed posts use a plain ACTION_SEND with the image as EXTRA_STREAM, wrapped in a
                // chooser.
                val instagramIntent = Intent(Intent.ACTION_SEND)

                imageFile = try {
                    cacheImageFromUri(activity, shareType.imageURI)
                } catch (e: Exception) {
                    callback?.onLoginError(loginType, e.message ?: "")
                    return
                }
                if (imageFile != null) {
                    imageUri = getShareUri(imageFile, activity)
                }

                instagramIntent.type = "image/*"
                instagramIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                instagramIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
                instagramIntent.setPackage("com.instagram.android")

                sharedIntent = Intent.createChooser(instagramIntent, "Share to")

            }

            else -> {

            }
        }
        sharedIntent?.let {
            try {
                // The launcher is registered with the activity's result registry on every share,
                // which works in any lifecycle state, and is unregistered once the result arrives.
                var launcher: ActivityResultLauncher<Intent>? = null
                launcher = activity.activityResultRegistry.register(
                    "instagram_share", ActivityResultContracts.StartActivityForResult()
                ) { result ->
                    launcher?.unregister()
                    onShareResult(imageFile, this, result)
                }
                launcher?.launch(it)
            } catch (e: ActivityNotFoundException) {
                // Raised when no activity handles the pinned intent, for example when the
                // Instagram package is not installed; the user gets the localized install message
                // instead of the exception text.
                callback?.onLoginError(loginType, R.string.instagramInstallMessage.getResourceString())
            } catch (e: Exception) {
                callback?.onLoginError(loginType, e.message ?: "")
            }
        }
    }

    override val loginFlow: SdkEnums.StepType?
        get() = null

    override val createFlow: SdkEnums.StepType?
        get() = null

    override fun onUserInfo(userInfo: UserInfo?) {
    }

    companion object {
        /**
         * Deletes the cached image and reports the result once the share activity returns
         */
        private fun onShareResult(
            imageFile: File?,
            instagramSocial: InstagramSocial,
            activityResult: ActivityResult
        ) {
            // The result code is not inspected: every return from the launched activity deletes
            // the cached image and reports an empty-string result.
            imageFile?.delete()
            instagramSocial.callback?.onResult("")
        }
    }


    /**
     * FileProvider Get proper encoded URI
     *- returns URI
     */
    private fun getShareUri(file: File, context: Context): Uri {
        // The FileProvider authority is the app's package name, so a provider with that authority
        // must cover the cache/instagram_img folder, or getUriForFile throws. The explicit grant
        // to the Instagram package does not depend on the intent flags.
        val lastUri = FileProvider.getUriForFile(context, context.packageName, file)
        context.grantUriPermission(
            "com.instagram.android", lastUri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        SdkLogger.debug(SdkLogger.LogType("Social"), "Saved image cache at ${lastUri.path} for Instagram")
        return lastUri
    }

    /**
     * Returns File that points to the cached image from internal cache.
     * return File, null if no uri is given
     */
    private fun cacheImageFromUri(context: Context, selectedPhotoUri: Uri?): File? {
        // A null Uri is not an error; the share then goes ahead without an image.
        if (selectedPhotoUri == null) {
            return null
        }
        var bitmap: Bitmap? = null
        // ImageDecoder exists only from API 28, so older devices use MediaStore.getBitmap. Either
        // call throws on unreadable content, which the caller turns into onLoginError.
        if (Build.VERSION.SDK_INT < 28) {
            bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, selectedPhotoUri)
        } else {
            val source = ImageDecoder.createSource(context.contentResolver, selectedPhotoUri)
            bitmap = ImageDecoder.decodeBitmap(source)
        }

        return cacheBitmap(context, bitmap!!)
    }

    /**
     * cache bitmap image into internal cache folder
     */
    private fun cacheBitmap(context: Context, bitmap: Bitmap): File {
        val cachePath = File(context.cacheDir, "instagram_img")

        if (!cachePath.exists()) {
            val result = cachePath.mkdir()
            if (result) {
                cachePath.mkdirs()
            } else {
                SdkLogger.warn(SdkLogger.LogType("Social"), "Failed to create Instagram cache directory")
            }

        }

        // Files are named by the current millisecond time, so successive shares write separate
        // files. The leading slash in the child name still resolves inside cachePath.
        val path = File(cachePath, "/" + System.currentTimeMillis() + ".jpg")

        try {
            val stream = FileOutputStream(path.toString())
            // On IOException the error is only logged; the File is returned either way.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            stream.close()
        } catch (e: IOException) {
            SdkLogger.error(SdkLogger.LogType("Social"), "Failed to save Instagram image to cache: $bitmap", e)
        }

        return path
    }
}
