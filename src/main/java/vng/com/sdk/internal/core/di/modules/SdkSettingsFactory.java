/*
 * Supplies the InAppMessageQueue binding by calling GameInfoModule.provideSdkSettings, with no
 * injected inputs.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.data.models.InAppMessageQueue;

public final class SdkSettingsFactory implements Factory<InAppMessageQueue> {
  private final GameInfoModule module;

  public SdkSettingsFactory(GameInfoModule module) {
    this.module = module;
  }

  @Override
  public InAppMessageQueue get() {
    return provideSdkSettings(module);
  }

  public static SdkSettingsFactory create(GameInfoModule module) {
    return new SdkSettingsFactory(module);
  }

  public static InAppMessageQueue provideSdkSettings(GameInfoModule instance) {
    // The binding's type is InAppMessageQueue, so that is what consumers inject. A null result is
    // rejected with a NullPointerException on each get().
    return Preconditions.checkNotNull(instance.provideSdkSettings(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
