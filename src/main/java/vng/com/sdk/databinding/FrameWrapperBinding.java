/*
 * Holds a FrameLayout given to the constructor and returns it from getRoot. No child views are
 * bound.
 */
package vng.com.sdk.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameWrapperBinding implements ViewBinding {

    public final FrameLayout root;

    public FrameWrapperBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
