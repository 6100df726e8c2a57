/*
 * Binds the web page screen: a RelativeLayout root with a close icon and a CustomWebView. inflate
 * creates the layout without a parent and binds it. bind requires imgClose and then webview, and
 * builds the binding only when both are found under the root, which it casts to RelativeLayout.
 */
package vng.com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vng.com.sdk.R;
import vng.com.sdk.internal.core.ui.views.CustomWebView;

/**
 * Binds sdk_webview.
 */
public final class SdkWebviewBinding implements ViewBinding {

    public final RelativeLayout root;
    public final ImageView imgClose;
    public final CustomWebView webview;

    public SdkWebviewBinding(RelativeLayout root, ImageView imgClose, CustomWebView webview) {
        this.root = root;
        this.imgClose = imgClose;
        this.webview = webview;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SdkWebviewBinding inflate(LayoutInflater inflater) {
        // The view is not attached here, so the caller decides where root goes.
        return bind(inflater.inflate(R.layout.sdk_webview, null, false));
    }

    /**
     * Looks up each required child; the first missing one is named in the exception.
     */
    public static SdkWebviewBinding bind(View view) {
        int id;
        // The first missing child breaks to the throw with id naming it; when both are missing
        // only imgClose is reported, since it is looked up first.
        missingId: {
            id = R.id.imgClose;
            ImageView imgClose = ViewBindings.findChildViewById(view, id);
            if (imgClose == null) {
                break missingId;
            }
            id = R.id.webview;
            CustomWebView webview = ViewBindings.findChildViewById(view, id);
            if (webview == null) {
                break missingId;
            }
            return new SdkWebviewBinding((RelativeLayout) view, imgClose, webview);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
