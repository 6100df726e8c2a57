/*
 * Inflates sdk_fragment_guest_login without a parent and wraps its FrameLayout root.
 */
package vng.com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import vng.com.sdk.R;

public final class FramePanelBinding implements ViewBinding {

    public final FrameLayout root;

    public FramePanelBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * A null parent means nothing is attached and the root element's layout params are dropped. A
     * root of another type throws ClassCastException.
     */
    public static FramePanelBinding inflate(LayoutInflater inflater) {
        return new FramePanelBinding((FrameLayout) inflater.inflate(R.layout.sdk_fragment_guest_login, null, false));
    }
}
