/*
 * Inflates sdk_fragment_secure_account without a parent and binds its LinearLayout root, with the
 * required child containerLayout found beneath it.
 */
package vng.com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vng.com.sdk.R;

/**
 * Root and containerLayout are both LinearLayouts, and getRoot returns root only.
 */
public final class PairLinearBinding implements ViewBinding {

    public final LinearLayout root;
    public final LinearLayout containerLayout;

    public PairLinearBinding(LinearLayout root, LinearLayout containerLayout) {
        this.root = root;
        this.containerLayout = containerLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * No parent is given, so nothing is attached and the root element's layout params are not
     * applied. The caller has to add getRoot() to a parent itself.
     */
    public static PairLinearBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.sdk_fragment_secure_account, null, false);
        // The search runs only beneath the root, so the root cannot match this ID. A missing child
        // leads to the NullPointerException below, which names the ID through getResourceName.
        LinearLayout containerLayout = ViewBindings.findChildViewById(view, R.id.containerLayout);
        if (containerLayout == null) {
            String missingId = view.getResources().getResourceName(R.id.containerLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast runs after the lookup, so a layout whose root is not a LinearLayout fails here
        // with ClassCastException.
        return new PairLinearBinding((LinearLayout) view, containerLayout);
    }
}
