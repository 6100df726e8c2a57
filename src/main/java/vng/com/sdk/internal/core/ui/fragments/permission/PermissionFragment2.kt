/*
 * Runs one permission request for the host activity and reports the outcome back. When the view is
 * ready, the fragment asks the view model to request permissions and then watches the view model's
 * results. An Ignore outcome is held and retried on the next resume. Any other successful outcome
 * is broadcast as granted or not, and the activity is finished.
 */
package vng.com.sdk.internal.core.ui.fragments.permission

import android.view.LayoutInflater
import android.widget.FrameLayout
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R
import vng.com.sdk.databinding.FrameWrapperBinding
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastEvent
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastHelper
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.domain.remote.responses.PermissionResult
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.helper.PreferenceStore
import vng.com.sdk.internal.core.ui.base.BaseFragment

internal class PermissionFragment2 : BaseFragment<FrameWrapperBinding, PermissionViewModel>() {

    @Inject
    lateinit var pref: PreferenceStore

    /**
     * Set when the last successful result was Ignore; onResume then repeats the request once and
     * clears the flag.
     */
    private var resultPending = false

    override fun onViewReady() {
        super.onViewReady()
        startPermissionRequest()
    }

    private fun startPermissionRequest() {
        // Nothing is requested while the fragment has no host activity.
        baseActivity?.let { viewModel.requestPermissions(it) }
    }

    override fun onResume() {
        super.onResume()
        if (resultPending) {
            startPermissionRequest()
            resultPending = false
        }
    }

    override fun observeState() {
        super.observeState()
        viewModel.results.onEach {
            // Only successful resources are handled. An Ignore result sets the flag and skips
            // finishing, a Grant result sends true, and any other result sends false.
            if (it is Resource.SuccessResult) {
                val result = ResourceFetcher.fetch(it)
                resultPending = result is PermissionResult.Ignore
                if (!resultPending)
                    finishWithResult(result is PermissionResult.Grant)
            }
        }.launchIn(getLifecycleScope())
    }

    override fun getViewModelClass(): Class<PermissionViewModel> = PermissionViewModel::class.java

    override fun createBinding(inflater: LayoutInflater): FrameWrapperBinding {
        // The layout's root must be a FrameLayout, as the cast below assumes.
        val view = inflater.inflate(R.layout.sdk_fragment_permission, null, false)
            ?: throw NullPointerException("rootView")
        return FrameWrapperBinding(view as FrameLayout)
    }

    override fun injectComponent(injectionComponent: UiSubcomponent) {
        injectionComponent.inject(this)
    }

    private fun finishWithResult(result: Boolean) {
        baseActivity?.run {
            // Listeners of the "permissions_result" event receive the granted flag paired with the
            // view model's checkGameRequest value, and the activity finishes right after.
            BroadcastHelper.getInstance(this).send(
                BroadcastEvent(Pair(result, this@PermissionFragment2.viewModel.checkGameRequest)),
                "permissions_result"
            )
            finish()
        }
    }
}
