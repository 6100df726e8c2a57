/*
 * Holds typed references to the email forgot-password form's views, all supplied through the
 * constructor because no lookup method exists.
 */
package vng.com.sdk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import vng.com.sdk.internal.core.ui.widgets.SDKEditText;

/**
 * Binds sdk_fragment_email_forgot_password; ForgotPasswordFragment looks the views up itself.
 * rootView is the root under the name the fragment reads.
 */
public final class FragmentEmailForgotPasswordBinding implements ViewBinding {

    public final LinearLayout root;
    public final Button btnAgree;
    public final RelativeLayout btnBack;
    public final SDKEditText edtEmail;
    public final LinearLayout rootView;

    /**
     * Arguments are stored unchecked, and rootView has no parameter of its own.
     */
    public FragmentEmailForgotPasswordBinding(LinearLayout root, Button btnAgree, RelativeLayout btnBack, SDKEditText edtEmail) {
        this.root = root;
        this.btnAgree = btnAgree;
        this.btnBack = btnBack;
        this.edtEmail = edtEmail;
        // Both fields come from one argument, so root and rootView are always the same object.
        this.rootView = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
