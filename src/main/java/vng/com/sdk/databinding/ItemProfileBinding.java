/*
 * Holds typed references to one profile row's root, icon and channel label, stored as given by the
 * constructor; a FragmentProfileBinding carries one of these.
 */
package vng.com.sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the login channel row included in sdk_fragment_profile.
 */
public final class ItemProfileBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ImageView imgIcon;
    public final TextView tvChannel;

    public ItemProfileBinding(ConstraintLayout root, ImageView imgIcon, TextView tvChannel) {
        this.root = root;
        this.imgIcon = imgIcon;
        this.tvChannel = tvChannel;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
