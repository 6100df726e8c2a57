package vng.com.sdk.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The ConstraintLayout root is this binding's only view, and getRoot returns that same instance.
 */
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
}
