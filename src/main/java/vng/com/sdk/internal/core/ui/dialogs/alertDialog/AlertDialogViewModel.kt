package vng.com.sdk.internal.core.ui.dialogs.alertDialog

import javax.inject.Inject
import vng.com.sdk.internal.core.ui.base.UseCaseViewModel2

/**
 * Injectable view model for the alert dialog that adds nothing to UseCaseViewModel2.
 */
class AlertDialogViewModel @Inject constructor() : UseCaseViewModel2()
