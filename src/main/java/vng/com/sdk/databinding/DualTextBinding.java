package vng.com.sdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Here the root is itself a TextView, and getRoot returns it. subtitle is a second TextView held
 * separately.
 */
public final class DualTextBinding implements ViewBinding {

    public final TextView root;
    public final TextView subtitle;

    public DualTextBinding(TextView root, TextView subtitle) {
        this.root = root;
        this.subtitle = subtitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
