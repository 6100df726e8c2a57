/*
 * Wraps an already-inflated loading overlay in typed references to its panel and label. There is
 * no inflate, so bind is the only way in from a view, and it throws rather than returning a
 * partial binding.
 */
package vng.com.sdk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vng.com.sdk.R;

/**
 * Binds sdk_layout_loading, the full-screen loading overlay included by sdk_activity_main.
 */
public final class LoadingBinding implements ViewBinding {

    public final FrameLayout root;
    public final LinearLayout loading;
    public final TextView textView;

    public LoadingBinding(FrameLayout root, LinearLayout loading, TextView textView) {
        this.root = root;
        this.loading = loading;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Looks up each required child; the first missing one is named in the exception.
     */
    public static LoadingBinding bind(View view) {
        int id;
        // view must be the overlay's FrameLayout itself, because the children are searched beneath
        // it and the same view is cast to become root.
        missingId: {
            id = R.id.loading;
            LinearLayout loading = ViewBindings.findChildViewById(view, id);
            if (loading == null) {
                break missingId;
            }
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView == null) {
                break missingId;
            }
            return new LoadingBinding((FrameLayout) view, loading, textView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
