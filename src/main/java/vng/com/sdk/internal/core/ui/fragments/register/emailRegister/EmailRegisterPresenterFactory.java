/*
 * Creates EmailRegisterPresenter objects from a CreateUserFromSocialUseCase and game info. Each
 * get() requests both values from their providers, use case first, and hands them to newInstance,
 * which builds a new presenter every time. create is a static way to build the factory.
 */
package vng.com.sdk.internal.core.ui.fragments.register.emailRegister;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateUserFromSocialUseCase;

public final class EmailRegisterPresenterFactory implements Factory<EmailRegisterPresenter> {
    private final Provider<CreateUserFromSocialUseCase> useCaseProvider;
    private final Provider<GameInfo> gameInfoProvider;

    public EmailRegisterPresenterFactory(Provider<CreateUserFromSocialUseCase> useCaseProvider,
                                         Provider<GameInfo> gameInfoProvider) {
        this.useCaseProvider = useCaseProvider;
        this.gameInfoProvider = gameInfoProvider;
    }

    @Override
    public EmailRegisterPresenter get() {
        return newInstance(useCaseProvider.get(), gameInfoProvider.get());
    }

    public static EmailRegisterPresenterFactory create(Provider<CreateUserFromSocialUseCase> useCaseProvider,
                                                       Provider<GameInfo> gameInfoProvider) {
        return new EmailRegisterPresenterFactory(useCaseProvider, gameInfoProvider);
    }

    /**
     * Takes ready values instead of providers. Callers that already hold the use case and game
     * info can build a presenter without a factory instance.
     */
    public static EmailRegisterPresenter newInstance(CreateUserFromSocialUseCase zingIDRegisterUseCase,
                                                     GameInfo gameInfo) {
        return new EmailRegisterPresenter(zingIDRegisterUseCase, gameInfo);
    }
}
