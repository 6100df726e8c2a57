/*
 * Shows an inbox screen with one tab per category over a ViewPager2, sized as a percentage of the
 * screen's sides. createBinding inflates the layout and checks its required views, onViewReady
 * hides the root and asks the view model to load, and observeState reacts to each emission of the
 * view model's shared flow of pairs. From the pair's second element it builds tab labels and the
 * category list; when the first element is false it installs a new adapter and TabLayoutMediator
 * and shows the root. On every emission the selected tab's title is refreshed through the
 * DualTextBinding stored in the tab's tag.
 */
package vng.com.sdk.internal.core.ui.fragments.appInbox

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.R
import vng.com.sdk.databinding.DualTextBinding
import vng.com.sdk.databinding.TabPagerBinding
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastEvent
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastHelper
import vng.com.sdk.internal.core.data.models.ApolloAppInboxCategoryData
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.helper.DisplayConstants
import vng.com.sdk.internal.core.helper.extensions.contextOrientation
import vng.com.sdk.internal.core.helper.extensions.setSafeClickListener
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.fragments.appInbox.page.AppInboxPageFragment

class AppInboxFragment : BaseFragment<TabPagerBinding, AppInboxViewModel>() {

    override fun createBinding(inflater: LayoutInflater): TabPagerBinding {
        val view = inflater.inflate(R.layout.sdk_fragment_app_inbox, null, false)
        // Tracks the id of the view being looked up, for the error message
        var id = R.id.imgClose
        // Each lookup first reassigns id, so when a view is not found, id still names that first
        // missing view for the exception below.
        val imgClose = ViewBindings.findChildViewById<ImageView>(view, id)
        if (imgClose != null) {
            id = R.id.pager
            val pager = ViewBindings.findChildViewById<ViewPager2>(view, id)
            if (pager != null) {
                id = R.id.tabLayout
                val tabs = ViewBindings.findChildViewById<TabLayout>(view, id)
                if (tabs != null) {
                    id = R.id.title
                    // The title TextView must exist but is not passed to TabPagerBinding.
                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                        return TabPagerBinding(view as ConstraintLayout, imgClose, pager, tabs)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun injectComponent(injectionComponent: UiSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun getPreferredWidth(): Int? {
        val orientation = baseActivity?.contextOrientation
        // Width is a percentage of a screen side, for example portrait on a 1080 short side gives
        // 1080 * 85 / 100 = 918.
        val w = when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> 85
            Configuration.ORIENTATION_LANDSCAPE -> 60
            else -> 70
        }
        val size = when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> DisplayConstants.sizes.longSide()
            else -> DisplayConstants.sizes.shortSide()
        }
        // Multiplying before the integer division keeps the truncation to a single step.
        return size * w / 100
    }

    /**
     * Height mirrors width: portrait takes 60% of the long side, and landscape takes 85% of the
     * short side, so a 1080 short side gives 918.
     */
    override fun getPreferredHeight(): Int? {
        val orientation = baseActivity?.contextOrientation
        val w = when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> 60
            Configuration.ORIENTATION_LANDSCAPE -> 85
            else -> 70
        }
        val size = when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> DisplayConstants.sizes.shortSide()
            else -> DisplayConstants.sizes.longSide()
        }
        return size * w / 100
    }

    override fun getViewModelClass(): Class<AppInboxViewModel> = AppInboxViewModel::class.java

    override fun isFixedWidth(): Boolean = true

    override fun onActivityAttached() {
        super.onActivityAttached()
        binding.imgClose.setSafeClickListener {
            onCloseClicked()
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // The root stays hidden until an emission whose first element is false builds the pager.
        binding.root.visibility = View.GONE
        viewModel.loadInbox()
    }

    override fun onDestroyView() {
        // Detaching the adapter before super drops the pager's link to the FragmentStateAdapter
        // built on this fragment.
        binding.pager.adapter = null
        super.onDestroyView()
    }

    override fun observeState() {
        super.observeState()
        viewModel.sharedFlow.onEach {
            // Defaults to a single "all" tab with null categories; a successful list replaces it,
            // and an empty list leaves no tabs.
            val listTab = arrayListOf(R.string.sdk_all.getResourceString())
            var categories: List<ApolloAppInboxCategoryData>? = null
            val resource = it.second
            if (resource is Resource.SuccessResult<*>) {
                val fetched = ResourceFetcher.fetch(resource)
                if (fetched is List<*>) {
                    // Labels and categories come from the same filtered list, so adapter positions
                    // index both alike.
                    val filtered = fetched.filterIsInstance<ApolloAppInboxCategoryData>()
                    listTab.clear()
                    listTab.addAll(filtered.map { category ->
                        "${category.description}${if (category.total > 0) " (${category.total})" else ""}"
                    })
                    categories = filtered
                }
            }
            // Only this branch creates a new adapter and mediator; other emissions only update the
            // selected tab's title below.
            if (!it.first) {
                val adapter = AppInboxPagerAdapter(categories, listTab, this)
                applyMainStyle()
                binding.root.visibility = View.VISIBLE

                binding.pager.adapter = adapter

                viewModel.pagerAdapter = adapter

                TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
                    AppInboxTabCollector.configureTab(this, listTab, tab, position)
                }.attach()

            }
            // selectedTabPosition is -1 when no tab is selected, and getOrNull then yields null,
            // so nothing is updated.
            val selectedPosition = binding.tabs.selectedTabPosition
            listTab.getOrNull(selectedPosition)?.takeIf { it.trim().isNotEmpty() }?.let { text ->
                val tab = binding.tabs.getTabAt(selectedPosition)
                val tabBinding = tab?.tag as? DualTextBinding
                // The text is set only when it differs, and blank labels are skipped.
                tabBinding?.title?.takeIf { title -> title.text != text }?.setText(text)
            }
        }.collectIn(getLifecycleScope())
    }

    /**
     * Page count follows the labels, and each page receives the category at its position.
     */
    class AppInboxPagerAdapter(
        private val categories: List<ApolloAppInboxCategoryData>?,
        private val listTab: ArrayList<String>,
        fragment: Fragment
    ) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return listTab.size
        }

