/*
 * Holds typed references to the manage account screen's three buttons and its background, all set
 * once by the constructor with no lookups or checks.
 */
package vng.com.sdk.databinding;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import vng.com.sdk.internal.core.ui.views.SDKLayoutBackground;

/**
 * Binds sdk_fragment_manage_account; ManageAccountFragment looks the views up itself.
 * The root is the background view, held a second time as layoutBackground.
 */
public final class RemoteModule implements ViewBinding {

    public final SDKLayoutBackground root;
    public final Button btnBindAccount;
    public final Button btnContinuePlaying;
    public final Button btnSwitchAccount;
    public final SDKLayoutBackground layoutBackground;

    /**
     * root and layoutBackground arrive as two arguments, so the caller must pass the same view
     * twice for both fields to refer to one object.
     */
    public RemoteModule(SDKLayoutBackground root, Button btnBindAccount, Button btnContinuePlaying, Button btnSwitchAccount, SDKLayoutBackground layoutBackground) {
        this.root = root;
        this.btnBindAccount = btnBindAccount;
        this.btnContinuePlaying = btnContinuePlaying;
        this.btnSwitchAccount = btnSwitchAccount;
        this.layoutBackground = layoutBackground;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
