/*
 * Holds typed references to the profile screen's views, including a nested ItemProfileBinding for
 * the channel row. The constructor stores what it is given and performs no lookups or checks.
 */
package vng.com.sdk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import vng.com.sdk.internal.core.ui.views.SDKLayoutBackground;

/**
 * Binds sdk_fragment_profile; ProfileFragment looks the views up itself.
 */
public final class FragmentProfileBinding implements ViewBinding {

    public final SDKLayoutBackground root;
    public final Button btnSwitchAccount;
    public final ImageView imgUser;
    /**
     * This is a whole binding rather than a view, so the row's own root and children are reached
     * through it.
     */
    public final ItemProfileBinding itemProfile;
    public final SDKLayoutBackground layoutBackground;
    public final TextView tvUserID;
    public final TextView tvUserName;

    /**
     * root and layoutBackground are separate parameters, and nothing here requires them to be
     * either distinct or equal.
     */
    public FragmentProfileBinding(SDKLayoutBackground root, Button btnSwitchAccount, ImageView imgUser, ItemProfileBinding itemProfile, SDKLayoutBackground layoutBackground, TextView tvUserID, TextView tvUserName) {
        this.root = root;
        this.btnSwitchAccount = btnSwitchAccount;
        this.imgUser = imgUser;
        this.itemProfile = itemProfile;
        this.layoutBackground = layoutBackground;
        this.tvUserID = tvUserID;
        this.tvUserName = tvUserName;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
