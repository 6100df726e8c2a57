/*
 * Builds a permission prompt view by inflating msdk_permission_layout into itself, with HTML or
 * plain text content and a single confirm button. The owner registers an OnClickListener, fills
 * the text with setPermissionContent or setPermissionContentWithHtml, and toggles visibility. Each
 * confirm tap is logged and then forwarded to the listener. The context passed in must be an
 * Activity, since initialization casts it, and after onDestroy clears the references the setters
 * silently do nothing.
 */
package com.telvatia.policy;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cyvonix.ddtank.origin.twhk.my.R;

public class MSDKPermissionLayout extends RelativeLayout {

    /**
     * Callback for the confirm button; a tap made before one is registered is only logged.
     */
    public interface OnClickListener {
        void onConfirmBtnClick(); // click confirm button
    }

    private Activity mContext;
    private OnClickListener mListener;
    private RelativeLayout mPermissionLayout;
    private TextView mPermissionContentTV;
    private Button mPermissionConfirmBtn;

    void setOnClickListener(OnClickListener l) { this.mListener = l; }

    public MSDKPermissionLayout(Context context) {
        super(context);
        initPermissionLayout(context);
    }

    public MSDKPermissionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPermissionLayout(context);
    }

    // init popup permission layout
    private void initPermissionLayout(final Context context) {
        // Creating the view with a context that is not an Activity, such as the application
        // context, makes this cast throw ClassCastException.
        mContext = (Activity) context;

        // load permission layout xml
        mPermissionLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.msdk_permission_layout, this);

        // set permission content textview, support click link or span
        mPermissionContentTV = findViewById(R.id.msdk_permission_content_tv);
        mPermissionContentTV.setMovementMethod(LinkMovementMethod.getInstance());
        // Set after setMovementMethod, which turns clickability on, so the text view ends up not
        // clickable.
        mPermissionContentTV.setClickable(false);

        // set permission confirm button
        mPermissionConfirmBtn = mPermissionLayout.findViewById(R.id.msdk_permission_confirm_btn);
        mPermissionConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MSDKPolicyLog.d(context, "MSDKPolicyActivity", "PermissionLayout - Confirm Button Click");
                if (mListener != null) {
                    mListener.onConfirmBtnClick();
                }
            }
        });
    }

    public void setLayoutVisibility(int visibility) {
        if (mPermissionLayout != null) {
            mPermissionLayout.setVisibility(visibility);
        }
    }

    public void setPermissionContent(CharSequence content) {
        if (mPermissionContentTV != null) {
            mPermissionContentTV.setText(content);
        }
    }

    public void setPermissionContentWithHtml(String html) {
        Spanned span;
        // The flags overload exists from API 24, and compact mode separates block elements with
        // single line breaks; older devices use the one-argument parse.
        if (Build.VERSION.SDK_INT >= 24) {
            span = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        } else {
            span = Html.fromHtml(html);
        }

        setPermissionContent(span);
    }

    public void setConfirmBtnVisible(int visibility) {
        if (mPermissionConfirmBtn != null) {
            mPermissionConfirmBtn.setVisibility(visibility);
        }
    }

    /**
     * Drops the activity, listener and child view references, after which the setters' null checks
     * turn every later call into a no-op.
     */
    public void onDestroy() {
        mContext = null;
        mListener = null;
        mPermissionLayout = null;
        mPermissionContentTV = null;
        mPermissionConfirmBtn = null;
    }
}
