package vng.com.sdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Here the root is itself a TextView, and getRoot returns it. title is a second TextView held
 * separately.
 */
public final class DualTextBinding implements ViewBinding {

    public final TextView root;
    public final TextView title;

    public DualTextBinding(TextView root, TextView title) {
        this.root = root;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
