/*
 * Dagger subcomponent for the SDK's screens. ActivitySubcomponent.createUiSubcomponent creates one
 * per SavedStateModule instance passed in, so it sees the activity bindings as well as
 * AppComponent's. It adds SavedStateModule and ViewModelModule and field-injects MainActivity,
 * four dialog fragments and the screen fragments. Objects scoped with @RuntimeScope are built once
 * per UiSubcomponent instance and shared by everything that instance injects. Screens injected
 * through the same instance therefore share them, and a new instance starts fresh.
 */
package vng.com.sdk.internal.core.di.components

import dagger.Subcomponent
import vng.com.sdk.internal.core.di.modules.SavedStateModule
import vng.com.sdk.internal.core.di.modules.ViewModelModule
import vng.com.sdk.internal.core.di.scopes.RuntimeScope
import vng.com.sdk.internal.core.ui.activities.main.MainActivity
import vng.com.sdk.internal.core.ui.dialogs.alertDialog.AlertDialogFragment
import vng.com.sdk.internal.core.ui.dialogs.dismissConfirm.DismissConfirmDialogFragment
import vng.com.sdk.internal.core.ui.dialogs.explanationPermission.ExplanationPermissionDialog
import vng.com.sdk.internal.core.ui.dialogs.policy13.Policy13Dialog
import vng.com.sdk.internal.core.ui.fragments.appInbox.AppInboxFragment
import vng.com.sdk.internal.core.ui.fragments.appInbox.page.AppInboxPageFragment
import vng.com.sdk.internal.core.ui.fragments.dismissConfirm.DismissConfirmFragment
import vng.com.sdk.internal.core.ui.fragments.empty.EmptyFragment
import vng.com.sdk.internal.core.ui.fragments.forgotPassword.emailForgotPassword.ForgotPasswordFragment
import vng.com.sdk.internal.core.ui.fragments.forgotPassword.guestForgotPassword.GuestForgotPasswordFragment
import vng.com.sdk.internal.core.ui.fragments.inAppMessage.InAppMessageFragment
import vng.com.sdk.internal.core.ui.fragments.login.apple.AppleLoginFragment
import vng.com.sdk.internal.core.ui.fragments.login.email.EmailLoginFragment
import vng.com.sdk.internal.core.ui.fragments.login.guest.GuestLoginFragment
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginFragment
import vng.com.sdk.internal.core.ui.fragments.login.main.MainLoginFragment
import vng.com.sdk.internal.core.ui.fragments.login.support.SupportFragment
import vng.com.sdk.internal.core.ui.fragments.login.zing.ZingLoginFragment
import vng.com.sdk.internal.core.ui.fragments.manageAccount.ManageAccountFragment
import vng.com.sdk.internal.core.ui.fragments.payment.PaymentFragment
import vng.com.sdk.internal.core.ui.fragments.permission.PermissionFragment2
import vng.com.sdk.internal.core.ui.fragments.profile.ProfileFragment
import vng.com.sdk.internal.core.ui.fragments.protectGuest.ProtectGuestFragment
import vng.com.sdk.internal.core.ui.fragments.recoveryGuest.RecoveryGuestFragment
import vng.com.sdk.internal.core.ui.fragments.register.emailRegister.EmailRegisterFragment
import vng.com.sdk.internal.core.ui.fragments.secureAccount.EmailLinkingFragment
import vng.com.sdk.internal.core.ui.fragments.secureAccount.SecureAccountFragment
import vng.com.sdk.internal.core.ui.fragments.secureAccount.ZingSecureAccountFragment
import vng.com.sdk.internal.core.ui.fragments.social.SocialFragment
import vng.com.sdk.internal.core.ui.fragments.switchAccount.SwitchAccountFragment
import vng.com.sdk.internal.core.ui.fragments.updateUser.UpdateUserFragment
import vng.com.sdk.internal.core.ui.fragments.webview.WebViewFragment

/**
 * SavedStateModule arrives as the argument of createUiSubcomponent, so each call can carry its own
 * saved-state setup.
 */
@Subcomponent(modules = [
    SavedStateModule::class,
    ViewModelModule::class,
])
@RuntimeScope
internal interface UiSubcomponent {
    fun inject(dialog: MainActivity)
    fun inject(dialog: AlertDialogFragment)
    fun inject(dialog: DismissConfirmDialogFragment)
    fun inject(dialog: ExplanationPermissionDialog)
    fun inject(dialog: Policy13Dialog)

    fun inject(fragment: AppInboxFragment)
    fun inject(fragment: AppInboxPageFragment)
    fun inject(fragment: DismissConfirmFragment)
    fun inject(fragment: EmptyFragment)
    fun inject(fragment: ForgotPasswordFragment)
    fun inject(fragment: GuestForgotPasswordFragment)
    fun inject(fragment: InAppMessageFragment)
    fun inject(fragment: AppleLoginFragment)
    fun inject(fragment: EmailLoginFragment)
    fun inject(fragment: GuestLoginFragment)
    fun inject(fragment: LoginFragment)
    fun inject(fragment: MainLoginFragment)
    fun inject(fragment: SupportFragment)
    fun inject(fragment: ZingLoginFragment)
    fun inject(fragment: ManageAccountFragment)
    fun inject(fragment: PaymentFragment)
    fun inject(fragment: PermissionFragment2)
    fun inject(fragment: ProfileFragment)
    fun inject(fragment: ProtectGuestFragment)
    fun inject(fragment: RecoveryGuestFragment)
    fun inject(fragment: EmailRegisterFragment)
    fun inject(fragment: EmailLinkingFragment)
    fun inject(fragment: SecureAccountFragment)
    fun inject(fragment: ZingSecureAccountFragment)
    fun inject(fragment: SocialFragment)
    fun inject(fragment: SwitchAccountFragment)
    fun inject(fragment: UpdateUserFragment)
    fun inject(fragment: WebViewFragment)
}
