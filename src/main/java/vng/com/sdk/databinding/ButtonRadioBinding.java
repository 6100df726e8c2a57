/*
 * Holds a ConstraintLayout root together with an icon ImageView, a Button and a RadioGroup. There
 * is no inflate method, so callers build it through the constructor, and getRoot returns the
 * ConstraintLayout.
 */
package vng.com.sdk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonRadioBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ImageView icon;
    public final Button button;
    public final RadioGroup radioGroup;

    public ButtonRadioBinding(ConstraintLayout root, ImageView icon,
                              Button button, RadioGroup radioGroup) {
        this.root = root;
        this.icon = icon;
        this.button = button;
        this.radioGroup = radioGroup;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
