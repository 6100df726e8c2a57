package vng.com.sdk.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Root and lltContent are both LinearLayouts, and getRoot returns root only.
 */
public final class DoubleLinearBinding implements ViewBinding {

    public final LinearLayout root;
    public final LinearLayout lltContent;

    public DoubleLinearBinding(LinearLayout root, LinearLayout lltContent) {
        this.root = root;
        this.lltContent = lltContent;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
