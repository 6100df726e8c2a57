package vng.com.sdk.internal.core.ui.dialogs.dismissConfirm

import javax.inject.Inject
import vng.com.sdk.internal.core.ui.base.UseCaseViewModel2

/**
 * Injectable view model for the dismiss confirm dialog that adds nothing to UseCaseViewModel2.
 */
class DismissConfirmViewModel @Inject constructor() : UseCaseViewModel2()
