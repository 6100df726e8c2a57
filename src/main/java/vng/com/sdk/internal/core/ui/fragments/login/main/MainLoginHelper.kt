package vng.com.sdk.internal.core.ui.fragments.login.main

import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.ItemData
import vng.com.sdk.internal.core.ui.base.LoadingViewModel

/**
 * ViewModel for MainLoginFragment - holds the login button groups
 * 
 * **Responsibilities (SRP):**
 * - Store login button group configuration for UI display
 * - Provide button layout data for MainLoginFragment
 * - Restore the button groups from the saved state
 */
class MainLoginHelper @Inject constructor() : LoadingViewModel() {

    /**
     * Login button groups for UI display
     * Used by MainLoginFragment to create button rows
     */
    var itemGroups = arrayListOf<List<ItemData>>()

    override fun restoreState(savedStateHandle: SavedStateHandle) {
        super.restoreState(savedStateHandle)
        // The groups are read from the "login_type_list" key. A missing entry yields an empty
        // list, so MainLoginFragment builds no rows.
        itemGroups = savedStateHandle["login_type_list"] ?: arrayListOf()
    }

}