        override fun createFragment(position: Int): Fragment {
            val fragment = AppInboxPageFragment()
            val args = Bundle()
            // With null categories, as for the default tab, the argument is stored as null.
            args.putString("category_description", categories?.get(position)?.category)
            fragment.arguments = args
            return fragment
        }

    }

    object AppInboxTabCollector {
        /**
         * Called by the mediator once for each position to build that tab's custom view.
         */
        fun configureTab(fragment: AppInboxFragment, listTab: ArrayList<String>, tab: TabLayout.Tab, position: Int) {
            // Inflate the custom view for each tab
            val view = fragment.layoutInflater.inflate(R.layout.sdk_layout_app_inbox_tab, null, false)
            if (view == null) {
                throw NullPointerException("rootView")
            }
            // The inflated root is cast to a TextView and used as both the root and the title of
            // the binding.
            val textView = view as TextView
            val tabItemView = DualTextBinding(textView, textView)

            // Update the title for the tab
            val text = listTab.getOrNull(position)
            // A blank or missing label leaves the layout's own text in place.
            if (text?.trim()?.isNotEmpty() == true) {
                tabItemView.title.setText(text)
            }

            tab.customView = tabItemView.root
            // The binding kept in the tag lets observeState rewrite the title later without
            // inflating again.
            tab.tag = tabItemView

        }
    }

    private fun onCloseClicked() {
        // With no activity attached, neither the broadcast nor the finish happens.
        baseActivity?.let {
            BroadcastHelper.getInstance(it).send(BroadcastEvent<Any>(), "show_app_inbox")
            baseActivity?.finish()
        }
    }

    /**
     * Passes true, unlike the no-argument load in onViewReady.
     */
    fun refreshCategories() {
        viewModel.loadInbox(true)
    }

}
