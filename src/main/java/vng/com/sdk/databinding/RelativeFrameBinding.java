/*
 * Inflates sdk_activity_main and binds its RelativeLayout root, a FrameLayout, a footer
 * RelativeLayout, and an included view that is wrapped by LoadingBinding.bind. The lookups run in
 * the order frame, content, footer, and the first one missing stops the rest.
 */
package vng.com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vng.com.sdk.R;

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

    /**
     * Required, like frame and content; inflate throws if it is absent.
     */
    public final RelativeLayout footer;

    /**
     * Creates a new RelativeFrameBinding wrapping the supplied root view.
     */
    public RelativeFrameBinding(RelativeLayout rootView,
                                FrameLayout frame,
                                LoadingBinding content,
                                RelativeLayout footer) {
        this.root = rootView;
        this.frame = frame;
        this.content = content;
        this.footer = footer;
    }

    @Override
    public View getRoot() {
        return root;
    }


    /**
     * Inflates sdk_activity_main, the host layout of MainActivity.
     */
    public static RelativeFrameBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.sdk_activity_main, null, false);
        // Tracks the lookup in progress, so the code after the labelled block can name the missing
        // view.
        int id;
        // break missingId leaves the block at the first failed lookup and falls through to the
        // throw. The return inside the block is the only other way out.
        missingId: {
            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(view, id);
            if (frame == null) {
                break missingId;
            }
            id = R.id.content;
            // Found as a plain View and handed to LoadingBinding.bind, which turns it into its own
            // binding. bind runs only after footer is found as well.
            View content = ViewBindings.findChildViewById(view, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.footer;
            RelativeLayout footer = ViewBindings.findChildViewById(view, id);
            if (footer == null) {
                break missingId;
            }
            return new RelativeFrameBinding((RelativeLayout) view, frame, LoadingBinding.bind(content), footer);
        }
        // Example: if footer is absent, id is R.id.footer here, and the message ends with that
        // view's full resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
