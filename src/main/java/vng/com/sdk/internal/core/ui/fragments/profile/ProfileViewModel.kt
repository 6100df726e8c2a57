/*
 * Empty view model for the profile screen; it adds nothing to LoadingViewModel.
 */
package vng.com.sdk.internal.core.ui.fragments.profile

import javax.inject.Inject
import vng.com.sdk.internal.core.ui.base.LoadingViewModel

internal class ProfileViewModel @Inject constructor() : LoadingViewModel()
