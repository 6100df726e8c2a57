package vng.com.sdk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * content is a nested binding, so the included layout's views are reached through content rather
 * than through fields here.
 */
public final class RelativeFrameBinding implements ViewBinding {

    /**
     * The root view.
     */
    public final RelativeLayout root;

    /**
     * The frame view.
     */
    public final FrameLayout frame;

    /**
     * The binding for the included content layout.
     */
    public final LoadingBinding content;

    public final RelativeLayout footer;

    /**
     * Creates a new RelativeFrameBinding wrapping the supplied root view.
     */
    public RelativeFrameBinding(RelativeLayout rootView,
                                FrameLayout frame,
                                LoadingBinding content,
                                RelativeLayout footer) {
        // The rootView argument becomes root, which getRoot returns.
        this.root = rootView;
        this.frame = frame;
        this.content = content;
        this.footer = footer;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
