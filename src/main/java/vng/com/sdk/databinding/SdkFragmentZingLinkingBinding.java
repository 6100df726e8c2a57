/*
 * Gives the account linking form typed references to its title, its cancel and continue buttons,
 * and its account and password fields. There is no inflate method, so the caller inflates the
 * layout and passes its root to bind. bind resolves the five children in order and either returns
 * the binding or throws, naming the first absent one.
 */
package vng.com.sdk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vng.com.sdk.R;
import vng.com.sdk.internal.core.ui.widgets.SDKEditText;

/**
 * Binds sdk_fragment_zing_linking.
 */
public final class SdkFragmentZingLinkingBinding implements ViewBinding {

    /**
     * This is set from the very view bind received, so getRoot hands back that same view.
     */
    public final LinearLayout root;
    public final TextView lblTitle;
    public final Button btnCancel;
    public final Button btnContinue;
    public final SDKEditText txtAccount;
    public final SDKEditText txtPassword;

    public SdkFragmentZingLinkingBinding(LinearLayout root, TextView lblTitle, Button btnCancel, Button btnContinue, SDKEditText txtAccount, SDKEditText txtPassword) {
        this.root = root;
        this.lblTitle = lblTitle;
        this.btnCancel = btnCancel;
        this.btnContinue = btnContinue;
        this.txtAccount = txtAccount;
        this.txtPassword = txtPassword;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Looks up each required child; the first missing one is named in the exception.
     */
    public static SdkFragmentZingLinkingBinding bind(View view) {
        int id;
        // id is always updated before the lookup, which is what lets the code after the block
        // report the failing child; for example, a missing btnContinue leaves id equal to
        // R.id.btnContinue.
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
            // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
            return new SdkFragmentZingLinkingBinding((LinearLayout) view, lblTitle, btnCancel, btnContinue, txtAccount, txtPassword);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
