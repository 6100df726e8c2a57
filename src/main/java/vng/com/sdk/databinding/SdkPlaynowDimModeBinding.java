/*
 * Gives typed access to the image and the title label that the dim-mode play-now layout merges
 * into the button it is inflated into. inflate attaches the children to parent and binds against
 * that parent, so root is the button itself. bind checks imageView, then lblTitle, and fails
 * naming the first that is absent.
 */
package vng.com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vng.com.sdk.R;

/**
 * Binds sdk_playnow_dim_mode, merged into the dim login button itself.
 */
public final class SdkPlaynowDimModeBinding implements ViewBinding {

    public final ViewGroup root;
    public final ImageView imageView;
    public final TextView lblTitle;

    public SdkPlaynowDimModeBinding(ViewGroup root, ImageView imageView, TextView lblTitle) {
        this.root = root;
        this.imageView = imageView;
        this.lblTitle = lblTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The layout is a merge, so it always goes into parent, which becomes the root.
     */
    public static SdkPlaynowDimModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Merged content needs a non-null parent and attach set to true; the inflated children are
        // then read back from parent by bind.
        inflater.inflate(R.layout.sdk_playnow_dim_mode, parent, true);
        return bind(parent);
    }

    /**
     * Looks up each required child; the first missing one is named in the exception.
     */
    public static SdkPlaynowDimModeBinding bind(View view) {
        int id;
        // A missing child breaks out with id still pointing at it, so the message below names that
        // child; when both are missing only imageView is reported, since it is looked up first.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.lblTitle;
            TextView lblTitle = ViewBindings.findChildViewById(view, id);
            if (lblTitle == null) {
                break missingId;
            }
            return new SdkPlaynowDimModeBinding((ViewGroup) view, imageView, lblTitle);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
