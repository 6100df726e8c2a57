package vng.com.sdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Pairs a ConstraintLayout root with one TextView. getRoot returns the root, not the text view.
 */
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
}
