/*
 * Builds a SwitchAccountViewModel, which takes no dependencies. Because the factory holds no
 * state, one shared instance serves every create call.
 */
package vng.com.sdk.internal.core.ui.fragments.switchAccount;

import dagger.internal.Factory;

public final class SwitchAccountPresenterFactory implements Factory<SwitchAccountViewModel> {
  private static final SwitchAccountPresenterFactory INSTANCE = new SwitchAccountPresenterFactory();

  @Override
  public SwitchAccountViewModel get() {
    return newInstance();
  }

  public static SwitchAccountPresenterFactory create() {
    return INSTANCE;
  }

  public static SwitchAccountViewModel newInstance() {
    // Builds a new view model each time, even though create always returns the same factory.
    return new SwitchAccountViewModel();
  }
}
