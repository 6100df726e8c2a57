/*
 * Injectable view model for the manage-account screen, adding nothing to LoadingViewModel.
 */
package vng.com.sdk.internal.core.ui.fragments.manageAccount

import javax.inject.Inject
import vng.com.sdk.internal.core.ui.base.LoadingViewModel

class ManageAccountViewModel @Inject constructor() : LoadingViewModel()
