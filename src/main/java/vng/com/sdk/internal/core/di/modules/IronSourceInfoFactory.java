/*
 * Supplies an IronSourceInfo built by IronSourceModule.provideIronSourceInfo from a String taken
 * from the injected String provider. get resolves that string again on every call before invoking
 * the module.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;

import vng.com.sdk.internal.core.data.models.IronSourceInfo;

public final class IronSourceInfoFactory implements Factory<IronSourceInfo> {
  private final IronSourceModule module;

  private final javax.inject.Provider<String> stringProvider;

  public IronSourceInfoFactory(
      IronSourceModule module, javax.inject.Provider<String> stringProvider) {
    this.module = module;
    this.stringProvider = stringProvider;
  }

  @Override
  public IronSourceInfo get() {
    return provideIronSourceInfo(module, stringProvider.get());
  }

  public static IronSourceInfoFactory create(
      IronSourceModule module, javax.inject.Provider<String> stringProvider) {
    return new IronSourceInfoFactory(module, stringProvider);
  }

  public static IronSourceInfo provideIronSourceInfo(IronSourceModule instance, String string) {
    // No null check is made here, so a null IronSourceInfo from the module reaches the caller
    // unchanged.
    return instance.provideIronSourceInfo(string);
  }
}
