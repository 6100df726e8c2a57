/*
 * Gives the account login form typed references to its two input fields, its login and register
 * buttons, its forgot-password text and its back control. inflate parses the layout without a
 * parent and passes the result to bind, which looks up the six children in a fixed order. bind
 * returns a binding only when every child is found; otherwise it throws, naming the first one
 * missing.
 */
package vng.com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vng.com.sdk.R;
import vng.com.sdk.internal.core.ui.widgets.SDKEditText;

/**
 * Binds sdk_fragment_zing_login.
 */
public final class SdkFragmentZingLoginBinding implements ViewBinding {

    public final LinearLayout root;
    public final SDKEditText txtAccount;
    public final SDKEditText txtPassword;
    public final Button btnLogin;
    public final Button btnRegister;
    public final TextView btnForgot;
    public final RelativeLayout btnBack;

    public SdkFragmentZingLoginBinding(LinearLayout root, SDKEditText txtAccount, SDKEditText txtPassword, Button btnLogin, Button btnRegister, TextView btnForgot, RelativeLayout btnBack) {
        this.root = root;
        this.txtAccount = txtAccount;
        this.txtPassword = txtPassword;
        this.btnLogin = btnLogin;
        this.btnRegister = btnRegister;
        this.btnForgot = btnForgot;
        this.btnBack = btnBack;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SdkFragmentZingLoginBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into layout parameters;
        // those come from whatever container the root is later added to.
        return bind(inflater.inflate(R.layout.sdk_fragment_zing_login, null, false));
    }

    /**
     * Looks up each required child; the first missing one is named in the exception.
     */
    public static SdkFragmentZingLoginBinding bind(View view) {
        int id;
        // The lookups search the descendants of view; if txtPassword and btnBack were both
        // missing, the exception would name txtPassword, because it comes first.
        missingId: {
            id = R.id.txtAccount;
            SDKEditText txtAccount = ViewBindings.findChildViewById(view, id);
            if (txtAccount == null) {
                break missingId;
            }
            id = R.id.txtPassword;
            SDKEditText txtPassword = ViewBindings.findChildViewById(view, id);
            if (txtPassword == null) {
                break missingId;
            }
            id = R.id.btnLogin;
            Button btnLogin = ViewBindings.findChildViewById(view, id);
            if (btnLogin == null) {
                break missingId;
            }
            id = R.id.btnRegister;
            Button btnRegister = ViewBindings.findChildViewById(view, id);
            if (btnRegister == null) {
                break missingId;
            }
            id = R.id.btnForgot;
            TextView btnForgot = ViewBindings.findChildViewById(view, id);
            if (btnForgot == null) {
                break missingId;
            }
            id = R.id.btnBack;
            RelativeLayout btnBack = ViewBindings.findChildViewById(view, id);
            if (btnBack == null) {
                break missingId;
            }
            // The cast requires the layout root to be a LinearLayout; otherwise it throws
            // ClassCastException.
            return new SdkFragmentZingLoginBinding((LinearLayout) view, txtAccount, txtPassword, btnLogin, btnRegister, btnForgot, btnBack);
        }
        // getResourceName gives the id's full name, so the message ends with id/ followed by the
        // entry name, such as btnLogin.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
