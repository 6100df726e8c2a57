/*
 * Creates AlertDialogViewModel instances, which need no dependencies. getInstance exposes one
 * shared factory object, while get and newInstance return a new view model on each call.
 */
package vng.com.sdk.internal.core.ui.dialogs.alertDialog;

import dagger.internal.Factory;

public final class AlertDialogFactory implements Factory<AlertDialogViewModel> {
  private static final AlertDialogFactory INSTANCE = new AlertDialogFactory();

  @Override
  public AlertDialogViewModel get() {
    return newInstance();
  }

  public static AlertDialogFactory getInstance() {
    return INSTANCE;
  }

  public static AlertDialogViewModel newInstance() {
    return new AlertDialogViewModel();
  }
}
