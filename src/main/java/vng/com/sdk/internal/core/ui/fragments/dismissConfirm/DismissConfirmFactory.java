/*
 * Stateless factory for DismissConfirmViewModel: create always returns the shared INSTANCE, and
 * get calls newInstance to build a new view model each time.
 */
package vng.com.sdk.internal.core.ui.fragments.dismissConfirm;

import dagger.internal.Factory;

public final class DismissConfirmFactory implements Factory<DismissConfirmViewModel> {
  private static final DismissConfirmFactory INSTANCE = new DismissConfirmFactory();

  @Override
  public DismissConfirmViewModel get() {
    return newInstance();
  }

  public static DismissConfirmFactory create() {
    return INSTANCE;
  }

  public static DismissConfirmViewModel newInstance() {
    return new DismissConfirmViewModel();
  }
}
