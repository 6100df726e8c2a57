/*
 * Holds the views of a layout whose root is an SDKLayoutBackground: a message TextView, a
 * LinearLayout named lltButtons and a second SDKLayoutBackground reference. getRoot returns the
 * root.
 */
package vng.com.sdk.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import vng.com.sdk.internal.core.ui.views.SDKLayoutBackground;

public final class BackgroundTextBinding implements ViewBinding {

    /**
     * The root view.
     */
    public final SDKLayoutBackground root;

    /**
     * The message view.
     */
    public final TextView contentView;

    /**
     * Stored as given, with no null check.
     */
    public final LinearLayout lltButtons;

    /**
     * Kept apart from root, and the constructor does not require the two to be the same view.
     */
    public final SDKLayoutBackground background;

    /**
     * Creates a new BackgroundTextBinding wrapping the supplied root view.
     */
    public BackgroundTextBinding(SDKLayoutBackground root,
                                 TextView contentView,
                                 LinearLayout lltButtons, SDKLayoutBackground background) {
        this.root = root;
        this.contentView = contentView;
        this.lltButtons = lltButtons;
        this.background = background;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
