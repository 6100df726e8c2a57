package vng.com.sdk.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the ConstraintLayout root, and getRoot returns it as given.
 */
public final class ConstraintPanelBinding implements ViewBinding {

    public final ConstraintLayout root;

    public ConstraintPanelBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
