/*
 * Builds a ZingLoginViewModel from six dependencies for the injection framework. The constructor
 * or create stores six providers. Each get() call asks every provider for a value and forwards the
 * values to newInstance. Nothing is cached here, so two get() calls build two view models. Those
 * view models may still share dependencies if the providers return the same objects.
 */
package vng.com.sdk.internal.core.ui.fragments.login.zing;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.domain.usecases.interfaces.LoginSuccessUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.ZingIDForgotPasswordUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateUserFromSocialUseCase;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class LoginPresenterFactory implements Factory<ZingLoginViewModel> {
    private final Provider<GameInfo> gameInfoProvider;
    /**
     * Supplies the CreateUserFromSocialUseCase, which newInstance passes as the view model's
     * second constructor argument.
     */
    private final Provider<CreateUserFromSocialUseCase> accountUseCaseProvider;
    private final Provider<ZingIDForgotPasswordUseCase> configUseCaseProvider;
    private final Provider<LoginSuccessUseCase> sessionUseCaseProvider;
    private final Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider;
    private final Provider<LoginSessionManager> userSessionProvider;

    public LoginPresenterFactory(
            Provider<GameInfo> gameInfoProvider,
            Provider<CreateUserFromSocialUseCase> zingIDLoginUseCaseProvider,
            Provider<ZingIDForgotPasswordUseCase> zingIDForgotPasswordUseCaseProvider,
            Provider<LoginSuccessUseCase> zingIDLoginSuccessUseCaseProvider,
            Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider,
            Provider<LoginSessionManager> userSessionProvider) {
        this.gameInfoProvider = gameInfoProvider;
        this.accountUseCaseProvider = zingIDLoginUseCaseProvider;
        this.configUseCaseProvider = zingIDForgotPasswordUseCaseProvider;
        this.sessionUseCaseProvider = zingIDLoginSuccessUseCaseProvider;
        this.userConfigProvider = userConfigProvider;
        this.userSessionProvider = userSessionProvider;
    }

    /**
     * Java evaluates arguments left to right, so the providers are asked in constructor order. If
     * one provider throws, construction stops before any later provider is asked.
     */
    @Override
    public ZingLoginViewModel get() {
        return newInstance(
                gameInfoProvider.get(),
                accountUseCaseProvider.get(),
                configUseCaseProvider.get(),
                sessionUseCaseProvider.get(),
                userConfigProvider.get(),
                userSessionProvider.get());
    }

    /**
     * Equivalent to calling the constructor. The six providers go in the same order as the view
     * model's constructor parameters. Every parameter has a distinct type, so a swapped argument
     * fails to compile.
     */
    public static LoginPresenterFactory create(
            Provider<GameInfo> gameInfoProvider,
            Provider<CreateUserFromSocialUseCase> zingIDLoginUseCaseProvider,
            Provider<ZingIDForgotPasswordUseCase> zingIDForgotPasswordUseCaseProvider,
            Provider<LoginSuccessUseCase> zingIDLoginSuccessUseCaseProvider,
            Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider,
            Provider<LoginSessionManager> userSessionProvider) {
        return new LoginPresenterFactory(
                gameInfoProvider,
                zingIDLoginUseCaseProvider,
                zingIDForgotPasswordUseCaseProvider,
                zingIDLoginSuccessUseCaseProvider,
                userConfigProvider,
                userSessionProvider);
    }

    /**
     * Builds the view model directly from ready values rather than providers. get() relies on it,
     * and code that already holds the six objects can call it without a factory instance.
     */
    public static ZingLoginViewModel newInstance(GameInfo gameInfo,
                                                 CreateUserFromSocialUseCase accountUseCase,
                                                 ZingIDForgotPasswordUseCase configUseCase,
                                                 LoginSuccessUseCase sessionUseCase,
                                                 EncryptedDataStoreSerializer<UserConfig> userConfig,
                                                 LoginSessionManager userSession) {
        return new ZingLoginViewModel(gameInfo,
                accountUseCase,
                configUseCase,
                sessionUseCase,
                userConfig,
                userSession);
    }
}
