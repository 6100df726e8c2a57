/*
 * Sorts out which of the game's permissions still need a prompt and stores the ones the player
 * denied. The load and save pair read and write that denial list under a key in the encrypted game
 * config.
 */
package vng.com.sdk.internal.core

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.helper.ParamKeys
import vng.com.sdk.internal.core.helper.extensions.updateDataStore

/**
 * The permission bookkeeping of the "Dear Gamer" flow: which of the asked permissions still need a
 * prompt, which ones the SDK knows (a permission it does not know counts as required), and the
 * denials kept in the game config.
 */
internal object PassPermissionHandler {

    class PassPermission(val name: String, val isRequired: Boolean)

    /**
     * POST_NOTIFICATIONS is the only known entry and is not required; findPassPermission gives
     * null for any other name.
     */
    private val passPermissions = listOf(PassPermission(Manifest.permission.POST_NOTIFICATIONS, false))

    fun findPassPermission(alias: String): PassPermission? = passPermissions.firstOrNull { it.name == alias }

    /** The permissions of [permissions] that [activity] has not been granted yet. */
    fun handlePermissions(activity: Activity, permissions: List<String>, config: GameConfig): List<String> =
        permissions.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }

    fun loadDeniedPermissions(key: String, config: GameConfig): List<String>? = config.getDenyPermissions(key)

    /**
     * A copy of the list is stored, so later edits to the caller's list do not reach the config;
     * reading it back through loadDeniedPermissions needs the same key.
     */
    fun saveDeniedPermissions(permissions: MutableList<String>, key: String = ParamKeys.DENIED_PERMISSIONS) =
        SdkCore.getInstance().gameConfig.updateDataStore({ it.apply { putDenyPermissions(key, ArrayList(permissions)) } })
}
