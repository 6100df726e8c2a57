/*
 * Dagger members injector for an existing ZingIDForgotPasswordUseCase. It holds a
 * LoginSessionManager provider, and injectMembers takes one manager from it and passes that
 * manager to UseCaseModelInjector.setModel.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.domain.usecases.UseCaseModelInjector;

public final class GameUseCaseInjector implements MembersInjector<ZingIDForgotPasswordUseCase> {
    private final Provider<LoginSessionManager> modelProvider;

    public GameUseCaseInjector(Provider<LoginSessionManager> modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static MembersInjector<ZingIDForgotPasswordUseCase> create(Provider<LoginSessionManager> modelProvider) {
        return new GameUseCaseInjector(modelProvider);
    }

    @Override
    public void injectMembers(ZingIDForgotPasswordUseCase instance) {
        // get() runs on every injection, so repeated injections can receive different managers
        // unless the binding is scoped.
        UseCaseModelInjector.setModel(instance, modelProvider.get());
    }
}
