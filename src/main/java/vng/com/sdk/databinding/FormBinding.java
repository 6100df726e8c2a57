package vng.com.sdk.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Only root and button are exposed as fields. getRoot returns the LinearLayout root.
 */
public final class FormBinding implements ViewBinding {

    public final LinearLayout root;
    public final Button button;

    public FormBinding(LinearLayout root, AutoCompleteTextView dropdown,
                       Button button, EditText input,
                       RelativeLayout footer, RelativeLayout header,
                       RelativeLayout progress, TextView warning,
                       TextView label) {
        this.root = root;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
