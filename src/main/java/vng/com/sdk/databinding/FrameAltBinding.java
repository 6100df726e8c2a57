package vng.com.sdk.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only the FrameLayout root, which getRoot returns.
 */
public final class FrameAltBinding implements ViewBinding {

    public final FrameLayout root;

    public FrameAltBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
