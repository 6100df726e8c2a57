/*
 * Builds AppleLoginViewModel objects that need no dependencies. create() returns one shared,
 * stateless factory, and both get() and newInstance() construct a new view model on each call.
 */
package vng.com.sdk.internal.core.ui.fragments.login.apple;

import dagger.internal.Factory;

public final class AppleLoginFactory implements Factory<AppleLoginViewModel> {
  private static final AppleLoginFactory INSTANCE = new AppleLoginFactory();

  @Override
  public AppleLoginViewModel get() {
    return newInstance();
  }

  public static AppleLoginFactory create() {
    return INSTANCE;
  }

  public static AppleLoginViewModel newInstance() {
    return new AppleLoginViewModel();
  }
}
