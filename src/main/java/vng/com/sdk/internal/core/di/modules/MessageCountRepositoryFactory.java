/*
 * Hands out a MessageCountRepository from RepositoryModule, calling the module on every get() and
 * keeping no result of its own.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.repositories.MessageCountRepository;

public final class MessageCountRepositoryFactory implements Factory<MessageCountRepository> {
  private final RepositoryModule module;

  public MessageCountRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public MessageCountRepository get() {
    return provideRepository(module);
  }

  public static MessageCountRepositoryFactory create(RepositoryModule module) {
    return new MessageCountRepositoryFactory(module);
  }

  /**
   * A null from the module becomes NullPointerException with the message below, so callers always
   * get a non-null repository.
   */
  public static MessageCountRepository provideRepository(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideMessageCountRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
