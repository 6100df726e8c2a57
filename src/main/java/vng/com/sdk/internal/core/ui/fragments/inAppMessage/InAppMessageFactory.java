/*
 * Supplies InAppMessageViewModel instances through one shared, stateless factory. create() always
 * returns that same singleton, while get() and newInstance() each build a fresh view model that
 * takes no arguments.
 */
package vng.com.sdk.internal.core.ui.fragments.inAppMessage;

import dagger.internal.Factory;

public final class InAppMessageFactory implements Factory<InAppMessageViewModel> {
  private static final InAppMessageFactory INSTANCE = new InAppMessageFactory();

  @Override
  public InAppMessageViewModel get() {
    return newInstance();
  }

  public static InAppMessageFactory create() {
    return INSTANCE;
  }

  public static InAppMessageViewModel newInstance() {
    return new InAppMessageViewModel();
  }
}
