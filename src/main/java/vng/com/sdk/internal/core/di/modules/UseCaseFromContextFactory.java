/*
 * Builds a MetaAudienceNetworkUseCase from UseCaseModule and an Android Context. The Context
 * Provider is resolved inside get() and passed with the module to provideUseCase, which refuses a
 * null use case.
 */
package vng.com.sdk.internal.core.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.usecases.interfaces.MetaAudienceNetworkUseCase;

public final class UseCaseFromContextFactory implements Factory<MetaAudienceNetworkUseCase> {
  private final UseCaseModule module;

  /**
   * Held as a Provider, so the Context is looked up at each get() rather than at construction.
   */
  private final Provider<Context> context;

  public UseCaseFromContextFactory(UseCaseModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public MetaAudienceNetworkUseCase get() {
    return provideUseCase(module, context.get());
  }

  public static UseCaseFromContextFactory create(UseCaseModule module, Provider<Context> context) {
    return new UseCaseFromContextFactory(module, context);
  }

  public static MetaAudienceNetworkUseCase provideUseCase(UseCaseModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideMetaAudienceUseCase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
