/*
 * Single callback: one Boolean covers the whole request rather than each permission.
 */
package vng.com.sdk.core.interfaces

/** Result of PASS.requestPermission: whether every permission asked for was granted. */
interface RequestPermissionListener {
    fun onResult(isGranted: Boolean)
}
