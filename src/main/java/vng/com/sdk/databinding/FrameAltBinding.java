/*
 * Inflates sdk_fragment_empty on its own and wraps its FrameLayout root.
 */
package vng.com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import vng.com.sdk.R;

public final class FrameAltBinding implements ViewBinding {

    public final FrameLayout root;

    public FrameAltBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * With no parent, nothing is attached and the layout params on the root element are not
     * applied. A root of another type throws ClassCastException at the cast.
     */
    public static FrameAltBinding inflate(LayoutInflater inflater) {
        return new FrameAltBinding((FrameLayout) inflater.inflate(R.layout.sdk_fragment_empty, null, false));
    }
}
