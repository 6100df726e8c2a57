package vng.com.sdk.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Root and secondary are both LinearLayouts, and getRoot returns root only.
 */
public final class PairLinearBinding implements ViewBinding {

    public final LinearLayout root;
    public final LinearLayout secondary;

    public PairLinearBinding(LinearLayout root, LinearLayout secondary) {
        this.root = root;
        this.secondary = secondary;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
