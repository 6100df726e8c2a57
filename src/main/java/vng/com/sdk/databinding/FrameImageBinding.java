/*
 * Binds a FrameLayout root and an ImageView named image, both taken from the views passed to the
 * constructor. getRoot returns the FrameLayout, and neither field is checked for null.
 */
package vng.com.sdk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FrameImageBinding implements ViewBinding {

    public final FrameLayout root;
    public final ImageView image;

    public FrameImageBinding(FrameLayout root,
                             View trailingLayout, ImageView leading,
                             ImageView image, LinearLayout trailing,
                             TextView html, TextView label) {
        this.root = root;
        this.image = image;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
