/*
 * Stateless factory for Policy13ViewModel. create always returns the one INSTANCE, and get
 * delegates to newInstance, so each call yields a new view model.
 */
package vng.com.sdk.internal.core.ui.dialogs.policy13;

import dagger.internal.Factory;

public final class Policy13Factory implements Factory<Policy13ViewModel> {
  private static final Policy13Factory INSTANCE = new Policy13Factory();

  @Override
  public Policy13ViewModel get() {
    return newInstance();
  }

  public static Policy13Factory create() {
    return INSTANCE;
  }

  public static Policy13ViewModel newInstance() {
    return new Policy13ViewModel();
  }
}
