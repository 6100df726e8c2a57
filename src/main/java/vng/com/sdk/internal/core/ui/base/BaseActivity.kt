package vng.com.sdk.internal.core.ui.base

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

import javax.inject.Inject

import kotlin.math.min

import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.di.ViewModelFactory
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.di.modules.ActivityModule
import vng.com.sdk.internal.core.di.modules.SavedStateModule
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.extensions.getWidthForOrientation
import vng.com.sdk.internal.core.helper.extensions.heightForOrientation
import vng.com.sdk.internal.core.helper.locale.LocaleManager
import vng.com.sdk.internal.core.helper.nav.FragmentNavigator
import vng.com.sdk.internal.core.helper.nav.NavAnimation
import vng.com.sdk.internal.core.helper.nav.NavConfig

/**
 * Base activity with view binding, view model and fragment navigation
 */
abstract class BaseActivity<VB : ViewBinding, VM : UseCaseViewModel> : FragmentActivity() {

    /**
     * Provide an instance of view binding for the activity
     */
    abstract fun createViewBinding(): VB

    /**
     * Provide the view model class for the activity
     */
    abstract fun getViewModelClass(): Class<VM>

    /**
     * Inject the component into the activity
     */
    internal abstract fun injectComponent(injectionComponent: UiSubcomponent)

    @Inject
    lateinit var factory: ViewModelFactory

    @Inject
    lateinit var localeHelper: LocaleManager

    lateinit var binding: VB

    lateinit var viewModel: VM

    var navController: FragmentNavigator? = null
        private set

    /**
     * Create a helper for navigation between fragments (optional)
     */
    open fun createNavController(): FragmentNavigator? = null

    private fun createActivityComponent(): UiSubcomponent {
        return SdkCore.getInstance().passSDKComponent.activityBuilder()
            .activity(this)
            .module(ActivityModule)
            .build()
            .createUiSubcomponent(
                SavedStateModule(
                    lifecycle,
                    this,
                    intent?.extras
                )
            )
    }

    /**
     * Each table must stay in ascending order, because computeDensityBucket returns the first
     * entry greater than its input.
     */
    private val densityBuckets32 = intArrayOf(
        120, 160, 213, 240, 280, 320, 360, 400, 420, 480, 560, 640
    )
    private val densityBuckets25 = intArrayOf(
        120, 160, 213, 240, 260, 280, 320, 340, 360, 400, 420, 480, 560, 640
    )
    private val densityBuckets28 = intArrayOf(
        120, 160, 213, 240, 260, 280, 320, 340, 360, 400, 420, 440, 480, 560, 640
    )

    /**
     * Pick the first density bucket above [densityDp], or fall back to [defaultDp]
     * capped by the stable device density
     */
    private fun computeDensityBucket(densityDp: Int, defaultDp: Int): Int {
        // The table depends on the SDK level: 25 and later add 260 and 340, and 28 and later also
        // add 440.
        val buckets = when {
            Build.VERSION.SDK_INT >= 28 -> densityBuckets28
            Build.VERSION.SDK_INT >= 25 -> densityBuckets25
            else -> densityBuckets32
        }
        // The input is a screen size in dp, compared strictly. For example, 1080 px at stable
        // density 420 is 1080 / 2.625 = 411 dp, and on SDK 28 that gives bucket 420.
        for (bucket in buckets) {
            if (densityDp < bucket) return bucket
        }
        // Reached when the size is 640 dp or more. The result is the smaller of the current
        // configuration density and the stable density.
        return min(defaultDp, DisplayMetrics.DENSITY_DEVICE_STABLE).also {
            SdkLogger.debug(
                SdkLogger.LogType.ui,
                "Density exceeds available options, using default: $it"
            )
        }
    }

