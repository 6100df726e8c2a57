/*
 * Binds a screen whose root is an SDKLayoutBackground holding a checkbox, a link text and an OK
 * button. inflate creates the layout with no parent and binds it; bind requires the three
 * children, then passes the one root view in as both root and layout, so either field reaches the
 * background.
 */
package vng.com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vng.com.sdk.R;
import vng.com.sdk.internal.core.ui.views.SDKLayoutBackground;

/**
 * Binds sdk_vn_p13. The root is the background view, held a second time as layout.
 */
public final class SdkVnP13Binding implements ViewBinding {

    public final SDKLayoutBackground root;
    public final SDKLayoutBackground layout;
    public final CheckBox checkbox;
    public final TextView linkContent;
    public final Button btnOK;

    public SdkVnP13Binding(SDKLayoutBackground root, SDKLayoutBackground layout, CheckBox checkbox, TextView linkContent, Button btnOK) {
        this.root = root;
        this.layout = layout;
        this.checkbox = checkbox;
        this.linkContent = linkContent;
        this.btnOK = btnOK;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SdkVnP13Binding inflate(LayoutInflater inflater) {
        // With a null parent the root comes back unattached, so the caller must add getRoot() to a
        // container or window itself.
        return bind(inflater.inflate(R.layout.sdk_vn_p13, null, false));
    }

    /**
     * Looks up each required child; the first missing one is named in the exception.
     */
    public static SdkVnP13Binding bind(View view) {
        int id;
        // The first failed lookup breaks to the throw with id naming that view; checkbox is tried
        // first, then linkContent, then btnOK.
        missingId: {
            id = R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(view, id);
            if (checkbox == null) {
                break missingId;
            }
            id = R.id.linkContent;
            TextView linkContent = ViewBindings.findChildViewById(view, id);
            if (linkContent == null) {
                break missingId;
            }
            id = R.id.btnOK;
            Button btnOK = ViewBindings.findChildViewById(view, id);
            if (btnOK == null) {
                break missingId;
            }
            // The cast needs the inflated root to be an SDKLayoutBackground; root and layout are
            // one object, so a change made through either field shows through the other.
            return new SdkVnP13Binding((SDKLayoutBackground) view, (SDKLayoutBackground) view, checkbox, linkContent, btnOK);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
