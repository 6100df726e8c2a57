/*
 * Provides the SdkRepository binding from RepositoryModule.provideSdkRepository, which needs no
 * injected inputs.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.repositories.SdkRepository;

public final class SdkRepositoryFactory implements Factory<SdkRepository> {
  private final RepositoryModule module;

  public SdkRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public SdkRepository get() {
    return provideSdkRepository(module);
  }

  public static SdkRepositoryFactory create(RepositoryModule module) {
    return new SdkRepositoryFactory(module);
  }

  public static SdkRepository provideSdkRepository(RepositoryModule instance) {
    // The repository is requested from the module on every call. A null return becomes a
    // NullPointerException carrying the shown message, not a null dependency.
    return Preconditions.checkNotNull(instance.provideSdkRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
