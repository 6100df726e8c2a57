/*
 * Pairs a RelativeLayout root with a CustomWebView, both from the constructor. getRoot returns the
 * RelativeLayout.
 */
package vng.com.sdk.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import vng.com.sdk.internal.core.ui.views.CustomWebView;

public final class WebViewBinding implements ViewBinding {

    public final RelativeLayout root;
    public final CustomWebView webView;

    public WebViewBinding(RelativeLayout root, CustomWebView webView) {
        this.root = root;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
