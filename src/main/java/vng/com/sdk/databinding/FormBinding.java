/*
 * Holds the views of one input row: an AutoCompleteTextView, a Button, an EditText, three
 * RelativeLayouts, and the tvTitle and tvRequired TextViews. There is no inflate method here. The
 * caller passes every view to the constructor, and getRoot returns the LinearLayout root.
 */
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
 * One row of sdk_update_info_cell. getRoot returns the LinearLayout root.
 */
public final class FormBinding implements ViewBinding {

    public final LinearLayout root;
    public final AutoCompleteTextView autocompleteCountry;
    public final Button btnUserinfo;
    public final EditText editInput;
    public final RelativeLayout rltAutoUserInfo;
    public final RelativeLayout rltBtnUserInfo;
    public final RelativeLayout rltEditUserInfo;
    public final TextView tvRequired;
    public final TextView tvTitle;

    /**
     * Stores each view exactly as given, with no null checks, so a view the caller passes as null
     * stays null in its public field.
     */
    public FormBinding(LinearLayout root, AutoCompleteTextView autocompleteCountry,
                       Button btnUserinfo, EditText editInput,
                       RelativeLayout rltAutoUserInfo, RelativeLayout rltBtnUserInfo,
                       RelativeLayout rltEditUserInfo, TextView tvRequired,
                       TextView tvTitle) {
        this.root = root;
        this.autocompleteCountry = autocompleteCountry;
        this.btnUserinfo = btnUserinfo;
        this.editInput = editInput;
        this.rltAutoUserInfo = rltAutoUserInfo;
        this.rltBtnUserInfo = rltBtnUserInfo;
        this.rltEditUserInfo = rltEditUserInfo;
        this.tvRequired = tvRequired;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
