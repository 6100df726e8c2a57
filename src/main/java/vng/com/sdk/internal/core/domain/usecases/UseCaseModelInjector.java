/*
 * Holds the one injection step that every use case injector here shares: setModel stores a
 * LoginSessionManager in a BaseUseCase's logFlowRUID field. The class also works as a generic
 * MembersInjector for any BaseUseCase, taking the manager from its provider on each injectMembers
 * call.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.domain.requests.ARequest;
import vng.com.sdk.internal.core.domain.requests.UseCaseParam;

/**
 * Injects the login session manager into a base use case.
 */
public final class UseCaseModelInjector<O, P, R extends ARequest<P>, I extends UseCaseParam<R>> implements MembersInjector<BaseUseCase<O, P, R, I>> {
  private final Provider<LoginSessionManager> modelProvider;

  public UseCaseModelInjector(final Provider<LoginSessionManager> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public void injectMembers(final BaseUseCase<O, P, R, I> instance) {
    // Goes through the same static setModel that the specific injectors call, so the field
    // assignment happens in one place.
    setModel(instance, modelProvider.get());
  }

  public static <O, P, R extends ARequest<P>, I extends UseCaseParam<R>> MembersInjector<BaseUseCase<O, P, R, I>> create(final Provider<LoginSessionManager> modelProvider) {
    return new UseCaseModelInjector<>(modelProvider);
  }

  /**
   * Static and generic over the four type parameters, so the specific injectors can pass their
   * concrete subclasses; it overwrites any value already present.
   */
  public static <O, P, R extends ARequest<P>, I extends UseCaseParam<R>> void setModel(final BaseUseCase<O, P, R, I> instance, final LoginSessionManager model) {
    instance.logFlowRUID = model;
  }
}
