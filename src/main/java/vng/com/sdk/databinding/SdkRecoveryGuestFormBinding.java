/*
 * Holds the views of the guest recovery form: the back row, the email and password fields, the
 * forgot label, the agree button and the progress overlay. It has no inflate or bind of its own;
 * whoever builds it passes the found views to the constructor, which finds progressLayout by
 * itself.
 */
package vng.com.sdk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import vng.com.sdk.R;
import vng.com.sdk.internal.core.ui.widgets.SDKEditText;

/**
 * Binds sdk_recovery_guest_form; RecoveryGuestFragment looks the views up itself.
 * progressLayout is the overlay shown while a request runs, found under the root.
 */
public final class SdkRecoveryGuestFormBinding implements ViewBinding {

    public final LinearLayout root;
    public final Button btnAgree;
    public final RelativeLayout btnBack;
    public final TextView lblForgot;
    public final SDKEditText txtEmail;
    public final SDKEditText txtPassword;
    public final View progressLayout;

    public SdkRecoveryGuestFormBinding(LinearLayout root, Button btnAgree, RelativeLayout btnBack, TextView lblForgot, SDKEditText txtEmail, SDKEditText txtPassword) {
        this.root = root;
        this.btnAgree = btnAgree;
        this.btnBack = btnBack;
        this.lblForgot = lblForgot;
        this.txtEmail = txtEmail;
        this.txtPassword = txtPassword;
        // findViewById searches the whole tree under root, not only its direct children, and gives
        // null when no view has that id, so progressLayout can be null.
        this.progressLayout = root.findViewById(R.id.progressLayout);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
