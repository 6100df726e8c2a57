/*
 * Gives the email registration form typed references to its three inputs, its back control and its
 * register button. inflate parses the layout without a parent and passes the view to bind. bind
 * finds the five children in a fixed order and returns them with the root, or throws at the first
 * one absent, in which case no binding is built.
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
 * Binds sdk_fragment_email_register.
 */
public final class SdkFragmentEmailRegisterBinding implements ViewBinding {

    public final LinearLayout root;
    public final SDKEditText editEmail;
    public final SDKEditText edtPassword;
    public final SDKEditText edtRePassword;
    public final RelativeLayout btnBack;
    public final Button btnRegister;

    public SdkFragmentEmailRegisterBinding(LinearLayout root, SDKEditText editEmail, SDKEditText edtPassword, SDKEditText edtRePassword, RelativeLayout btnBack, Button btnRegister) {
        this.root = root;
        this.editEmail = editEmail;
        this.edtPassword = edtPassword;
        this.edtRePassword = edtRePassword;
        this.btnBack = btnBack;
        this.btnRegister = btnRegister;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SdkFragmentEmailRegisterBinding inflate(LayoutInflater inflater) {
        // Passing null as parent means the root's layout_ attributes are not converted into layout
        // parameters.
        return bind(inflater.inflate(R.layout.sdk_fragment_email_register, null, false));
    }

    /**
     * Looks up each required child; the first missing one is named in the exception.
     */
    public static SdkFragmentEmailRegisterBinding bind(View view) {
        int id;
        // Order matters only for the message: if editEmail and btnBack were both missing, the
        // exception would name editEmail, since it is checked first.
        missingId: {
            id = R.id.editEmail;
            SDKEditText editEmail = ViewBindings.findChildViewById(view, id);
            if (editEmail == null) {
                break missingId;
            }
            id = R.id.edtPassword;
            SDKEditText edtPassword = ViewBindings.findChildViewById(view, id);
            if (edtPassword == null) {
                break missingId;
            }
            id = R.id.edtRePassword;
            SDKEditText edtRePassword = ViewBindings.findChildViewById(view, id);
            if (edtRePassword == null) {
                break missingId;
            }
            id = R.id.btnBack;
            RelativeLayout btnBack = ViewBindings.findChildViewById(view, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.btnRegister;
            Button btnRegister = ViewBindings.findChildViewById(view, id);
            if (btnRegister == null) {
                break missingId;
            }
            // The view passed in becomes root through a cast, so the layout's root must be a
            // LinearLayout or a ClassCastException is thrown here.
            return new SdkFragmentEmailRegisterBinding((LinearLayout) view, editEmail, edtPassword, edtRePassword, btnBack, btnRegister);
        }
        // This is reached only by a break; getResourceName turns id into its full resource name
        // for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
