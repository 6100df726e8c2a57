/*
 * Gives the login screen typed access to its background header and content frame. inflate parses
 * the layout with no parent and passes the result to bind, which looks up both children and throws
 * before any object is built if one is absent.
 */
package vng.com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vng.com.sdk.R;
import vng.com.sdk.internal.core.ui.views.SDKLayoutBackground;

/**
 * Binds sdk_fragment_login: the login header and the frame that the login screens are pushed into.
 */
public final class FragmentLoginBinding implements ViewBinding {

    public final FrameLayout root;
    public final SDKLayoutBackground layoutBackground;
    public final FrameLayout fltContent;

    public FragmentLoginBinding(FrameLayout root, SDKLayoutBackground layoutBackground, FrameLayout fltContent) {
        this.root = root;
        this.layoutBackground = layoutBackground;
        this.fltContent = fltContent;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout parameters, so
        // the container's defaults apply when root is later added.
        return bind(inflater.inflate(R.layout.sdk_fragment_login, null, false));
    }

    /**
     * Looks up each required child; the first missing one is named in the exception.
     */
    public static FragmentLoginBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.layoutBackground;
            SDKLayoutBackground layoutBackground = ViewBindings.findChildViewById(view, id);
            if (layoutBackground == null) {
                break missingId;
            }
            id = R.id.fltContent;
            FrameLayout fltContent = ViewBindings.findChildViewById(view, id);
            if (fltContent == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a FrameLayout; any other root type throws
            // ClassCastException here.
            return new FragmentLoginBinding((FrameLayout) view, layoutBackground, fltContent);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
