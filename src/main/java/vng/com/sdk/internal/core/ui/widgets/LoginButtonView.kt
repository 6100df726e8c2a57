/*
 * Renders a login button for a LoginType in one of several layouts. Styling happens only in
 * setLoginButtonMode. It first reapplies the type's base style through applyStyle, then per mode
 * sets the icon's centring rule, the title container's start margin and visibility, and which
 * title string shows. HIGHLIGHT layers the optional highlight style on top of the base one. Each
 * branch reuses the views' existing RelativeLayout params, so rules and margins carry over from
 * one call to the next unless a branch resets them.
 */
package vng.com.sdk.internal.core.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import vng.com.sdk.databinding.SdkLoginButtonViewBinding
import vng.com.sdk.internal.core.data.models.LoginButtonMode
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.enums.MenuItem
import vng.com.sdk.internal.core.helper.extensions.dpToPx

class LoginButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val loginType: LoginType,
) : LoginButtonBase(context, attrs, defStyleAttr) {

    private var binding: SdkLoginButtonViewBinding =
        SdkLoginButtonViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Used only when a view's params are not RelativeLayout params and fresh ones must be built.
     */
    private val buttonSizePx: Int = 24.dpToPx()
    private val startMarginPx = 8.dpToPx()

    /**
     * A value of -1 means "unset". An unset icon or title is hidden (HIGHLIGHT keeps the base
     * icon's visibility). An unset colour or background leaves the previous one in place.
     */
    private fun applyStyle(binding: SdkLoginButtonViewBinding, config: MenuItem) {
        // This method only ever sets GONE, never VISIBLE, so a view hidden by an earlier call
        // stays hidden even when a later style supplies a value.
        if (config.icon != -1) {
            binding.imgIcon.setImageResource(config.icon)
        } else {
            binding.imgIcon.visibility = View.GONE
        }

        // The title comes from loginType, not config, so in HIGHLIGHT this sets the base title,
        // and that is overwritten afterwards.
        if (loginType.titleRes() != -1) {
            binding.tvName.setText(loginType.titleRes())
        } else {
            binding.tvName.visibility = View.GONE
        }

        if (config.textColor != -1) {
            binding.tvName.setTextColor(ContextCompat.getColor(context, config.textColor))
        }

        if (config.backgroundColor != -1) {
            setBackgroundResource(config.backgroundColor)
        }
    }

    override fun setLoginButtonMode(mode: LoginButtonMode) {
        // Runs on every call, so leaving HIGHLIGHT restores base colours only where the base style
        // sets them. For example, if the base textColor is -1, the highlight text colour stays in
        // place.
        applyStyle(binding, loginType.style())
        when (mode) {
            LoginButtonMode.LONG -> {
                // Cấu hình icon
                val iconLayoutParams = (binding.imgIcon.layoutParams as? RelativeLayout.LayoutParams)
                    ?: RelativeLayout.LayoutParams(buttonSizePx, buttonSizePx).apply {
                        leftMargin = startMarginPx
                    }
                // SHORT_WITHOUT_TEXT adds CENTER_IN_PARENT to this same params object, so the rule
                // must be removed or the icon would stay centred after switching modes.
                iconLayoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT)
                // Assigning the params back makes the view pick up the changed rules on its next
                // layout.
                binding.imgIcon.layoutParams = iconLayoutParams

                // Cấu hình title
                val nameLayoutParams = (binding.title.layoutParams as? RelativeLayout.LayoutParams)
                    ?: RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                    )
                nameLayoutParams.setMarginStart(0.dpToPx()) // Khoảng cách từ icon
                binding.tvName.setText(loginType.titleRes())
                binding.title.layoutParams = nameLayoutParams
                binding.title.visibility = View.VISIBLE
            }

            // Same icon placement as LONG, but the title sits 27dp from the start and uses the
            // short title.
            LoginButtonMode.SHORT -> {
                // Cấu hình icon
                val iconLayoutParams = (binding.imgIcon.layoutParams as? RelativeLayout.LayoutParams)
                    ?: RelativeLayout.LayoutParams(buttonSizePx, buttonSizePx).apply {
                        leftMargin = startMarginPx
                    }
                iconLayoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT)
                binding.imgIcon.layoutParams = iconLayoutParams

                // Cấu hình title
                val nameLayoutParams = (binding.title.layoutParams as? RelativeLayout.LayoutParams)
                    ?: RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                    )
                nameLayoutParams.setMarginStart(27.dpToPx()) // Khoảng cách từ icon
                binding.tvName.setText(loginType.shortTitleRes())
                binding.title.layoutParams = nameLayoutParams
                binding.title.visibility = View.VISIBLE
            }

            LoginButtonMode.SHORT_WITHOUT_TEXT -> {
                // Cấu hình icon
                val iconLayoutParams = (binding.imgIcon.layoutParams as? RelativeLayout.LayoutParams)
                    ?: RelativeLayout.LayoutParams(buttonSizePx, buttonSizePx).apply {
                        leftMargin = startMarginPx
                    }
                // The icon is centred and the title container is hidden, giving an icon-only
                // button.
                iconLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                binding.imgIcon.layoutParams = iconLayoutParams

                // Cấu hình title
                binding.tvName.setText(loginType.shortTitleRes())
                // Hides the container, not tvName, so other modes can show it again by setting the
                // container to VISIBLE.
                binding.title.visibility = View.GONE
            }

            LoginButtonMode.HIGHLIGHT -> {

                // With no highlight style, the base style from the start of the call is kept
                // unchanged.
                loginType.highlightStyle()?.let {
                    // Traced: the base icon is shown, the highlight icon is -1, so applyStyle sets
                    // it GONE; restoring brings back the base image, because setImageResource was
                    // never called.
                    val iconVisibility = binding.imgIcon.visibility
                    applyStyle(binding, it)
                    if (it.icon == -1) binding.imgIcon.visibility = iconVisibility
                }
                // Cấu hình icon
                val iconLayoutParams = (binding.imgIcon.layoutParams as? RelativeLayout.LayoutParams)
                    ?: RelativeLayout.LayoutParams(buttonSizePx, buttonSizePx).apply {
                        leftMargin = startMarginPx
                    }
                iconLayoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT)
                binding.imgIcon.layoutParams = iconLayoutParams

                // Cấu hình title
                val nameLayoutParams = (binding.title.layoutParams as? RelativeLayout.LayoutParams)
                    ?: RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                    )
                nameLayoutParams.setMarginStart(0.dpToPx()) // Khoảng cách từ icon
                // The highlight title wins when set, so a highlight title of -1 falls back to the
                // base titleRes.
                val title = loginType.highlightStyle()?.title?.takeIf { it != -1 }
                    ?: loginType.titleRes()
                binding.tvName.setText(title)
                binding.title.layoutParams = nameLayoutParams
                binding.title.visibility = View.VISIBLE
            }

            else -> {}
        }
    }

}
