/*
 * Binds the views of the sdk_layout_background layout, so callers reach its buttons, labels and
 * images through typed fields instead of repeated lookups. The static inflate method inflates the
 * layout, adds it to the given SDKLayoutBackground, then looks up each required child by ID in a
 * fixed order. It builds the binding only when all thirteen children are found. getRoot returns
 * the inflated ConstraintLayout.
 */
package vng.com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vng.com.sdk.R;
import vng.com.sdk.internal.core.ui.views.SDKLayoutBackground;

public final class BackgroundLayoutBinding implements ViewBinding {

    /**
     * Root of the inflated layout, returned by getRoot. Every other field is a view that inflate
     * found beneath it.
     */
    public final ConstraintLayout root;
    public final LinearLayout backLoginMethod;
    public final LinearLayout btnCancel;
    public final LinearLayout btnClose;
    public final LinearLayout btnContinue;
    public final ImageView btnHelp;
    public final ImageView btnLanguage;
    public final ImageView imgLogo;
    public final TextView lblDes;
    public final TextView lblDes2;
    public final TextView lblTitle;
    public final LinearLayout otherLoginMethod;
    public final TextView tvVersion;
    public final LinearLayout viewSupport;

    /**
     * Stores the given views as they are, with no null checks. Inflate calls it only after every
     * lookup has succeeded.
     */
    public BackgroundLayoutBinding(ConstraintLayout root,
                                   LinearLayout backLoginMethod, LinearLayout btnCancel,
                                   LinearLayout btnClose, LinearLayout btnContinue,
                                   ImageView btnHelp, ImageView btnLanguage,
                                   ImageView imgLogo, TextView lblDes,
                                   TextView lblDes2, TextView lblTitle,
                                   LinearLayout otherLoginMethod,
                                   TextView tvVersion, LinearLayout viewSupport) {
        this.root = root;
        this.backLoginMethod = backLoginMethod;
        this.btnCancel = btnCancel;
        this.btnClose = btnClose;
        this.btnContinue = btnContinue;
        this.btnHelp = btnHelp;
        this.btnLanguage = btnLanguage;
        this.imgLogo = imgLogo;
        this.lblDes = lblDes;
        this.lblDes2 = lblDes2;
        this.lblTitle = lblTitle;
        this.otherLoginMethod = otherLoginMethod;
        this.tvVersion = tvVersion;
        this.viewSupport = viewSupport;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot false, then adds the view by hand, so the returned view is the
     * layout's own root rather than parent. Each call gives parent one more child, and that child
     * stays attached even if a lookup later fails and this method throws.
     */
    public static BackgroundLayoutBinding inflate(LayoutInflater inflater,
                                                  SDKLayoutBackground parent) {
        View view = inflater.inflate(R.layout.sdk_layout_background, parent, false);
        parent.addView(view);
        // Always holds the ID of the lookup being tried, so after a failed check it names the
        // missing view for the error message below.
        int id;
        id = R.id.backLoginMethod;
        // Each lookup is nested inside the previous one's success, so the first missing ID in this
        // order ends the chain. For example, if btnHelp is absent, id stays R.id.btnHelp and the
        // later views are never searched. A view found under an ID but of another type throws
        // ClassCastException at its cast.
        LinearLayout backLoginMethod = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (backLoginMethod != null) {
            id = R.id.btnCancel;
            LinearLayout btnCancel = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (btnCancel != null) {
                id = R.id.btnClose;
                LinearLayout btnClose = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (btnClose != null) {
                    id = R.id.btnContinue;
                    LinearLayout btnContinue = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (btnContinue != null) {
                        id = R.id.btnHelp;
                        ImageView btnHelp = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (btnHelp != null) {
                            id = R.id.btnLanguage;
                            ImageView btnLanguage = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (btnLanguage != null) {
                                id = R.id.imgLogo;
                                ImageView imgLogo = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imgLogo != null) {
                                    id = R.id.lblDes;
                                    TextView lblDes = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (lblDes != null) {
                                        id = R.id.lblDes2;
                                        TextView lblDes2 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (lblDes2 != null) {
                                            id = R.id.lblTitle;
                                            TextView lblTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (lblTitle != null) {
                                                id = R.id.otherLoginMethod;
                                                LinearLayout otherLoginMethod = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (otherLoginMethod != null) {
                                                    id = R.id.tvVersion;
                                                    TextView tvVersion = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (tvVersion != null) {
                                                        id = R.id.viewSupport;
                                                        LinearLayout viewSupport = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                        if (viewSupport != null) {
                                                            // The cast requires the layout's root element to be
                                                            // a ConstraintLayout; any other type throws
                                                            // ClassCastException here.
                                                            return new BackgroundLayoutBinding((ConstraintLayout) view, backLoginMethod, btnCancel,
                                                                    btnClose, btnContinue, btnHelp, btnLanguage, imgLogo,
                                                                    lblDes, lblDes2, lblTitle, otherLoginMethod, tvVersion, viewSupport);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. getResourceName turns the numeric ID into its full
        // resource name for the message, and the method throws instead of returning a partial
        // binding.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
