/*
 * Wraps the sdk_app_inbox_empty layout, whose root must be a ConstraintLayout. getRoot returns
 * that root, and no child views are bound.
 */
package vng.com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import vng.com.sdk.R;

public final class ConstraintRootBinding implements ViewBinding {

    public final ConstraintLayout root;

    /**
     * Creates a new ConstraintRootBinding wrapping the supplied root view.
     */
    public ConstraintRootBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates detached, using parent only for layout params, then adds the view to parent when
     * attachToParent is true. The returned binding always wraps the inflated root, never parent. A
     * null parent with attachToParent true throws NullPointerException.
     */
    public static ConstraintRootBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.sdk_app_inbox_empty, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ConstraintRootBinding((ConstraintLayout) view);
    }
}
