/*
 * Holds typed references to the views of one inbox row so they need not be looked up again.
 * inflate builds the row and hands it to bind, which finds each child beneath the row and wraps
 * them, with the row itself, in one object whose fields never change.
 */
package vng.com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vng.com.sdk.R;

/**
 * Binds sdk_app_inbox_item, one message row of the inbox list.
 */
public final class AppInboxItemBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ImageView imgLogo;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final TextView tvDescription;
    public final ImageView imgUnRead;

    public AppInboxItemBinding(ConstraintLayout root, ImageView imgLogo, TextView tvTime, TextView tvTitle, TextView tvDescription, ImageView imgUnRead) {
        this.root = root;
        this.imgLogo = imgLogo;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.imgUnRead = imgUnRead;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflating with attach set to false still lets parent supply the row's layout parameters, and
     * it returns the row rather than parent, which is what bind needs. Attaching is then done by
     * hand, so attachToParent true with a null parent fails at addView.
     */
    public static AppInboxItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.sdk_app_inbox_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up each required child; the first missing one is named in the exception.
     */
    public static AppInboxItemBinding bind(View view) {
        int id;
        // id is set before each lookup so that after a break it still names the child that failed;
        // with tvTime and tvTitle both absent, the message names tvTime because it is checked
        // first.
        missingId: {
            id = R.id.imgLogo;
            ImageView imgLogo = ViewBindings.findChildViewById(view, id);
            if (imgLogo == null) {
                break missingId;
            }
            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(view, id);
            if (tvTime == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(view, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.imgUnRead;
            ImageView imgUnRead = ViewBindings.findChildViewById(view, id);
            if (imgUnRead == null) {
                break missingId;
            }
            // The cast makes the row view itself the root and throws ClassCastException if the
            // layout root is not a ConstraintLayout.
            return new AppInboxItemBinding((ConstraintLayout) view, imgLogo, tvTime, tvTitle, tvDescription, imgUnRead);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
