/*
 * Supplies ExplanationPermissionViewModel objects to Dagger. The factory holds no state, so a
 * single shared INSTANCE serves every request, and each get call builds a new view model through
 * newInstance.
 */
package vng.com.sdk.internal.core.ui.dialogs.explanationPermission;

import dagger.internal.Factory;

public final class ExplanationPermissionFactory implements Factory<ExplanationPermissionViewModel> {
  private static final ExplanationPermissionFactory INSTANCE = new ExplanationPermissionFactory();

  @Override
  public ExplanationPermissionViewModel get() {
    return newInstance();
  }

  public static ExplanationPermissionFactory create() {
    return INSTANCE;
  }

  public static ExplanationPermissionViewModel newInstance() {
    return new ExplanationPermissionViewModel();
  }
}
