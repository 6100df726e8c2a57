/*
 * Supplies a PopupLoginExecutor from RemoteModule. get() forwards the stored module to
 * provideRemoteExecutor, which calls the module and rejects a null result.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.remote.executors.PopupLoginExecutor;

public final class PopupLoginExecutorFactory implements Factory<PopupLoginExecutor> {
  private final RemoteModule module;

  /**
   * The module is kept as given; a null module shows up as NullPointerException on the first
   * get().
   */
  public PopupLoginExecutorFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public PopupLoginExecutor get() {
    return provideRemoteExecutor(module);
  }

  public static PopupLoginExecutorFactory create(RemoteModule module) {
    return new PopupLoginExecutorFactory(module);
  }

  public static PopupLoginExecutor provideRemoteExecutor(RemoteModule instance) {
    return Preconditions.checkNotNull(instance.providePopupLoginExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
