/*
 * Provides DiscoveryRepository objects to Dagger from RepositoryModule.provideDiscoveryRepository.
 * get() delegates to the static helper, which calls the module method each time it runs and turns
 * a null result into a NullPointerException with the quoted message. Callers of get() therefore
 * receive either a non-null repository or an exception.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.repositories.DiscoveryRepository;

public final class ProvideDiscoveryRepositoryFactory implements Factory<DiscoveryRepository> {
  private final RepositoryModule module;

  public ProvideDiscoveryRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public DiscoveryRepository get() {
    return provideDiscoveryRepository(module);
  }

  public static ProvideDiscoveryRepositoryFactory create(RepositoryModule module) {
    return new ProvideDiscoveryRepositoryFactory(module);
  }

  public static DiscoveryRepository provideDiscoveryRepository(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideDiscoveryRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
