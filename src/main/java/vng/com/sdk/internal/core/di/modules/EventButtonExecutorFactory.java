/*
 * Hands out an EventButtonExecutor obtained from RemoteModule each time get() runs, through the
 * static provideRemoteExecutor, which rejects a null result.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.remote.executors.EventButtonExecutor;

public final class EventButtonExecutorFactory implements Factory<EventButtonExecutor> {
  private final RemoteModule module;

  /**
   * Stores the module unchecked; a null module surfaces as NullPointerException on the first
   * get().
   */
  public EventButtonExecutorFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public EventButtonExecutor get() {
    return provideRemoteExecutor(module);
  }

  public static EventButtonExecutorFactory create(RemoteModule module) {
    return new EventButtonExecutorFactory(module);
  }

  public static EventButtonExecutor provideRemoteExecutor(RemoteModule instance) {
    return Preconditions.checkNotNull(instance.provideEventButtonExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
