/*
 * Adds no state or behaviour of its own to UseCaseViewModel2.
 */
package vng.com.sdk.internal.core.ui.dialogs.explanationPermission

import javax.inject.Inject
import vng.com.sdk.internal.core.ui.base.UseCaseViewModel2

class ExplanationPermissionViewModel @Inject constructor() : UseCaseViewModel2()
