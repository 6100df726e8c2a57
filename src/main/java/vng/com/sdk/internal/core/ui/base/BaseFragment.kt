/*
 * Gives SDK fragments a shared lifecycle: the view binding is inflated once and reused when the
 * view is recreated, and dependencies are injected through a UI subcomponent built from the SDK
 * component and the host activity. The first onViewCreated injects, creates the navigator and the
 * view model, observes state and, when an activity is usable, runs onActivityAttached and
 * onViewReady. Later view recreations only restart the view model on the new view lifecycle and
 * observe again. Navigation goes through the optional FragmentNavigator or falls back to
 * MainActivity, and the root view is sized from the screen width or the view model's margin.
 */
package vng.com.sdk.internal.core.ui.base

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject
import vng.com.sdk.R
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.di.ViewModelFactory
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.di.modules.ActivityModule
import vng.com.sdk.internal.core.di.modules.SavedStateModule
import vng.com.sdk.internal.core.helper.DisplayConstants
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.extensions.dpToPx
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.helper.extensions.logIfDebug
import vng.com.sdk.internal.core.helper.extensions.showCustomDialog
import vng.com.sdk.internal.core.helper.nav.FragmentNavigator
import vng.com.sdk.internal.core.helper.nav.NavAnimation
import vng.com.sdk.internal.core.helper.nav.NavConfig
import vng.com.sdk.internal.core.ui.activities.main.MainActivity

/** Base fragment that inflates its binding, injects its dependencies and creates its view model
 * from [getViewModelClass].
 * */
abstract class BaseFragment<VB : ViewBinding, VM : LoadingViewModel> : Fragment() {

    /**
     * Kept across onDestroyView, so a recreated view reuses the same root instead of inflating
     * again.
     */
    lateinit var binding: VB

    /**
     * Filled by injectComponent, which must run before the factory is used in onViewCreated.
     */
    @Inject
    lateinit var factory: ViewModelFactory

    /**
     * Created once, in the first onViewCreated, and kept across view recreation.
     */
    lateinit var viewModel: VM
        private set

    /**
     * Set once from createNavigator; when null, pushFragment falls back to MainActivity and
     * onBackPressed does nothing.
     */
    var navigator: FragmentNavigator? = null
        private set

    abstract fun getViewModelClass(): Class<VM>

    /**
     * Null unless the fragment is added, the activity is neither destroyed nor finishing and it is
     * a BaseActivity, so calls made through it are skipped during teardown.
     */
    val baseActivity: BaseActivity<*, *>?
        get() = activity.takeIf {
            isAdded && it?.isDestroyed == false && it.isFinishing == false
        }?.let { it as? BaseActivity<*, *> }

