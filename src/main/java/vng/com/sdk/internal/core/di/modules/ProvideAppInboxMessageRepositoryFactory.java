/*
 * Wraps RepositoryModule.provideAppInboxMessageRepository in a Dagger Factory. The constructor
 * keeps the module, get() calls the static helper, and the helper calls the module method and
 * rejects a null result with a NullPointerException carrying the quoted message. As a result,
 * callers never receive a null AppInboxMessageRepository.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.repositories.AppInboxMessageRepository;

public final class ProvideAppInboxMessageRepositoryFactory implements Factory<AppInboxMessageRepository> {
  private final RepositoryModule module;

  public ProvideAppInboxMessageRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public AppInboxMessageRepository get() {
    return provideAppInboxMessageRepository(module);
  }

  public static ProvideAppInboxMessageRepositoryFactory create(RepositoryModule module) {
    return new ProvideAppInboxMessageRepositoryFactory(module);
  }

  public static AppInboxMessageRepository provideAppInboxMessageRepository(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideAppInboxMessageRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
