/*
 * Gives the guest forgot-password form typed references to its confirm button, back control and
 * email field. inflate builds the layout with no parent and passes it to bind, which checks the
 * three children one by one. bind either returns a complete binding or throws, naming the first
 * missing child.
 */
package vng.com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vng.com.sdk.R;
import vng.com.sdk.internal.core.ui.widgets.SDKEditText;

/**
 * Binds sdk_fragment_guest_forgot_password.
 */
public final class SdkFragmentGuestForgotPasswordBinding implements ViewBinding {

    public final LinearLayout root;
    public final Button btnAgree;
    public final RelativeLayout btnBack;
    public final SDKEditText txtEmail;

    public SdkFragmentGuestForgotPasswordBinding(LinearLayout root, Button btnAgree, RelativeLayout btnBack, SDKEditText txtEmail) {
        this.root = root;
        this.btnAgree = btnAgree;
        this.btnBack = btnBack;
        this.txtEmail = txtEmail;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SdkFragmentGuestForgotPasswordBinding inflate(LayoutInflater inflater) {
        // The null parent leaves the root without layout parameters from the layout file until it
        // is added to a container.
        return bind(inflater.inflate(R.layout.sdk_fragment_guest_forgot_password, null, false));
    }

    /**
     * Looks up each required child; the first missing one is named in the exception.
     */
    public static SdkFragmentGuestForgotPasswordBinding bind(View view) {
        int id;
        missingId: {
            // Children are checked in the order btnAgree, btnBack, txtEmail, so a missing btnAgree
            // is reported even if the other two are missing too.
            id = R.id.btnAgree;
            Button btnAgree = ViewBindings.findChildViewById(view, id);
            if (btnAgree == null) {
                break missingId;
            }
            id = R.id.btnBack;
            RelativeLayout btnBack = ViewBindings.findChildViewById(view, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.txtEmail;
            SDKEditText txtEmail = ViewBindings.findChildViewById(view, id);
            if (txtEmail == null) {
                break missingId;
            }
            // This fails with ClassCastException if the layout root is not a LinearLayout.
            return new SdkFragmentGuestForgotPasswordBinding((LinearLayout) view, btnAgree, btnBack, txtEmail);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
