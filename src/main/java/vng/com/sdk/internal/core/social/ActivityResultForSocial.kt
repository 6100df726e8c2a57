/*
 * A pass-through activity result contract whose output pairs the result code with the returned
 * intent.
 */
package vng.com.sdk.internal.core.social

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Launches the given intent as is and returns the raw result code with its data, for callers
 * that hand both on to a Facebook CallbackManager.
 */
internal class ActivityResultForSocial : ActivityResultContract<Intent, Pair<Int, Intent?>>() {
    override fun createIntent(context: Context, input: Intent): Intent = input

    /**
     * No result code is mapped or checked: RESULT_CANCELED and a null intent come back as they
     * are.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Int, Intent?> = resultCode to intent
}
