/*
 * Wraps the sdk_app_inbox_loading layout, whose root must be a ConstraintLayout. No child views
 * are looked up.
 */
package vng.com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import vng.com.sdk.R;

public final class ConstraintCardBinding implements ViewBinding {

    public final ConstraintLayout root;

    public ConstraintCardBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Passes parent to inflate so the root gets layout params from it, but attaches the view only
     * when attachToParent is true. In both cases the binding wraps the inflated root, not parent.
     * A null parent with attachToParent true throws NullPointerException.
     */
    public static ConstraintCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.sdk_app_inbox_loading, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ConstraintCardBinding((ConstraintLayout) view);
    }
}
