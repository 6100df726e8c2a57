/*
 * Gives typed access to the icon, the title row and the name label that the login button's merged
 * layout adds to the button. inflate attaches the layout's children to the given parent and passes
 * that same parent to bind. bind finds the three children by id beneath it and wraps them with the
 * parent as root, or throws naming the first one it cannot find.
 */
package vng.com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vng.com.sdk.R;

/**
 * Binds sdk_login_button_view, merged into the login button itself.
 */
public final class SdkLoginButtonViewBinding implements ViewBinding {

    public final ViewGroup root;
    public final ImageView imgIcon;
    public final RelativeLayout title;
    public final TextView tvName;

    public SdkLoginButtonViewBinding(ViewGroup root, ImageView imgIcon, RelativeLayout title, TextView tvName) {
        this.root = root;
        this.imgIcon = imgIcon;
        this.title = title;
        this.tvName = tvName;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The layout is a merge, so it always goes into parent, which becomes the root.
     */
    public static SdkLoginButtonViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A merge layout can only be inflated into an existing parent with attach set to true, so
        // parent must not be null here; the returned View is not needed because bind reads the
        // children from parent.
        inflater.inflate(R.layout.sdk_login_button_view, parent, true);
        return bind(parent);
    }

    /**
     * Looks up each required child; the first missing one is named in the exception.
     */
    public static SdkLoginButtonViewBinding bind(View view) {
        int id;
        // Each failed lookup breaks out of this block to the shared throw below, leaving id set to
        // the view that was missing; for example, with imgIcon present and title absent, id ends
        // as R.id.title and the message names title.
        missingId: {
            id = R.id.imgIcon;
            ImageView imgIcon = ViewBindings.findChildViewById(view, id);
            if (imgIcon == null) {
                break missingId;
            }
            id = R.id.title;
            RelativeLayout title = ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(view, id);
            if (tvName == null) {
                break missingId;
            }
            return new SdkLoginButtonViewBinding((ViewGroup) view, imgIcon, title, tvName);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
