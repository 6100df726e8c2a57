/*
 * Inflates sdk_app_inbox_error and binds its ConstraintLayout root together with the required
 * child TextView whose ID is text.
 */
package vng.com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vng.com.sdk.R;

public final class ConstraintTextBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final TextView text;

    public ConstraintTextBinding(ConstraintLayout root, TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Attaching happens before the lookup, so when attachToParent is true and the text view is
     * missing, the view is already in parent when the method throws.
     */
    public static ConstraintTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.sdk_app_inbox_error, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The search runs only beneath the root, so the root itself can never match R.id.text.
        TextView text = ViewBindings.findChildViewById(view, R.id.text);
        if (text == null) {
            // getResourceName turns the numeric ID into its full name for the exception message.
            String missingId = view.getResources().getResourceName(R.id.text);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ConstraintTextBinding((ConstraintLayout) view, text);
    }
}
