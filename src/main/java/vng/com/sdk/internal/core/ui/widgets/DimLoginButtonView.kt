/*
 * Builds a login button with one fixed look from a LoginType's dim style. Inflating the layout
 * attaches it to this view. The init block then applies the icon, title, text colour and
 * background once. A -1 value keeps the layout's default, except for the icon and title, which are
 * hidden instead. Mode changes are ignored, so the look set at construction stays.
 */
package vng.com.sdk.internal.core.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import vng.com.sdk.databinding.SdkPlaynowDimModeBinding
import vng.com.sdk.internal.core.data.models.LoginButtonMode
import vng.com.sdk.internal.core.enums.LoginType

class DimLoginButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    info: LoginType
) : LoginButtonBase(context, attrs, defStyleAttr){

    /**
     * Property initialisers and init blocks run in source order, so the binding exists before init
     * reads it.
     */
    private var binding: SdkPlaynowDimModeBinding =
        SdkPlaynowDimModeBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val config = info.dimStyle()
        // A null dim style also hides the icon, while the title depends only on titleRes.
        if (config!= null && config.icon!= -1){
            binding.imageView.setImageResource(config.icon)
        }else
            binding.imageView.visibility = View.GONE

        if (info.titleRes() != -1){
            binding.lblTitle.setText(info.titleRes())
        } else
            binding.lblTitle.visibility = View.GONE

        if (config != null && config.textColor != -1){
            binding.lblTitle.setTextColor (ContextCompat.getColor(context, config.textColor))
        }

        if (config != null && config.backgroundColor != -1){
            setBackgroundResource(config.backgroundColor)
        }
    }

    // The dim button keeps the same look in every mode.
    override fun setLoginButtonMode(mode: LoginButtonMode) {

    }
}
