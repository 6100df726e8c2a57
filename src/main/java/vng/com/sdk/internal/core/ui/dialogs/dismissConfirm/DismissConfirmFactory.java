/*
 * Creates DismissConfirmViewModel instances, which need no dependencies. getInstance returns one
 * shared factory that holds no fields, and each get or newInstance call constructs a new view
 * model.
 */
package vng.com.sdk.internal.core.ui.dialogs.dismissConfirm;

import dagger.internal.Factory;

public final class DismissConfirmFactory implements Factory<DismissConfirmViewModel> {
  private static final DismissConfirmFactory INSTANCE = new DismissConfirmFactory();

  @Override
  public DismissConfirmViewModel get() {
    return newInstance();
  }

  public static DismissConfirmFactory getInstance() {
    return INSTANCE;
  }

  public static DismissConfirmViewModel newInstance() {
    return new DismissConfirmViewModel();
  }
}
