/*
 * Maps a login type to the fragment that secures an account of that kind and builds that fragment
 * by reflection; UNKNOWN has no fragment class.
 */
package vng.com.sdk.internal.core.enums

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass
import vng.com.sdk.internal.core.exceptions.PassException
import vng.com.sdk.internal.core.ui.fragments.secureAccount.EmailLinkingFragment
import vng.com.sdk.internal.core.ui.fragments.secureAccount.ZingSecureAccountFragment

/**
 * Loại Fragment để tạo tài khoản bảo vệ
 *
 */
enum class SecureAccountFragmentType(val loginType: LoginType, val fragmentClass: KClass<out Fragment>?) {
    UNKNOWN(LoginType.UNKNOWN, null),
    EMAIL_SECURE_ACCOUNT(LoginType.EMAIL, EmailLinkingFragment::class),
    ZING_SECURE_ACCOUNT(LoginType.ZINGID, ZingSecureAccountFragment::class);

    companion object {
        fun createFragment(loginType: LoginType): Fragment? {
            return try {
                // Matches on the login type's code, not on enum identity. No match or a null class
                // yields null, and newInstance needs a public no-argument constructor.
                values().find { it.loginType.code == loginType.code }?.fragmentClass?.java?.newInstance()
            } catch (e: Exception) {
                // Any reflection failure is rethrown as a CREATE_SECURE_ACCOUNT_TYPE PassException
                // carrying the original as cause.
                throw PassException.create(SdkErrorType.CREATE_SECURE_ACCOUNT_TYPE, cause = e)
            }
        }
    }
}
