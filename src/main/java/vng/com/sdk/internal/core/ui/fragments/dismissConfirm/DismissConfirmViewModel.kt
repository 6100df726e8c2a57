/*
 * Empty view model for the dismiss-confirm screen, built through injection.
 */
package vng.com.sdk.internal.core.ui.fragments.dismissConfirm

import javax.inject.Inject
import vng.com.sdk.internal.core.ui.base.LoadingViewModel

internal class DismissConfirmViewModel @Inject constructor() : LoadingViewModel()
