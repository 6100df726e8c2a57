/*
 * Shows the signed-in user's profile in a fixed-size panel: avatar, display name, ID and the
 * channel used to log in, plus a button to switch accounts. The binding is built by hand from the
 * inflated layout. Listeners are wired once the activity is attached, and the user data is filled
 * in when the view is ready. Hiding the background panel finishes the activity, and back is
 * disabled.
 */
package vng.com.sdk.internal.core.ui.fragments.profile

import android.graphics.PorterDuff
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.R
import vng.com.sdk.databinding.FragmentProfileBinding
import vng.com.sdk.databinding.ItemProfileBinding
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.helper.extensions.dpToPx
import vng.com.sdk.internal.core.helper.extensions.setSafeClickListener
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.fragments.switchAccount.SwitchAccountFragment
import vng.com.sdk.internal.core.ui.views.BaseViewListener
import vng.com.sdk.internal.core.ui.views.SDKLayoutBackground

internal class ProfileFragment : BaseFragment<FragmentProfileBinding, ProfileViewModel>() {

    /**
     * The panel is 320 dp high and 343 dp wide, converted to pixels for the current screen
     * density.
     */
    override fun getPreferredHeight(): Int = 320.dpToPx()
    override fun getPreferredWidth(): Int = 343.dpToPx()

    override fun getViewModelClass(): Class<ProfileViewModel> = ProfileViewModel::class.java

    override fun isBackEnabled(): Boolean = false

    /**
     * Every view looked up here must exist, or the method throws a NullPointerException naming the
     * missing resource. imgStatus, tvStatus and lltChannel are checked this way but not kept in
     * the binding.
     */
    override fun createBinding(inflater: LayoutInflater): FragmentProfileBinding {
        val view = inflater.inflate(R.layout.sdk_fragment_profile, null, false)

        // Reports the resource name of a view missing from the inflated layout
        fun missingView(root: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val btnSwitchAccount = ViewBindings.findChildViewById<Button>(view, R.id.btnSwitchAccount)
            ?: missingView(view, R.id.btnSwitchAccount)
        val imgUser = ViewBindings.findChildViewById<ImageView>(view, R.id.imgUser)
            ?: missingView(view, R.id.imgUser)
        val itemProfile = ViewBindings.findChildViewById<View>(view, R.id.itemProfile)
            ?: missingView(view, R.id.itemProfile)
        // These lookups search inside itemProfile, not the root, so these IDs must sit in that
        // nested layout.
        val imgIcon = ViewBindings.findChildViewById<ImageView>(itemProfile, R.id.imgIcon)
            ?: missingView(itemProfile, R.id.imgIcon)
        ViewBindings.findChildViewById<ImageView>(itemProfile, R.id.imgStatus)
            ?: missingView(itemProfile, R.id.imgStatus)
        val tvChannel = ViewBindings.findChildViewById<TextView>(itemProfile, R.id.tvChannel)
            ?: missingView(itemProfile, R.id.tvChannel)
        ViewBindings.findChildViewById<TextView>(itemProfile, R.id.tvStatus)
            ?: missingView(itemProfile, R.id.tvStatus)
        val itemProfileBinding = ItemProfileBinding(itemProfile as ConstraintLayout, imgIcon, tvChannel)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.lltChannel)
            ?: missingView(view, R.id.lltChannel)
        // The root must be an SDKLayoutBackground; it is passed both as the binding root and as
        // its layoutBackground field.
        val layoutBackground = view as SDKLayoutBackground
        val tvUserID = ViewBindings.findChildViewById<TextView>(view, R.id.tvUserID)
            ?: missingView(view, R.id.tvUserID)
        val tvUserName = ViewBindings.findChildViewById<TextView>(view, R.id.tvUserName)
            ?: missingView(view, R.id.tvUserName)
        return FragmentProfileBinding(
            layoutBackground,
            btnSwitchAccount,
            imgUser,
            itemProfileBinding,
            layoutBackground,
            tvUserID,
            tvUserName
        )
    }

    override fun onActivityAttached() {
        super.onActivityAttached()
        // The background's onHidden callback ends the whole host activity.
        binding.layoutBackground.setOnClickListener(object : BaseViewListener {
            override fun onHidden(view: View) {
                baseActivity?.finish()
            }
        })
        // The nav controller is null here if the fragment has no host activity.
        binding.layoutBackground.setFragNavController(baseActivity?.navController)
        // Switching accounts pushes SwitchAccountFragment on top of this one.
        binding.btnSwitchAccount.setSafeClickListener { onSwitchAccountClick(it) }

    }

    override fun onViewReady() {
        super.onViewReady()
        // The label string is parsed as HTML, so markup in it is rendered rather than shown as
        // text.
        binding.btnSwitchAccount.text = Html.fromHtml(
            R.string.u_switch_account_u.getResourceString()
        )
        // When SdkCore holds no user info, every field keeps its layout default.
        SdkCore.getInstance().userInfo.let { userInfo ->
            userInfo?.let {
                // UserInfo carries no avatar URL, so the placeholder shows, cropped to a circle.
                Glide.with(binding.imgUser)
                    .load(null as String?)
                    .placeholder(R.drawable.sdk_ic_avt)
                    .circleCrop()
                    .into(binding.imgUser)
                binding.tvUserName.text = it.displayName
                // For example, a userId of 123 shows as "VGA ID: 123".
                binding.tvUserID.text = "VGA ID: ${it.userId}"
                binding.itemProfile.apply {
                    // The channel icon comes from the login type's style. It is tinted with the
                    // SDK text color using SRC_IN, which keeps the icon's shape and replaces its
                    // colors.
                    imgIcon.setImageResource(it.loginType.style().icon)
                    imgIcon.setColorFilter(
                        imgIcon.resources.getColor(R.color.sdk_text_color),
                        PorterDuff.Mode.SRC_IN
                    )
                    tvChannel.text = it.loginTypeForProfile()
                }
            }
        }
    }

    override fun injectComponent(injectionComponent: UiSubcomponent) {
        injectionComponent.inject(this)
    }

    private fun onSwitchAccountClick(view: View) {
        // The clicked view is not used.
        pushFragment(SwitchAccountFragment())
    }
}
