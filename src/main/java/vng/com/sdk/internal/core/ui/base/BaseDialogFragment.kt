/*
 * Base class for SDK dialogs that are shown from a serialized Builder. showWithBuilder turns the
 * Builder into fragment arguments, and onViewCreated reads them back to fill the title, the
 * message and a row of generated buttons. Subclasses supply the view binding, the view model
 * class, a Dagger inject step and, optionally, the title, message and button container views. On
 * view creation the fragment injects itself, obtains its view model from the injected factory, and
 * sizes the window using the view model's blocking flag. Button clicks go to the listener along
 * with the dialog and the tapped DialogButton.
 */
package vng.com.sdk.internal.core.ui.base

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.savedstate.SavedStateRegistryOwner
import androidx.viewbinding.ViewBinding
import com.google.gson.annotations.SerializedName
import java.io.Serializable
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

/**
 * The fragment names itself as the SavedStateRegistryOwner when it builds the UI subcomponent's
 * SavedStateModule.
 */
abstract class BaseDialogFragment<VB : ViewBinding, VM : UseCaseViewModel2> : DialogFragment(),
    SavedStateRegistryOwner {

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_CONTENT = "content"
        private const val ARG_ORIENTATION_MODE = "orientation_mode"
        private const val ARG_BUTTONS = "buttons"
    }

    /**
     * Set in onCreateView. Use isBindingInitialized to check it before touching it from code that
     * may run earlier.
     */
    lateinit var binding: VB

    @Inject
    lateinit var factory: ViewModelFactory
    /**
     * Assigned in onViewCreated after injection. updateLayoutParams reads it, so resizing cannot
     * run before then.
     */
    lateinit var viewModel: VM

    /**
     * This is read when a button is clicked, not when the button is set up, so it can be assigned
     * or replaced after the dialog is shown. While it is null, clicks do nothing.
     */
    var listener: OnButtonClickListener? = null

    /**
     * Holds the mode last passed to setDisplayModeInternal. onViewCreated passes it again so that
     * subclass overrides can act on it once views exist.
     */
    private var displayMode: DialogMode = DialogMode.NORMAL

    /**
     * Update layout based on configuration
     */
    private fun updateLayoutParams() {
        // A blocking dialog fills the window, inset on every side by the view model's page size. A
        // non-blocking dialog wraps its content, up to a capped width.
        if (viewModel.isBlocking()) {
            // Change current dialog from wrap_content to match_parent
            val layoutParams = if (binding.root.layoutParams is FrameLayout.LayoutParams) {
                binding.root.layoutParams as FrameLayout.LayoutParams
            } else {
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            }
            // The page size is treated as dp. For example, a page size of 16 at density 2 gives a
            // 32 px margin on all four sides.
            val margin = viewModel.getPageSize().dpToPx()
            layoutParams.setMargins(margin, margin, margin, margin)
            binding.root.layoutParams = layoutParams

            dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        } else {
            // Change current dialog from match_parent to wrap_content
            val layoutParams = if (binding.root.layoutParams is FrameLayout.LayoutParams) {
                binding.root.layoutParams as FrameLayout.LayoutParams
            } else {
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            }

            // Width: from override or default, at most 90% of the screen width
            val maxWidth = (DisplayConstants.getScreenWidth() * 90) / 100
            // An override larger than the cap is clamped to it. For example, on a 1080 px wide
            // screen the cap is 972 px, so an override of 1200 becomes 972, while an override of
            // 800 is kept.
            layoutParams.width = getWidthOverride() ?: maxWidth
            if (layoutParams.width > maxWidth) {
                layoutParams.width = maxWidth
            }

            // Height: from override or wrap content
            layoutParams.height = getHeightOverride() ?: FrameLayout.LayoutParams.WRAP_CONTENT

            SdkLogger.debug(
                logType = SdkLogger.LogType.ui,
                message = "Set layout params, width: ${layoutParams.width}, height: ${layoutParams.height}"
            )
            binding.root.layoutParams = layoutParams

            // The window gets the same size as the root view, so the dialog window does not
            // stretch past the content area computed above.
            dialog?.window?.setLayout(layoutParams.width, layoutParams.height)
        }
    }

    // Override to return dialog cancelable value
    open fun isDialogCancelable() = false

    // Update layout when configuration is changed
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes the size after rotation or a resize, because the 90% width cap depends on the
        // current screen width.
        updateLayoutParams()
    }

    // Using onCreate to set dialog's properties
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transparent, frameless style must be set in onCreate, before the dialog is built,
        // for it to take effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.SDKTransparentDialogTheme)

        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.run {
                setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
                setBackgroundDrawableResource(R.color.sdk_transparent)
            }

            // Set cancelable, if dialog is cancelable then when click outside then will dismiss it
            setCancelable(isDialogCancelable())
            setCanceledOnTouchOutside(isDialogCancelable())
        }
        // isCancelable on the fragment itself controls back-press and outside-touch cancellation
        // for the dialog it creates.
        isCancelable = isDialogCancelable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Bind current fragment with view binding
        binding = createBinding(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set dialog's display mode
        setDisplayModeInternal(displayMode)

        // Inject dagger component and create view model
        inject(createInjectionComponent(requireActivity()))
        // Injection must come first, because factory is only set by inject. The view model must
        // exist before updateLayoutParams, which reads isBlocking and getPageSize.
        viewModel = factory.create(getViewModelClass())
        updateLayoutParams()

        arguments?.run {
            // If no title was supplied, the title view still appears and shows the notice string.
            // If no message was supplied, the message view is hidden.
            applyTextConfig(
                getTitleView(),
                getSerializable(ARG_TITLE) as? TextConfig ?: TextConfig(R.string.notice.getResourceString())
            )
            applyTextConfig(getMessageView(), getSerializable(ARG_CONTENT) as? TextConfig)

            // The fallback to VERTICAL applies only when the orientation argument is missing. The
            // base Builder.toBundle always writes one, defaulting to HORIZONTAL.
            val appliedOrientation = getSerializable(ARG_ORIENTATION_MODE) as? Orientation ?: Orientation.VERTICAL
            getButtonContainer()?.orientation = appliedOrientation.value

            (getSerializable(ARG_BUTTONS) as? ArrayList<DialogButton>)?.forEachIndexed { index, button ->
                val style = button.getStyle() ?: ButtonStyle.PRIMARY
                // The style's theme is applied both as a context wrapper and as the default style
                // attribute, so the button picks up the PRIMARY or SECONDARY look. PRIMARY is used
                // when no style is set.
                val btn = Button(ContextThemeWrapper(context, style.themeRes), null, style.themeRes)

                // A button without a TextConfig is neither set up nor added to the container. Its
                // layout params are still built, but they are discarded.
                val isButtonReady = button.getTextConfig() != null
                if (isButtonReady) {
                    setupButton(btn, button)
                }

                // Setup layout params for button
                val layoutParams = if (button.getLayoutParams2() != null) {
                    // Custom params are used exactly as given, in pixels. The ButtonLayoutParams
                    // defaults of 0 width, 0 height and 0 weight would give an empty button.
                    LinearLayout.LayoutParams(button.getLayoutParams2()!!.width, button.getLayoutParams2()!!.height, button.getLayoutParams2()!!.weight).apply {
                        leftMargin = button.getLayoutParams2()!!.leftMargin
                        rightMargin = button.getLayoutParams2()!!.rightMargin
                        topMargin = button.getLayoutParams2()!!.topMargin
                        bottomMargin = button.getLayoutParams2()!!.bottomMargin
                    }
                } else {
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 40.dpToPx(), 1f).apply {
                        // By default every button gets equal weight and a height of 40 dp. Each
                        // button after the first gets a 2 dp left margin as a gap. For example,
                        // with three buttons the margins are 0, 2 dp and 2 dp.
                        leftMargin = if (index == 0) 0 else 2.dpToPx()
                    }
                }
                if (isButtonReady) {
                    getButtonContainer()?.addView(btn, layoutParams)
                }
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // All standard show entry points throw, so that arguments are always built from a Builder
        // through showWithBuilder.
        throw Exception("Use showWithBuilder method instead")
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        throw Exception("Use showWithBuilder method instead")
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        throw Exception("Use showWithBuilder method instead")
    }

    /**
     * Lets callers check whether onCreateView has run, instead of hitting an
     * UninitializedPropertyAccessException on binding.
     */
    fun isBindingInitialized() = this::binding.isInitialized

    internal abstract fun inject(injectionComponent: UiSubcomponent)

    abstract fun createBinding(inflater: LayoutInflater): VB

    abstract fun getViewModelClass(): Class<VM>

    open fun getWidthOverride(): Int? = null

    open fun getHeightOverride(): Int? = null

    open fun getMessageView(): TextView? = null

    open fun getTitleView(): TextView? = null

    open fun getButtonContainer(): LinearLayout? = null

    /**
     * Subclasses can override this to restyle for a mode. Overrides should still call super so
     * that displayMode keeps the latest value.
     */
    open fun setDisplayModeInternal(mode: DialogMode) {
        this.displayMode = mode
    }

    /**
     * Create injection component for current fragment
     */
    private fun createInjectionComponent(activity: FragmentActivity): UiSubcomponent {
        // An activity-scoped component is built from the SDK core's component for the hosting
        // activity on every call. A UI subcomponent is then derived from it.
        val activityComponent = SdkCore.getInstance().passSDKComponent
            .activityBuilder()
            .activity(activity)
            .module(ActivityModule)
            .build()
        // SavedStateModule receives this fragment's lifecycle, the fragment as registry owner, and
        // the current arguments, which carry the serialized Builder data.
        return activityComponent.createUiSubcomponent(
            SavedStateModule(
                this.lifecycle,
                this,
                this.arguments
            )
        )
    }

    fun setupButton(button: Button, dialogButton: DialogButton) {
        dialogButton.getTextConfig()?.run { applyTextConfig(button, this) }
        // The same DialogButton instance that was deserialized from the arguments is passed back,
        // so the listener can tell buttons apart with getId.
        button.setOnClickListener { listener?.onButtonClick(this, dialogButton) }
    }

    /**
     * Show dialog with arguments
     */
    fun showWithBuilder(builder: Builder, fragmentManager: FragmentManager, tag: String) {
        // Arguments must be set before super.show commits the fragment, since onViewCreated reads
        // them to build the content.
        arguments = builder.toBundle()
        super.show(fragmentManager, tag)
    }

    // Shows the text of the config, falling back to the notice string when it is blank; hides the view without a config
    fun applyTextConfig(textView: TextView?, config: TextConfig?) {
        if (textView != null && config != null) {
            textView.visibility = View.VISIBLE
            // The text and any configured styling are applied here, and whitespace-only text is
            // replaced by the notice string.
            textView.text = config.text.takeIf { it.trim().isNotEmpty() } ?: R.string.notice.getResourceString()
            // TextView.setTextSize(float) interprets the value as sp. Fields left null keep the
            // view's existing styling.
            config.textSize?.let { textView.textSize = it }
            // The style is combined with the view's current typeface, so only the weight and slant
            // change.
            config.textStyle?.let { textView.setTypeface(textView.typeface, it.value) }
            config.isAllCap?.let { textView.isAllCaps = it }
            config.textColor?.let { textView.setTextColor(it) }
        } else {
            textView?.visibility = View.GONE
        }
    }

    enum class ButtonStyle(val themeRes: Int) {
        PRIMARY(R.style.SDKTheme_Button_Primary),
        SECONDARY(R.style.SDKTheme_Button_Secondary)
    }

    /**
     * Stored in the arguments Bundle as a Serializable, so every field it holds must be
     * serializable too. The id defaults to 0 unless set, and buttons are not checked for duplicate
     * ids.
     */
    class DialogButton(private var id: Int = 0) : Serializable {
        @SerializedName("textConfig")
        private var textConfig: TextConfig? = null
        @SerializedName("style")
        private var style: ButtonStyle? = null
        @SerializedName("layoutParams")
        private var layoutParams: ButtonLayoutParams? = null

        fun setBackgroundColor(backgroundColor: Int): DialogButton {
            // TODO implement me
            return this
        }

        fun setBackgroundResource(backgroundResource: Int): DialogButton {
            // TODO implement me
            return this
        }

        fun setTextConfig(textConfig: TextConfig): DialogButton {
            this.textConfig = textConfig
            return this
        }

        fun setLayoutParams2(layoutParams: ButtonLayoutParams): DialogButton {
            this.layoutParams = layoutParams
            return this
        }

        fun setBorderColor(borderColor: Int): DialogButton {
            // TODO implement me
            return this
        }

        fun setTextSizeRes(textSizeRes: Int): DialogButton {
            // TODO implement me
            return this
        }

        fun setStyle2(style: ButtonStyle): DialogButton {
            this.style = style
            return this
        }

        fun setId(id: Int) {
            this.id = id
        }

        fun getId() = id
        fun getStyle() = style
        fun getTextConfig() = textConfig
        fun getLayoutParams2() = layoutParams
    }

    enum class Orientation(val value: Int) {
        HORIZONTAL(LinearLayout.HORIZONTAL),
        VERTICAL(LinearLayout.VERTICAL)
    }

    enum class TextStyle(val value: Int) {
        NORMAL(Typeface.NORMAL),
        BOLD(Typeface.BOLD),
        ITALIC(Typeface.ITALIC),
        BOLD_ITALIC(Typeface.BOLD_ITALIC)
    }

    /**
     * Collects dialog content. toBundle writes it under the fragment's argument keys. Title and
     * message are written only when set, while orientation and the button list are always written.
     */
    open class Builder {
        private var title: TextConfig? = null
        private var message: TextConfig? = null
        private var orientation = Orientation.HORIZONTAL
        /**
         * Buttons appear in the order they were added. The first one is placed without a left
         * margin when default layout params are used.
         */
        private val buttons = ArrayList<DialogButton>()

        fun setMessage(messageConfig: TextConfig): Builder {
            message = messageConfig
            return this
        }

        fun setTitle(titleConfig: TextConfig): Builder {
            title = titleConfig
            return this
        }

        fun setOrientation(newOrientation: Orientation): Builder {
            orientation = newOrientation
            return this
        }

        fun addButton(newButton: DialogButton): Builder {
            buttons.add(newButton)
            return this
        }

        /**
         * Open so that subclasses can add their own arguments, usually by extending the Bundle
         * returned by super.
         */
        open fun toBundle(): Bundle {
            return Bundle().apply {
                title?.let { putSerializable(ARG_TITLE, it) }
                message?.let { putSerializable(ARG_CONTENT, it) }
                putSerializable(ARG_ORIENTATION_MODE, orientation)
                putSerializable(ARG_BUTTONS, buttons)
            }
        }
    }

    interface OnButtonClickListener {
        fun onButtonClick(dialog: BaseDialogFragment<*, *>, button: DialogButton)
    }

    /**
     * The fluent setters change and return this same instance, so a single config that is shared
     * by two views or buttons carries the same styling to both.
     */
    class TextConfig(var text: CharSequence = "") : Serializable {
        @SerializedName("textSize")
        var textSize: Float? = null
            private set
        @SerializedName("textStyle")
        var textStyle: TextStyle? = null
            private set
        @SerializedName("isAllCap")
        var isAllCap: Boolean? = null
            private set
        @SerializedName("textColor")
        var textColor: Int? = null
            private set

        fun withTextSize(textSize: Float): TextConfig {
            this.textSize = textSize
            return this
        }

        fun withTextStyle(textStyle: TextStyle): TextConfig {
            this.textStyle = textStyle
            return this
        }

        fun withTextColor(textColor: Int): TextConfig {
            this.textColor = textColor
            return this
        }

        fun withTextColorHex(textColor: String): TextConfig {
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse, such
            // as a missing leading hash.
            this.textColor = Color.parseColor(textColor)
            return this
        }

        fun withAllCaps(isAllCaps: Boolean): TextConfig {
            isAllCap = isAllCaps
            return this
        }

        fun withTextRes(stringRes: Int): TextConfig {
            // The string is resolved immediately, so later locale changes do not affect a config
            // that has already been built.
            this.text = stringRes.getResourceString()
            return this
        }

        fun withText(text: CharSequence): TextConfig {
            this.text = text
            return this
        }

        fun withTextColorRes(colorRes: Int): TextConfig {
            // The color is resolved immediately through the SDK's stored context, so the SDK core
            // must already be initialized.
            this.textColor = ContextCompat.getColor(SdkCore.getInstance().contextSDK, colorRes)
            return this
        }
    }

    /**
     * All values are raw pixels or LinearLayout constants such as MATCH_PARENT. They are passed
     * unchanged to LinearLayout.LayoutParams.
     */
    class ButtonLayoutParams(
        val width: Int = 0,
        val height: Int = 0,
        val weight: Float = 0f,
        val leftMargin: Int = 0,
        val rightMargin: Int = 0,
        val topMargin: Int = 0,
        val bottomMargin: Int = 0,
    ) : Serializable
}
