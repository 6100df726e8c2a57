/*
 * Binds the support screen layout. inflate creates it with no parent and passes it to bind. bind
 * finds the back row and the content container under the root and fails naming the first one
 * absent; the root must be a LinearLayout for the final cast.
 */
package vng.com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vng.com.sdk.R;

/**
 * Binds sdk_fragment_support: the back row and the list the support buttons are added to.
 */
public final class SupportFormBinding implements ViewBinding {

    public final LinearLayout root;
    public final RelativeLayout btnBack;
    public final LinearLayout content;

    public SupportFormBinding(LinearLayout root, RelativeLayout btnBack, LinearLayout content) {
        this.root = root;
        this.btnBack = btnBack;
        this.content = content;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SupportFormBinding inflate(LayoutInflater inflater) {
        // root is returned unattached; the caller adds it to its own container.
        return bind(inflater.inflate(R.layout.sdk_fragment_support, null, false));
    }

    /**
     * Looks up each required child; the first missing one is named in the exception.
     */
    public static SupportFormBinding bind(View view) {
        int id;
        // A null lookup breaks to the throw with id holding that view's id; btnBack is checked
        // first, so it is the one named when both are gone.
        missingId: {
            id = R.id.btnBack;
            RelativeLayout btnBack = ViewBindings.findChildViewById(view, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(view, id);
            if (content == null) {
                break missingId;
            }
            return new SupportFormBinding((LinearLayout) view, btnBack, content);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
