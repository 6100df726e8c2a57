/*
 * Holds typed references to the email login screen's views, handed in by whoever built them. There
 * is no inflate or bind, so the constructor stores exactly what it receives, with no null or type
 * checks, and getRoot returns the root passed to it.
 */
package vng.com.sdk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import vng.com.sdk.internal.core.ui.widgets.SDKEditText;

/**
 * Binds sdk_fragment_email_login; EmailLoginFragment looks the views up itself.
 */
public final class EmailLoginBinding implements ViewBinding {

    public final LinearLayout root;
    public final RelativeLayout btnBack;
    public final TextView btnForgot;
    public final Button btnLogin;
    public final Button btnRegister;
    public final SDKEditText edtEmail;
    public final SDKEditText edtPassword;

    /**
     * Every argument is stored as given, so a null argument stays null in its field.
     */
    public EmailLoginBinding(LinearLayout root, RelativeLayout btnBack, TextView btnForgot, Button btnLogin, Button btnRegister, SDKEditText edtEmail, SDKEditText edtPassword) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnForgot = btnForgot;
        this.btnLogin = btnLogin;
        this.btnRegister = btnRegister;
        this.edtEmail = edtEmail;
        this.edtPassword = edtPassword;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
