/*
 * Holds a ConstraintLayout root, a LinearLayout named content and two TextViews, textTop and
 * textBottom, all supplied by the caller. getRoot returns root, and nothing here checks the views
 * for null.
 */
package vng.com.sdk.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DetailBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final LinearLayout content;
    public final TextView textTop;
    public final TextView textBottom;

    public DetailBinding(ConstraintLayout root, LinearLayout content,
                         TextView textTop, TextView textBottom) {
        this.root = root;
        this.content = content;
        this.textTop = textTop;
        this.textBottom = textBottom;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
