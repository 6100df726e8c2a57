/*
 * Wraps a ConstraintLayout given to the constructor and returns it from getRoot. There is no
 * inflate method, so the caller supplies the view.
 */
package vng.com.sdk.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintSimpleBinding implements ViewBinding {

    public final ConstraintLayout root;

    public ConstraintSimpleBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
