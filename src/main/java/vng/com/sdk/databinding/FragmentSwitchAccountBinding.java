/*
 * Holds typed references to the switch account screen's two buttons, its checkbox and its
 * background view. All of them are passed to the constructor, which stores them without checking.
 */
package vng.com.sdk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.viewbinding.ViewBinding;

import vng.com.sdk.internal.core.ui.views.SDKLayoutBackground;

/**
 * Binds sdk_fragment_switch_account; SwitchAccountFragment looks the views up itself.
 */
public final class FragmentSwitchAccountBinding implements ViewBinding {

    public final SDKLayoutBackground root;
    public final Button btnSwitchAccountPrimary;
    public final Button btnSwitchAccountSecondary;
    public final CheckBox rbUnderstand;
    public final SDKLayoutBackground sdkLayoutBackground;

    /**
     * root and sdkLayoutBackground have the same type but arrive as separate arguments, and
     * nothing here makes them the same view.
     */
    public FragmentSwitchAccountBinding(SDKLayoutBackground root, Button btnSwitchAccountPrimary, Button btnSwitchAccountSecondary, CheckBox rbUnderstand, SDKLayoutBackground sdkLayoutBackground) {
        this.root = root;
        this.btnSwitchAccountPrimary = btnSwitchAccountPrimary;
        this.btnSwitchAccountSecondary = btnSwitchAccountSecondary;
        this.rbUnderstand = rbUnderstand;
        this.sdkLayoutBackground = sdkLayoutBackground;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
