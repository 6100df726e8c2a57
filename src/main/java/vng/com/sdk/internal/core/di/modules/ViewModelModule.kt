/*
 * Registers view-model classes with Dagger. bindViewModelFactory makes ViewModelFactory the answer
 * to any request for ViewModelProvider.Factory. Every other method adds one entry to a map
 * multibinding, keyed by the class given to ViewModelKey, with a BaseViewModel value. The module
 * is abstract and holds only @Binds methods, so Dagger generates all the wiring at compile time
 * and never creates the module. Each bound class must be a BaseViewModel subtype with an
 * injectable constructor. Two entries with the same key fail the build.
 */
package vng.com.sdk.internal.core.di.modules

import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import vng.com.sdk.internal.core.di.ViewModelFactory
import vng.com.sdk.internal.core.di.ViewModelKey
import vng.com.sdk.internal.core.ui.activities.main.MainViewModel
import vng.com.sdk.internal.core.ui.base.BaseViewModel
import vng.com.sdk.internal.core.ui.dialogs.alertDialog.AlertDialogViewModel
import vng.com.sdk.internal.core.ui.dialogs.explanationPermission.ExplanationPermissionViewModel
import vng.com.sdk.internal.core.ui.dialogs.policy13.Policy13ViewModel
import vng.com.sdk.internal.core.ui.fragments.appInbox.AppInboxViewModel
import vng.com.sdk.internal.core.ui.fragments.appInbox.page.AppInboxPageViewModel
import vng.com.sdk.internal.core.ui.fragments.dismissConfirm.DismissConfirmViewModel
import vng.com.sdk.internal.core.ui.fragments.empty.EmptyViewModel
import vng.com.sdk.internal.core.ui.fragments.forgotPassword.emailForgotPassword.EmailForgotPasswordViewModel
import vng.com.sdk.internal.core.ui.fragments.forgotPassword.guestForgotPassword.GuestForgotPasswordViewModel
import vng.com.sdk.internal.core.ui.fragments.inAppMessage.InAppMessageViewModel
import vng.com.sdk.internal.core.ui.fragments.login.apple.AppleLoginViewModel
import vng.com.sdk.internal.core.ui.fragments.login.email.EmailLoginViewModel
import vng.com.sdk.internal.core.ui.fragments.login.guest.GuestLoginViewModel
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginViewModel
import vng.com.sdk.internal.core.ui.fragments.login.main.MainLoginHelper
import vng.com.sdk.internal.core.ui.fragments.login.support.SupportViewModel
import vng.com.sdk.internal.core.ui.fragments.login.zing.ZingLoginViewModel
import vng.com.sdk.internal.core.ui.fragments.manageAccount.ManageAccountViewModel
import vng.com.sdk.internal.core.ui.fragments.payment.PaymentPresenter
import vng.com.sdk.internal.core.ui.fragments.permission.PermissionViewModel
import vng.com.sdk.internal.core.ui.fragments.profile.ProfileViewModel
import vng.com.sdk.internal.core.ui.fragments.protectGuest.ProtectGuestPresenter
import vng.com.sdk.internal.core.ui.fragments.recoveryGuest.RecoveryGuestPresenter
import vng.com.sdk.internal.core.ui.fragments.register.emailRegister.EmailRegisterPresenter
import vng.com.sdk.internal.core.ui.fragments.secureAccount.SecureAccountViewModel
import vng.com.sdk.internal.core.ui.fragments.secureAccount.SecureAccountStateViewModel
import vng.com.sdk.internal.core.ui.fragments.social.SocialViewModel
import vng.com.sdk.internal.core.ui.fragments.switchAccount.SwitchAccountViewModel
import vng.com.sdk.internal.core.ui.fragments.updateUser.UpdateUserViewModel
import vng.com.sdk.internal.core.ui.fragments.webview.WebViewViewModel

@Module
internal abstract class ViewModelModule {
    /**
     * Any request for ViewModelProvider.Factory receives a ViewModelFactory, which Dagger builds
     * through that class's own injectable constructor.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * Dagger offers this map both with direct values and with Provider values, so a consumer can
     * build entries lazily, one per lookup.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    abstract fun bindMainViewModel(viewModel: MainViewModel): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AlertDialogViewModel::class)
    abstract fun bindAlertDialogViewModel(viewModel: AlertDialogViewModel): BaseViewModel

    /**
     * The fully qualified name is needed because the import above already brings in the fragments'
     * DismissConfirmViewModel. The two classes are distinct, so their keys do not collide.
     */
    @Binds
    @IntoMap
    @ViewModelKey(vng.com.sdk.internal.core.ui.dialogs.dismissConfirm.DismissConfirmViewModel::class)
    abstract fun bindDismissConfirmDialogViewModel(
        viewModel: vng.com.sdk.internal.core.ui.dialogs.dismissConfirm.DismissConfirmViewModel
    ): BaseViewModel

