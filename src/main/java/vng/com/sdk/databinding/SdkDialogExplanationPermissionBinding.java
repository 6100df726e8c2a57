/*
 * Gives the permission explanation dialog typed references to its title, message and button row.
 * inflate builds the layout without a parent and passes it to bind. bind resolves the three
 * children in order and either returns a complete binding or throws, so no half-filled binding is
 * ever returned.
 */
package vng.com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vng.com.sdk.R;

/**
 * Binds sdk_dialog_explanation_permission: title, message and the row the dialog adds its buttons to.
 */
public final class SdkDialogExplanationPermissionBinding implements ViewBinding {

    public final LinearLayout root;
    public final TextView titleExplanationView;
    public final TextView permissionContent;
    public final LinearLayout lltButtons;

    public SdkDialogExplanationPermissionBinding(LinearLayout root, TextView titleExplanationView, TextView permissionContent, LinearLayout lltButtons) {
        this.root = root;
        this.titleExplanationView = titleExplanationView;
        this.permissionContent = permissionContent;
        this.lltButtons = lltButtons;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SdkDialogExplanationPermissionBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not applied as layout parameters;
        // whatever later holds root supplies them.
        return bind(inflater.inflate(R.layout.sdk_dialog_explanation_permission, null, false));
    }

    /**
     * Looks up each required child; the first missing one is named in the exception.
     */
    public static SdkDialogExplanationPermissionBinding bind(View view) {
        int id;
        // Children are checked in declaration order, so when several are missing the message names
        // the earliest, for example titleExplanationView before lltButtons.
        missingId: {
            id = R.id.titleExplanationView;
            TextView titleExplanationView = ViewBindings.findChildViewById(view, id);
            if (titleExplanationView == null) {
                break missingId;
            }
            id = R.id.permissionContent;
            TextView permissionContent = ViewBindings.findChildViewById(view, id);
            if (permissionContent == null) {
                break missingId;
            }
            id = R.id.lltButtons;
            LinearLayout lltButtons = ViewBindings.findChildViewById(view, id);
            if (lltButtons == null) {
                break missingId;
            }
            return new SdkDialogExplanationPermissionBinding((LinearLayout) view, titleExplanationView, permissionContent, lltButtons);
        }
        // getResourceName gives the full name in package:type/entry form, such as one ending in
        // id/lltButtons, which reads better than the raw integer.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
