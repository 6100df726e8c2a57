/*
 * Gives the email linking form typed references to its title, two buttons and three input fields.
 * inflate builds the layout with no parent and passes it to bind, which resolves the six children
 * in a fixed order. bind either returns the finished binding or throws, naming the first child not
 * found. The fields are final and set once, so a binding always refers to the views of the single
 * layout it was built from.
 */
package vng.com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vng.com.sdk.R;
import vng.com.sdk.internal.core.ui.widgets.SDKEditText;

/**
 * Binds sdk_fragment_email_linking.
 */
public final class SdkFragmentEmailLinkingBinding implements ViewBinding {

    public final LinearLayout root;
    public final TextView lblTitle;
    public final Button btnCancel;
    public final Button btnContinue;
    public final SDKEditText txtAccount;
    public final SDKEditText txtPassword;
    public final SDKEditText txtRePassword;

    public SdkFragmentEmailLinkingBinding(LinearLayout root, TextView lblTitle, Button btnCancel, Button btnContinue, SDKEditText txtAccount, SDKEditText txtPassword, SDKEditText txtRePassword) {
        this.root = root;
        this.lblTitle = lblTitle;
        this.btnCancel = btnCancel;
        this.btnContinue = btnContinue;
        this.txtAccount = txtAccount;
        this.txtPassword = txtPassword;
        this.txtRePassword = txtRePassword;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SdkFragmentEmailLinkingBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes yield no layout parameters until
        // the root is added somewhere.
        return bind(inflater.inflate(R.layout.sdk_fragment_email_linking, null, false));
    }

    /**
     * Looks up each required child; the first missing one is named in the exception.
     */
    public static SdkFragmentEmailLinkingBinding bind(View view) {
        int id;
        // Each step sets id and then looks it up; a null result breaks out with id still naming
        // that child, and the code after the block turns it into the message.
        missingId: {
            id = R.id.lblTitle;
            TextView lblTitle = ViewBindings.findChildViewById(view, id);
            if (lblTitle == null) {
                break missingId;
            }
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(view, id);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.btnContinue;
            Button btnContinue = ViewBindings.findChildViewById(view, id);
            if (btnContinue == null) {
                break missingId;
            }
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
            // txtRePassword is checked last, so it is named only when the five views before it all
            // exist.
            id = R.id.txtRePassword;
            SDKEditText txtRePassword = ViewBindings.findChildViewById(view, id);
            if (txtRePassword == null) {
                break missingId;
            }
            // This throws ClassCastException if the layout root is not a LinearLayout.
            return new SdkFragmentEmailLinkingBinding((LinearLayout) view, lblTitle, btnCancel, btnContinue, txtAccount, txtPassword, txtRePassword);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
