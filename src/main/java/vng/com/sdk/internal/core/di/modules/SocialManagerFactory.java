/*
 * Supplies the SocialManager binding from CoroutineScopeModule.provideSocialManager. It takes no
 * injected inputs, although that module also provides scopes.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.social.SocialManager;

public final class SocialManagerFactory implements Factory<SocialManager> {
  private final CoroutineScopeModule module;

  public SocialManagerFactory(CoroutineScopeModule module) {
    this.module = module;
  }

  @Override
  public SocialManager get() {
    return provideSocialManager(module);
  }

  public static SocialManagerFactory create(CoroutineScopeModule module) {
    return new SocialManagerFactory(module);
  }

  public static SocialManager provideSocialManager(CoroutineScopeModule instance) {
    // Each get() asks the module again and throws a NullPointerException if it returns null, so no
    // null SocialManager reaches consumers.
    return Preconditions.checkNotNull(instance.provideSocialManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
