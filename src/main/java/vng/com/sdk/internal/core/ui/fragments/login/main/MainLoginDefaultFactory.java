/*
 * Provides MainLoginHelper objects through one shared, stateless factory. create() returns that
 * singleton, while get() and newInstance() each build a new helper that takes no arguments.
 */
package vng.com.sdk.internal.core.ui.fragments.login.main;

import dagger.internal.Factory;

public final class MainLoginDefaultFactory implements Factory<MainLoginHelper> {
  private static final MainLoginDefaultFactory INSTANCE = new MainLoginDefaultFactory();

  @Override
  public MainLoginHelper get() {
    return newInstance();
  }

  public static MainLoginDefaultFactory create() {
    return INSTANCE;
  }

  public static MainLoginHelper newInstance() {
    return new MainLoginHelper();
  }
}
