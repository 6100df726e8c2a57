package vng.com.sdk.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only the FrameLayout root, which getRoot returns as given.
 */
public final class FramePanelBinding implements ViewBinding {

    public final FrameLayout root;

    public FramePanelBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
