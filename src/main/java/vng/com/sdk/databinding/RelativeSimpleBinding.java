/*
 * Wraps a RelativeLayout root that getRoot returns. The constructor also accepts a TextView and
 * two further views.
 */
package vng.com.sdk.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class RelativeSimpleBinding implements ViewBinding {

    public final RelativeLayout root;

    public RelativeSimpleBinding(RelativeLayout root, TextView label,
                                 View content, View padding) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
