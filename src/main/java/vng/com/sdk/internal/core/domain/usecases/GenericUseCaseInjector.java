/*
 * Injects the session manager into any CachedMutexUseCase, whatever its four type arguments, by
 * passing a provided LoginSessionManager to UseCaseModelInjector.setModel.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.domain.requests.AMutexRequest;
import vng.com.sdk.internal.core.domain.requests.UseCaseParam;

public final class GenericUseCaseInjector<O, P, R extends AMutexRequest<P>, I extends UseCaseParam<R>>
    implements MembersInjector<CachedMutexUseCase<O, P, R, I>> {
  private final Provider<LoginSessionManager> sessionManagerProvider;

  public GenericUseCaseInjector(Provider<LoginSessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static <O, P, R extends AMutexRequest<P>, I extends UseCaseParam<R>>
      MembersInjector<CachedMutexUseCase<O, P, R, I>> create(Provider<LoginSessionManager> sessionManagerProvider) {
    return new GenericUseCaseInjector<>(sessionManagerProvider);
  }

  @Override
  public void injectMembers(CachedMutexUseCase<O, P, R, I> useCase) {
    UseCaseModelInjector.setModel(useCase, sessionManagerProvider.get());
  }
}
