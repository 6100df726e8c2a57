/*
 * Wraps a LinearLayout root that getRoot returns. The constructor also takes an ImageView and a
 * TextView.
 */
package vng.com.sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearImageBinding implements ViewBinding {

    public final LinearLayout root;

    public LinearImageBinding(LinearLayout root, ImageView image,
                              TextView body) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