    /**
     * Adds ExplanationPermissionViewModel under its own class key, in the same map as every other
     * entry here.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ExplanationPermissionViewModel::class)
    abstract fun bindExplanationPermissionViewModel(viewModel: ExplanationPermissionViewModel): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(Policy13ViewModel::class)
    abstract fun bindPolicy13ViewModel(viewModel: Policy13ViewModel): BaseViewModel

    /**
     * AppInboxViewModel and AppInboxPageViewModel below are separate classes, so each gets its own
     * key and instance.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AppInboxViewModel::class)
    abstract fun bindAppInboxViewModel(viewModel: AppInboxViewModel): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AppInboxPageViewModel::class)
    abstract fun bindAppInboxPageViewModel(viewModel: AppInboxPageViewModel): BaseViewModel

    /**
     * This is the fragments' DismissConfirmViewModel, imported at the top; the dialog variant is
     * bound earlier under its full name.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DismissConfirmViewModel::class)
    abstract fun bindDismissConfirmViewModel(viewModel: DismissConfirmViewModel): BaseViewModel

    /**
     * EmptyViewModel still needs an entry; a class missing from the map cannot be found there
     * under its key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(EmptyViewModel::class)
    abstract fun bindEmptyViewModel(viewModel: EmptyViewModel): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EmailForgotPasswordViewModel::class)
    abstract fun bindEmailForgotPasswordViewModel(viewModel: EmailForgotPasswordViewModel): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(GuestForgotPasswordViewModel::class)
    abstract fun bindGuestForgotPasswordViewModel(viewModel: GuestForgotPasswordViewModel): BaseViewModel

    /**
     * InAppMessageViewModel is keyed by its class like the rest; removing this method removes its
     * entry from the map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(InAppMessageViewModel::class)
    abstract fun bindInAppMessageViewModel(viewModel: InAppMessageViewModel): BaseViewModel

    /**
     * The login variants from here to ZingLoginViewModel are independent entries; none replaces
     * another.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AppleLoginViewModel::class)
    abstract fun bindAppleLoginViewModel(viewModel: AppleLoginViewModel): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EmailLoginViewModel::class)
    abstract fun bindEmailLoginViewModel(viewModel: EmailLoginViewModel): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(GuestLoginViewModel::class)
    abstract fun bindGuestLoginViewModel(viewModel: GuestLoginViewModel): BaseViewModel

    /**
     * The method name does not affect the map; only the ViewModelKey class, LoginViewModel,
     * decides the key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel::class)
    abstract fun bindMainLoginViewModel(viewModel: LoginViewModel): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MainLoginHelper::class)
    abstract fun bindMainLoginHelper(viewModel: MainLoginHelper): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SupportViewModel::class)
    abstract fun bindSupportViewModel(viewModel: SupportViewModel): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ZingLoginViewModel::class)
    abstract fun bindZingLoginViewModel(viewModel: ZingLoginViewModel): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ManageAccountViewModel::class)
    abstract fun bindManageAccountViewModel(viewModel: ManageAccountViewModel): BaseViewModel

    /**
     * PaymentPresenter, like the other presenters below, is bound as a BaseViewModel value under
     * its own class key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PaymentPresenter::class)
    abstract fun bindPaymentPresenter(viewModel: PaymentPresenter): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PermissionViewModel::class)
    abstract fun bindPermissionViewModel(viewModel: PermissionViewModel): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProfileViewModel::class)
    abstract fun bindProfileViewModel(viewModel: ProfileViewModel): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProtectGuestPresenter::class)
    abstract fun bindProtectGuestPresenter(viewModel: ProtectGuestPresenter): BaseViewModel

    /**
     * RecoveryGuestPresenter and ProtectGuestPresenter above are separate keys, so each lookup
     * returns its own type.
     */
    @Binds
    @IntoMap
    @ViewModelKey(RecoveryGuestPresenter::class)
    abstract fun bindRecoveryGuestPresenter(viewModel: RecoveryGuestPresenter): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EmailRegisterPresenter::class)
    abstract fun bindEmailRegisterPresenter(viewModel: EmailRegisterPresenter): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SecureAccountViewModel::class)
    abstract fun bindSecureAccountViewModel(viewModel: SecureAccountViewModel): BaseViewModel

    /**
     * The entry is keyed by SecureAccountStateViewModel. Its method name differs from the class,
     * which is harmless because Dagger keys the entry by the annotation alone.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SecureAccountStateViewModel::class)
    abstract fun bindMainLoginStateViewModel(viewModel: SecureAccountStateViewModel): BaseViewModel

    /**
     * SocialViewModel gets its own entry; the SocialManager it may use is a separate singleton
     * from CoroutineScopeModule.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SocialViewModel::class)
    abstract fun bindSocialViewModel(viewModel: SocialViewModel): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SwitchAccountViewModel::class)
    abstract fun bindSwitchAccountViewModel(viewModel: SwitchAccountViewModel): BaseViewModel

    /**
     * UpdateUserViewModel is keyed by its class and typed as BaseViewModel, like every other value
     * in the map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(UpdateUserViewModel::class)
    abstract fun bindUpdateUserViewModel(viewModel: UpdateUserViewModel): BaseViewModel

    /**
     * To add another class, import it and add a method with the same three annotations and a
     * parameter of that class. Reusing an existing key here would fail the build.
     */
    @Binds
    @IntoMap
    @ViewModelKey(WebViewViewModel::class)
    abstract fun bindWebViewModel(viewModel: WebViewViewModel): BaseViewModel
}