    /**
     * Has an effect only when hosted by MainActivity: gives the footer a semi-transparent grey and
     * lets content draw behind a transparent status bar.
     */
    fun applyMainStyle() {
        (baseActivity as? MainActivity)?.also {
            it.binding.footer.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    R.color.sdk_grey_600_alpha_50
                )
            )
            it.window.statusBarColor = Color.TRANSPARENT
            WindowCompat.setDecorFitsSystemWindows(it.window, false)
        }
    }

    fun resetMainStyle() {
        (baseActivity as? MainActivity)?.also {
            it.binding.footer.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * viewLifecycleOwner throws when there is no view, so this is valid only between onCreateView
     * and onDestroyView.
     */
    open fun getLifecycleScope(): LifecycleCoroutineScope {
        return viewLifecycleOwner.lifecycleScope
    }

    /** View whose visibility is changed by [setViewVisible]. */
    open fun getRootView(): View {
        return binding.root
    }

    /**
     * The default sizes the root view; overrides that skip super leave the layout params
     * unchanged.
     */
    open fun onViewReady() {
        updateLayoutParams()
    }

    /** Height to give the root view; null means wrap content. */
    open fun getPreferredHeight(): Int? {
        return null
    }

    /** Width to give the root view; it is capped at 90% of the screen width unless [isFixedWidth]. */
    open fun getPreferredWidth(): Int? {
        return null
    }

    open fun isFixedWidth(): Boolean {
        return false
    }

    open fun isFullScreen() = false

    /** Applies either the view model's margin or the preferred size to the root view. */
    open fun updateLayoutParams() {
        // Blocking pages fill the parent, inset on every side by the page size converted from dp
        // to pixels.
        if (viewModel.isBlocking()) {
            // Existing params are reused only if they are FrameLayout params; otherwise new ones
            // are made.
            val layoutParams = binding.root.layoutParams as? FrameLayout.LayoutParams ?: FrameLayout
                .LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            val margin = viewModel.getPageSize().dpToPx()
            layoutParams.setMargins(margin, margin, margin, margin)
            binding.root.layoutParams = layoutParams
            binding.root.requestLayout()
        }
        else {
            val layoutParams = binding.root.layoutParams as? FrameLayout.LayoutParams ?: FrameLayout
                .LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            val preferredWidth = getPreferredWidth()
            // With a screen width of 1080 the cap is 972: a preferred 1200 becomes 972 and null
            // becomes 972, but a fixed width of 1200 stays 1200.
            if (isFixedWidth() && preferredWidth != null) {
                layoutParams.width = preferredWidth
            }
            else {
                val maxWidth = DisplayConstants.getScreenWidth() * 90 / 100
                layoutParams.width = (preferredWidth ?: maxWidth).coerceAtMost(maxWidth)
            }
            layoutParams.height = getPreferredHeight() ?: FrameLayout.LayoutParams.WRAP_CONTENT
            SdkLogger.debug(SdkLogger.LogType.ui,
                "Set layout params ${this::class.simpleName}, width: ${layoutParams.width}/${DisplayConstants.getScreenWidth()}, height: ${layoutParams.height}/${DisplayConstants.getScreenHeight()}"
            )
            binding.root.layoutParams = layoutParams
            binding.root.requestLayout()
        }
    }

    /** Called on first view creation when an activity is available. */
    open fun onActivityAttached() {}

    abstract fun createBinding(inflater: LayoutInflater): VB

    internal abstract fun injectComponent(injectionComponent: UiSubcomponent)

    /** Returns a navigator for this fragment, or null to push fragments through [MainActivity]. */
    open fun createNavigator(): FragmentNavigator? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The screen width can change on rotation, so the 90% cap is computed again.
        updateLayoutParams()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // if binding is initialized, don't need to initialize it anymore
        if (::binding.isInitialized) {
            return binding.root
        }
        // Only on first creation; the same binding is returned for every later view.
        binding = createBinding(inflater)
        return binding.root
    }

    override fun onDestroy() {
        SdkLogger.debug(SdkLogger.LogType.ui, "${this::class.java.simpleName} destroyed")
        super.onDestroy()
    }

    override fun onDestroyView() {
        SdkLogger.debug(SdkLogger.LogType.ui, "${this::class.java.simpleName} view destroyed")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides any MainActivity loading indicator left from a previous screen.
        setLoading(false)
        var isCreated = false
        if (!::viewModel.isInitialized) {
            // requireActivity throws when detached, and the cast throws if the host is not a
            // BaseActivity.
            val activity = requireActivity() as BaseActivity<*, *>
            injectComponent(createInjectionComponent(activity))
            navigator = createNavigator()
            // The factory exists only after injectComponent, so this order must be kept.
            viewModel = factory.create(getViewModelClass())
            observeState()
            // If the activity is finishing here, the two hooks are skipped and are not run on
            // later view recreations, since the view model is then already set.
            if (baseActivity != null) {
                onActivityAttached()
                onViewReady()
            }
            isCreated = true
        }
        // Runs on every view creation so the view model follows the current view lifecycle.
        viewModel.start(viewLifecycleOwner.lifecycle)
        // When the view is recreated for an existing view model, observe its state again
        if (!isCreated) {
            observeState()
        }
    }

    open fun refreshNavigation() {
        // Uses the live data value so that no lifecycle is passed when there is no view.
        viewLifecycleOwnerLiveData.value?.lifecycle?.let { viewModel.start(it) }
        // Points the navigator at the current child fragment manager before replacing the top
        // fragment.
        navigator?.setFragmentManager(childFragmentManager)
        navigator?.replaceTopFragment()
    }

    /** Builds the injection component from the activity's component. */
    private fun createInjectionComponent(activity: BaseActivity<*, *>): UiSubcomponent {
        // The subcomponent gets this fragment, its lifecycle and its arguments through
        // SavedStateModule.
        return SdkCore.getInstance()
            .passSDKComponent
            .activityBuilder()
            .activity(activity)
            .module(ActivityModule)
            .build()
            .createUiSubcomponent(
                SavedStateModule(lifecycle, this, arguments)
            )
    }

    open fun observeState() {
        // Collected in the view lifecycle scope, so the observer ends with the view; that is why
        // onViewCreated calls this again after recreation.
        viewModel.loading.onEach { isLoading ->
            baseActivity?.takeIf { isLoading }?.popFragment(true)
        }.collectIn(getLifecycleScope())
    }

    open fun onRefresh() {}

    /** Sends [bundle] to the parent fragment manager under the view model's request key,
     * or pops the activity's fragment when there is no key. */
    fun returnResult(bundle: Bundle, isFinish: Boolean = false, isExecutePending: Boolean = true) {
        // Without a request key the result is dropped and the activity's top fragment is popped.
        viewModel.requestKey?.let {
            try {
                val childFragmentManager = parentFragmentManager
                // When finishing, the parent BaseFragment handles back first, or the activity pops
                // when there is no such parent; the result is set afterwards.
                if (isFinish) {
                    (parentFragment as? BaseFragment<*, *>)?.onBackPressed(true, isExecutePending)
                        ?: baseActivity?.popFragment(true, isExecutePending)
                }
                childFragmentManager.setFragmentResult(it, bundle)
            } catch (error: Throwable) {
                error.logIfDebug()
                baseActivity?.popFragment(true, isExecutePending)
            }
        } ?: baseActivity?.popFragment(true, isExecutePending)
    }

    fun showAlertWithAction(
        title: String? = null,
        message: String?,
        buttonText: String? = null,
        listener: (() -> Unit)? = null
    ) {
        baseActivity?.also { activity ->
            if (message.isNullOrBlank()) {
                listener?.invoke()
            }
            else {
                val titleConf = if (!title.isNullOrBlank()) {
                    BaseDialogFragment.TextConfig(title)
                }
                else {
                    null
                }
                val messageConf = BaseDialogFragment.TextConfig(message)
                // The single button falls back to the localized OK text when buttonText is blank.
                val okButton = BaseDialogFragment.DialogButton(0)
                    .setTextConfig(
                        BaseDialogFragment.TextConfig(buttonText.takeIf { !it.isNullOrBlank() } ?:
                        R.string.ok.getResourceString())
                            .withTextColor(Color.WHITE)
                            .withAllCaps(false)
                    )
                    .setBackgroundResource(R.drawable.sdk_diablog_button)
                activity.showCustomDialog(titleConf, messageConf, { _, _ ->  listener?.invoke() }, okButton)
            }
        }
    }

    open fun onBackPressed(isForce: Boolean, isExecutePending: Boolean = true) {
        // Activity fallback is off by default.
        onBackPressed(isForce, isExecutePending, false)
    }
    open fun onBackPressed(isForce: Boolean, isExecutePending: Boolean = true, isAllowActivityBack: Boolean = false) {
        // With no navigator the safe call yields null, not false, so the activity is never popped
        // here, even when isAllowActivityBack is true.
        if (navigator?.navigateBack(isForce, isExecutePending) == false && isAllowActivityBack) {
            baseActivity?.popFragment(true, isExecutePending)
        }
    }

    open fun isBackEnabled(): Boolean {
        return true
    }

    /** Only show loading of [MainActivity] */
    fun setLoading(isShow: Boolean, message: String? = null) {
        (baseActivity as? MainActivity)?.showLoading(isShow, message)
    }

    fun <T> Flow<T>.collectIn(scope: LifecycleCoroutineScope): Job {
        // launchWhenResumed suspends collection while the fragment is not resumed.
        return scope.launchWhenResumed {
            this@collectIn.collect()
        }
    }

    // Push fragment with default transition
    open fun pushFragment(
        nextFragment: Fragment,
        navConfig: NavConfig = NavConfig(),
        init: Bundle.() -> Unit = {},
        navAnimation: NavAnimation = NavAnimation(
            {}, R.anim.sdk_slide_in_right, R.anim.sdk_slide_out_left,
            R.anim.sdk_slide_in_left, R.anim.sdk_slide_out_right),
        isResetStack: Boolean = false) {
        // A local copy lets the mutable property be smart cast to non-null.
        val navigator = navigator
        if (navigator != null) {
            navigator.pushFragment(nextFragment, navConfig, init, navAnimation, isResetStack)
            // Stays unchanged when the next fragment is full screen or is not a BaseFragment,
            // because the null cast result does not equal false.
            if ((nextFragment as? BaseFragment<*, *>)?.isFullScreen() == false) {
                setViewVisible(true)
            }
        } else {
            (baseActivity as? MainActivity)?.pushFragment(nextFragment, navConfig, init, navAnimation)
        }
    }

    fun setViewVisible(isShowView: Boolean) {
        // isInvisible hides the view but keeps its layout space.
        getRootView().isInvisible = !isShowView
    }
}