    override fun attachBaseContext(baseContext: Context) {
        var context = baseContext
        // attachBaseContext runs before onCreate, so injection has to happen here before
        // localeHelper is read.
        injectComponent(createActivityComponent())

        val localeManager = localeHelper

        // Recompute the density when the display size differs from the stable one
        if (Build.VERSION.SDK_INT >= 24) {
            val resources = baseContext.resources
            val displayMetrics = resources.displayMetrics
            val configuration = resources.configuration
            SdkLogger.debug(
                SdkLogger.LogType.ui,
                "Attaching base context, current density: ${configuration.densityDpi}, width: ${displayMetrics.widthPixels}"
            )
            val densityDpi = displayMetrics.densityDpi
            val stableDensity = DisplayMetrics.DENSITY_DEVICE_STABLE
            // Only adjusts when the current density differs from the stable device density, as it
            // does after the display size setting is changed.
            if (densityDpi != stableDensity) {
                SdkLogger.debug(SdkLogger.LogType.ui, "Device supports screen resolution changes")
                // Scale of the stable density relative to 160 dpi, e.g. 420 / 160 = 2.625.
                val defaultDensity = stableDensity / 160.0f
                val widthScreen = baseContext.getWidthForOrientation()
                val heightScreen = baseContext.heightForOrientation
                SdkLogger.debug(SdkLogger.LogType.ui, "widthScreen: $widthScreen")
                SdkLogger.debug(SdkLogger.LogType.ui, "heightScreen: $heightScreen")
                val defaultWidthDp = widthScreen / defaultDensity
                SdkLogger.debug(
                    SdkLogger.LogType.ui,
                    "Default density: $defaultDensity, default screen width: $defaultWidthDp dp"
                )
                val defaultHeightDp = heightScreen / defaultDensity
                SdkLogger.debug(
                    SdkLogger.LogType.ui,
                    "Default density: $defaultDensity, default screen height: $defaultHeightDp dp"
                )
                val widthDensity = computeDensityBucket(defaultWidthDp.toInt(), configuration.densityDpi)
                val heightDensity = computeDensityBucket(defaultHeightDp.toInt(), configuration.densityDpi)
                // Takes the smaller bucket. For example, height 2340 px / 2.625 = 891 dp exceeds
                // 640, which falls back to min(480 current, 420 stable) = 420. Width gives 420
                // too, so the result is 420.
                configuration.densityDpi = min(widthDensity, heightDensity)
                SdkLogger.debug(
                    SdkLogger.LogType.ui,
                    "Set density: ${configuration.densityDpi}, width: $widthDensity, height: $heightDensity"
                )
                // Only this branch replaces the base context. Otherwise the original one is
                // wrapped.
                context = baseContext.createConfigurationContext(configuration)
            }
        }

        // Locale wrapping is applied on top of any density-adjusted context.
        super.attachBaseContext(localeManager.wrapWithSystemLocale(context))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the system language after each configuration change.
        localeHelper.wrapWithLocale(
            context = this,
            language = localeHelper.getSystemLanguage(this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects a new component again before super.onCreate, replacing the instances injected in
        // attachBaseContext.
        injectComponent(createActivityComponent())

        super.onCreate(savedInstanceState)

        binding = createViewBinding()

        // Needs factory, which the injection above sets.
        viewModel = factory.create(getViewModelClass())

        setContentView(binding.root)

        // Enable nav controller
        navController = createNavController()

        // Layout init
        onInitViews()

        // Data init
        onInitObservers()

        // Listeners
        onInitListeners()
    }

    open fun onInitViews() {}

    open fun onInitObservers() {}

    open fun onInitListeners() {}

    override fun onBackPressed() {
        // Falls back to the default back handling when there is no nav controller or navigateBack returns false.
        if (navController?.navigateBack(isForce = false) != true) super.onBackPressed()
    }

    /**
     * Push a fragment through the nav controller
     * Please refer to the [NavConfig], [NavAnimation] for more detail
     *
     * @param nextFragment target fragment
     * @param navConfig nav configuration
     * @param init Inject data to the recently created fragment
     * @param navAnimation Enable animate the fragment push/pop
     */
    fun pushFragment(
        nextFragment: Fragment,
        navConfig: NavConfig = NavConfig(),
        init: Bundle.() -> Unit = {},
        navAnimation: NavAnimation = NavAnimation()
    ) {
        // Without a nav controller, the push is only logged.
        if (navController != null) {
            navController?.pushFragment(
                nextFragment,
                navConfig,
                init,
                navAnimation
            )
        } else {
            SdkLogger.warn(SdkLogger.LogType.ui, "Fragment controller not initialized")
        }
    }

    /**
     * Pop the recently pushed from [pushFragment], falling back to the default
     * back handling when the nav controller does not handle it
     * @param isForce Force navigating back
     * @param isExecutePending Execute immediately if set true
     */
    fun popFragment(isForce: Boolean, isExecutePending: Boolean = true) {
        if (navController?.navigateBack(
                isForce = isForce,
                isExecutePending = isExecutePending
            ) != true
        ) {
            // This is the default back handling of the superclass, not an override in a subclass.
            super.onBackPressed()
        }
    }

    /**
     * Get back stack counter
     * @return number of fragments in stack
     */
    val backStackCount get() = navController?.stackSize ?: 0
}
