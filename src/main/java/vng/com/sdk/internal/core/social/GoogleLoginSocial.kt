/*
 * Handles Google sign-in, token retrieval and sign-out for the SDK through the Play Services
 * sign-in client and GoogleAuthUtil. A single cached GoogleSignInClient, built from clientId,
 * backs silent sign-in, the interactive sign-in intent, revoke and sign-out. Accounts come back
 * wrapped as GoogleAccountInfo. fetchSocialUserInfo turns one of them into a SocialUserInfo by
 * fetching an OAuth access token on an IO coroutine. saveUserInfo clears the cached token for the
 * user's email, then revokes access and finally signs out.
 */
package vng.com.sdk.internal.core.social

import android.accounts.Account
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.GoogleAuthException
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.GoogleAccountInfo
import vng.com.sdk.internal.core.data.models.SocialCredential
import vng.com.sdk.internal.core.enums.SdkEnums
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.social.interfaces.GoogleSocial

@Singleton
internal open class GoogleLoginSocial @Inject constructor() : GoogleSocial() {

    /**
     * Null until the first getSignInClient call; later calls reuse this instance, so options such
     * as clientId are fixed at that point.
     */
    private var signInClient: GoogleSignInClient? = null

    // Builds the sign-in client only once and caches it.
    private fun getSignInClient(): GoogleSignInClient {
        return signInClient ?: GoogleSignIn.getClient(
            SdkCore.getInstance().contextSDK,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId)
                .requestServerAuthCode(clientId)
                .requestEmail()
                .build()
        ).also { signInClient = it }
    }

    /**
     * Step types this provider reports to the shared login flow: START_3RD when creating an
     * account and END_3RD when logging in.
     */
    override val createFlow: SdkEnums.StepType = SdkEnums.StepType.START_3RD
    override val loginFlow: SdkEnums.StepType = SdkEnums.StepType.END_3RD
    /**
     * A null credential, or one whose isVerified is null, counts as invalid.
     */
    override fun isAccountValid(credential: SocialCredential?): Boolean {
        return credential?.isVerified ?: false
    }

    /**
     * Despite its name, this tears down the Google session. A non-blank email triggers a token
     * clear, and revoke then sign-out always run, even when userInfo is null.
     */
    override fun saveUserInfo(userInfo: UserInfo?) {
        userInfo?.let {
            val email = it.emailInternal
            if (!email.isNullOrBlank()) {
                // fetchAccessToken runs on an IO coroutine, so the token clear finishes
                // independently of the revoke started below.
                fetchAccessToken(SdkCore.getInstance().contextSDK, email) { accessToken ->
                    handleLogoutEmail(accessToken)
                }
            }
        }
        val client = getSignInClient()
        client.revokeAccess().addOnCompleteListener {
            onRevokeComplete(client, it)
        }
    }

    /**
     * Sign-out is chained after revoke and runs whether or not the revoke succeeded; the result is
     * only logged.
     */
    private fun onRevokeComplete(client: GoogleSignInClient, task: Task<Void?>) {
        SdkLogger.info(SdkLogger.LogType.auth, "Revoke access completed, success: ${task.isSuccessful}")
        client.signOut().addOnCompleteListener {
            onSignOutComplete(it)
        }
    }

    private fun onSignOutComplete(task: Task<Void?>) {
        SdkLogger.info(SdkLogger.LogType.auth, "Logout completed, success: ${task.isSuccessful}")
    }

    /**
     * Reads the locally cached signed-in account without any network call; it returns null when no
     * one has signed in.
     */
    override fun getLastAccount(activity: FragmentActivity): SocialCredential? {
        val account = GoogleSignIn.getLastSignedInAccount(activity)
        return if (account != null) GoogleAccountInfo(account) else null
    }

    override fun requestGoogleAccount(activity: FragmentActivity, callback: (SocialCredential?) -> Unit) {
        val client = getSignInClient(); // Get the GoogleSignInClient instance
        val silentSignInTask = client.silentSignIn()

        // silentSignIn can return a task that is already complete, so the cached result is
        // delivered synchronously without waiting for a listener.
        if (silentSignInTask.isSuccessful) {
            val account = silentSignInTask.result
            callback(GoogleAccountInfo(account))
        } else {
            // Covers both a pending task and an already-failed one; the listener still fires in
            // the failed case and yields callback(null).
            silentSignInTask.addOnCompleteListener { task ->
                onSilentSignInComplete(callback, task)
            }
        }
    }

    private fun onSilentSignInComplete(
        callback: (SocialCredential?) -> Unit,
        task: Task<GoogleSignInAccount>
    ) {
        try {
            // getResult rethrows a failed sign-in as ApiException. Any failure therefore maps to a
            // null credential and its status code is dropped.
            val account = task.getResult(ApiException::class.java)
            callback(GoogleAccountInfo(account))
        } catch (e: ApiException) {
            callback(null)
        }
    }

    /**
     * Launches the interactive Google account picker. A fresh launcher is registered on every
     * call.
     */
    override fun requestAccountStatus(
        activity: FragmentActivity,
        callback: (SocialCredential?, Status?) -> Unit
    ) {
        val client = getSignInClient(); // Get the GoogleSignInClient instance
        val signInIntent = client.signInIntent

        val launcher = registerSignInLauncher(activity, callback)
        launcher.launch(signInIntent)
    }

    private fun registerSignInLauncher(
        activity: ComponentActivity,
        callback: (SocialCredential?, Status?) -> Unit
    ): ActivityResultLauncher<Intent> {
        SdkLogger.debug(SdkLogger.LogType.auth, "Starting OldGoogle login")
        // Registered directly on the activity's registry under the fixed key "google-login" rather
        // than through a lifecycle owner.
        return activity.activityResultRegistry.register(
            "google-login",
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onSignInResult(callback, result)
        }
    }

    private fun onSignInResult(callback: (SocialCredential?, Status?) -> Unit, result: ActivityResult) {
        SdkLogger.debug(SdkLogger.LogType.auth, "OldGoogle login callback received")
        val data = result.data
        val signInResult = data?.let { Auth.GoogleSignInApi.getSignInResultFromIntent(it) }

        // With no result intent, for example when the picker is dismissed without data, the SDK
        // reports RESULT_TIMEOUT as the status.
        if (signInResult != null) {
            if (signInResult.isSuccess) {
                val account = signInResult.signInAccount
                if (account != null) {
                    // A success with an account reports RESULT_SUCCESS. A success without an
                    // account falls through and passes the sign-in status with a null credential.
                    callback(GoogleAccountInfo(account), Status.RESULT_SUCCESS)
                } else {
                    callback(null, signInResult.status)
                }
            } else {
                callback(null, signInResult.status)
            }
        } else {
            callback(null, Status.RESULT_TIMEOUT)
        }
    }

    override fun fetchSocialUserInfo(
        activity: FragmentActivity,
        googleAccountInfo: SocialCredential?,
        callback: (SocialUserInfo?) -> Unit
    ) {
        // A null credential skips the token fetch and reports null immediately on the caller's
        // thread.
        googleAccountInfo?.let { account ->
            fetchAccessToken(activity, account.email) { accessToken ->
                buildSocialUserInfo(callback, activity, account, accessToken)
            }
        } ?: run {
            callback(null)
        }
    }

    private fun fetchAccessToken(context: Context, email: String?, callback: (String?) -> Unit) {
        // The callback is invoked on the IO dispatcher thread, not the main thread. Callers must
        // switch threads before touching UI.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Builds an account of type "com.google" from the email. A null email is replaced
                // before the account is built.
                val account = Account(email ?: "", "com.google")

                // Blocking call that requests the "email profile" OAuth scopes. Any exception is
                // caught below and reported as a null token.
                val token = GoogleAuthUtil.getToken(
                    context,
                    account,
                    "oauth2:email profile"
                )
                SdkLogger.debug(SdkLogger.LogType.auth, "Access token retrieved for email: $email")
                callback(token)
            } catch (e: IOException) {
                SdkLogger.error(SdkLogger.LogType.auth, "Failed to get access token due to IOException", e)
                callback(null)

            } catch (e: GoogleAuthException) {
                SdkLogger.error(SdkLogger.LogType.auth, "Failed to get access token due to GoogleAuthException", e)
                callback(null)
            } catch (e: Exception) {
                SdkLogger.error(SdkLogger.LogType.auth, "Unexpected error while getting access token", e)
                callback(null)
            }
        }
    }

    /**
     * Errors are only logged. The optional callback runs after the attempt whether clearing
     * succeeded or failed.
     */
    private fun clearAccessToken(context: Context, accessToken: String, callback: (() -> Unit)? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                GoogleAuthUtil.clearToken(context, accessToken)
                SdkLogger.debug(SdkLogger.LogType.auth, "Access token cleared")
            } catch (e: IOException) {
                SdkLogger.error(SdkLogger.LogType.auth, "Failed to clear access token due to IOException", e)
            } catch (e: GoogleAuthException) {
                SdkLogger.error(SdkLogger.LogType.auth, "Failed to clear access token due to GoogleAuthException", e)
            } catch (e: Exception) {
                SdkLogger.error(SdkLogger.LogType.auth, "Unexpected error while clearing access token", e)
            }
            callback?.invoke()
        }
    }

    /**
     * Null or blank tokens are ignored, so nothing is cleared when the token fetch failed.
     */
    private fun handleLogoutEmail(accessToken : String?){
        if (!accessToken.isNullOrBlank()) {
            clearAccessToken(SdkCore.getInstance().contextSDK, accessToken)
        }
    }

    private fun buildSocialUserInfo(
        callback: (SocialUserInfo?) -> Unit,
        activity: FragmentActivity,
        account: SocialCredential,
        accessToken: String?
    ) {
        if (accessToken!=null) {
            // A blank token is treated like a missing one and reported as null.
            if (accessToken.trim().isEmpty()) {
                callback(null)
                return
            }
            // Removes the token from the GoogleAuthUtil cache on a separate coroutine. The same
            // token value is still placed in the returned SocialUserInfo, and the callback does
            // not wait for the clear.
            clearAccessToken(activity, accessToken)
            val socialUserInfo = SocialUserInfo(
                userID = account.id,
                userToken = accessToken,
                name = account.displayName,
                email = account.email,
                urlPicture = account.profilePictureUrl,
                loginType = loginType
            )
            callback(socialUserInfo)
        } else {
            callback(null)
        }
    }
}
