/*
 * Styles a dialog button by giving it a text config with the chosen color and all-caps setting
 * applied.
 */
package vng.com.sdk.internal.core.payment;

import vng.com.sdk.internal.core.ui.base.BaseDialogFragment.DialogButton;
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment.TextConfig;

public abstract class PaymentOptionHelper {
  public static DialogButton applyStep(TextConfig textConfig, int color, boolean shouldUppercase, DialogButton button) {
    // The result is whatever setTextConfig returns.
    return button.setTextConfig(textConfig.withTextColor(color).withAllCaps(shouldUppercase));
  }
}
