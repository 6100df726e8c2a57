/*
 * Shows one app inbox page as a single RecyclerView that takes its adapter from the view model and
 * asks that view model to reload each time the page resumes. It also collects two view-model
 * flows. A message emission is tracked as an in-app notification open, then pushes
 * InAppMessageFragment as an added fragment, with the message and a from-inbox flag as arguments.
 * A true refresh emission is passed on to the enclosing AppInboxFragment.
 */
package vng.com.sdk.internal.core.ui.fragments.appInbox.page

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R
import vng.com.sdk.databinding.DualRecyclerBinding
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.enums.TrackingType2
import vng.com.sdk.internal.core.helper.itemDecorations.SpacingItemDecoration
import vng.com.sdk.internal.core.helper.nav.NavAnimation
import vng.com.sdk.internal.core.helper.nav.NavConfig
import vng.com.sdk.internal.core.notification.push.NotificationTracker
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.fragments.appInbox.AppInboxFragment
import vng.com.sdk.internal.core.ui.fragments.inAppMessage.InAppMessageFragment

/**
 * A single page inside the AppInbox pager.
 *
 * Responsibilities:
 * - Bind data from [viewModel] ([AppInboxPageViewModel])
 * - Handle high-level UI events (e.g. open inbox message / trigger category refresh)
 */
internal class AppInboxPageFragment :
    BaseFragment<DualRecyclerBinding, AppInboxPageViewModel>() {

    // region UI setup

    override fun createBinding(inflater: LayoutInflater): DualRecyclerBinding {
        // Inflated with no parent and without attaching, because the layout's root is the list
        // itself; a null result is reported as a NullPointerException named "rootView".
        val view: View? = inflater.inflate(R.layout.sdk_fragment_app_inbox_page, null, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The layout root must be a RecyclerView, or this cast throws. The same view is then
        // passed as both binding arguments, since the root and the list are one view.
        val rv = view as RecyclerView

        return DualRecyclerBinding(rv, rv)
    }

    /**
     * The view model must already be set here, because its adapter is attached to the list.
     */
    override fun onViewReady() {
        super.onViewReady()

        binding.list.addItemDecoration(
            SpacingItemDecoration()
        )

        // Bind adapter
        binding.list.adapter = viewModel.adapter
    }

    override fun onResume() {
        super.onResume()

        // Runs on the first resume as well as every later one, so the view model is asked to load
        // or reload the page each time the fragment comes back to the foreground.
        viewModel.onRetry()
    }

    // endregion

    // region State observers

    override fun observeState() {
        // Both flows are collected in the lifecycle scope. The tracking call runs before
        // navigation for each message. A refresh request does nothing when it is false or when the
        // parent is not an AppInboxFragment.
        super.observeState()

        // Handle opening an inbox message:
        // - Track open event
        // - Navigate to InAppMessageFragment
        viewModel.messageFlow.onEach { message ->

            // --- Tracking ---
            NotificationTracker.notifyNotificationOpen(
                eventType = TrackingType2.IN_APP,
                notificationData = message.toMap()
            )

            // --- Navigation ---
            pushFragment(
                nextFragment = InAppMessageFragment(),
                navConfig = NavConfig(
                    isAddFragment = true
                ),
                init = {
                    putParcelable(
                        "in_app_message_data",
                        message
                    )
                    putBoolean("is_from_app_inbox", true)
                },
                NavAnimation()
            )
        }.collectIn(getLifecycleScope())

        // Ask the parent AppInboxFragment to refresh its categories
        // whenever the ViewModel requests it.
        viewModel.refreshFlow.onEach { shouldRefresh ->
            if (shouldRefresh) {
                (parentFragment as? AppInboxFragment)?.refreshCategories()
            }
        }.collectIn(getLifecycleScope())
    }

    /**
     * Tells the base fragment which view model class to obtain for this page.
     */
    override fun getViewModelClass(): Class<AppInboxPageViewModel> =
        AppInboxPageViewModel::class.java

    override fun injectComponent(injectionComponent: UiSubcomponent) {
        // Fills this fragment's injected dependencies from the UI subcomponent.
        injectionComponent.inject(this)
    }

    // endregion
}
