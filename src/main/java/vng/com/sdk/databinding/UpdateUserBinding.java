/*
 * Holds the update-user form's root with its cancel and OK buttons, its scroll view and its table.
 * All of them are passed in already found, since nothing here inflates or looks anything up, and
 * getRoot hands back the root the constructor received.
 */
package vng.com.sdk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

/**
 * Binds sdk_fragment_update_user; UpdateUserFragment looks the views up itself.
 */
public final class UpdateUserBinding implements ViewBinding {

    public final RelativeLayout root;
    public final Button btnCancel;
    public final Button btnOK;
    public final ScrollView scrollview;
    public final LinearLayout table;

    public UpdateUserBinding(RelativeLayout root, Button btnCancel, Button btnOK, ScrollView scrollview, LinearLayout table) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnOK = btnOK;
        this.scrollview = scrollview;
        this.table = table;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
