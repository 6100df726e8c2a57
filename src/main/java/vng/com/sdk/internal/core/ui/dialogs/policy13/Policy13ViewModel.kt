/*
 * Adds no state or behaviour of its own to UseCaseViewModel2.
 */
package vng.com.sdk.internal.core.ui.dialogs.policy13

import javax.inject.Inject
import vng.com.sdk.internal.core.ui.base.UseCaseViewModel2

internal class Policy13ViewModel @Inject constructor() : UseCaseViewModel2()
