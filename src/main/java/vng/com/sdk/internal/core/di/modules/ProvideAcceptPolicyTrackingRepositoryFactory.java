/*
 * Exposes RepositoryModule.provideAcceptPolicyTrackingRepository to Dagger as a Factory. get()
 * delegates to the static helper, which calls the module method each time and passes the result
 * through Preconditions.checkNotNull. A null return therefore raises a NullPointerException
 * carrying the quoted message instead of reaching the code that asked for the repository.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.repositories.AcceptPolicyTrackingRepository;

public final class ProvideAcceptPolicyTrackingRepositoryFactory implements Factory<AcceptPolicyTrackingRepository> {
  private final RepositoryModule module;

  public ProvideAcceptPolicyTrackingRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public AcceptPolicyTrackingRepository get() {
    return provideAcceptPolicyTrackingRepository(module);
  }

  public static ProvideAcceptPolicyTrackingRepositoryFactory create(RepositoryModule module) {
    return new ProvideAcceptPolicyTrackingRepositoryFactory(module);
  }

  public static AcceptPolicyTrackingRepository provideAcceptPolicyTrackingRepository(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideAcceptPolicyTrackingRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
