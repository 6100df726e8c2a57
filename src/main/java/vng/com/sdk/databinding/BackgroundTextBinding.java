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
     * The title view.
     */
    public final TextView title;

    public final LinearLayout body;

    /**
     * Stored separately from root even though both have the type SDKLayoutBackground. getRoot
     * always returns root, never this field.
     */
    public final SDKLayoutBackground backgroundView;

    /**
     * Creates a new BackgroundTextBinding wrapping the supplied root view.
     */
    public BackgroundTextBinding(SDKLayoutBackground root,
                                 TextView title,
                                 LinearLayout body, SDKLayoutBackground backgroundView) {
        this.root = root;
        this.title = title;
        this.body = body;
        this.backgroundView = backgroundView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
