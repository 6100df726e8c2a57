/*
 * Builds a second-stage permission prompt by inflating msdk_permission_layout_second into itself,
 * with HTML or plain text content and three buttons: quit, open settings and confirm. Each tap is
 * logged under the MSDKPolicyActivity tag and forwarded to the matching OnClickListener method, so
 * the hosting screen decides what each button does. Callers fill the text, show or hide each
 * button, and may disable confirm while a request is pending. The context must be an Activity
 * because initialization casts it, and onDestroy clears every reference so later setter calls do
 * nothing.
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

public class MSDKPermissionLayoutSecond extends RelativeLayout {

    /**
     * All three methods must be implemented; a tap that arrives before setOnClickListener is
     * called is only logged.
     */
    public interface OnClickListener {
        void onQuitBtnClick(); // click quit button
        void onSettingBtnClick(); // click setting button
        void onConfirmBtnClick(); // click confirm button
    }

    private Activity mContext;
    private MSDKPermissionLayoutSecond.OnClickListener mListener;
    private RelativeLayout mPermissionLayout;
    private TextView mPermissionContentTV; // permission content textview, support click link or span
    private Button mPermissionQuitBtn; // permission quit button
    private Button mPermissionSettingBtn; // permission setting button
    private Button mPermissionConfirmBtn; // permission confirm button

    void setOnClickListener(MSDKPermissionLayoutSecond.OnClickListener l) { this.mListener = l; }

    public MSDKPermissionLayoutSecond(Context context) {
        super(context);
        initPermissionLayout(context);
    }

    public MSDKPermissionLayoutSecond(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPermissionLayout(context);
    }

    // init popup permission layout
    private void initPermissionLayout(final Context context) {
        // A context that is not an Activity, such as the application context, makes this cast
        // throw ClassCastException.
        mContext = (Activity) context;

        // load permission layout xml
        mPermissionLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.msdk_permission_layout_second, this);

        // set permission content textview, support click link or span
        mPermissionContentTV = findViewById(R.id.msdk_permission_second_content_tv);
        mPermissionContentTV.setMovementMethod(LinkMovementMethod.getInstance());
        // Set after setMovementMethod, which turns clickability on, so the text view ends up not
        // clickable.
        mPermissionContentTV.setClickable(false);

        // set permission quit button
        mPermissionQuitBtn = mPermissionLayout.findViewById(R.id.msdk_permission_second_quit_btn);
        mPermissionQuitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                MSDKPolicyLog.d(context, "MSDKPolicyActivity", "PermissionLayoutSecond - Quit Button Click");
                if (mListener != null) {
                    mListener.onQuitBtnClick();
                }
            }
        });

        // set permission setting button
        mPermissionSettingBtn = mPermissionLayout.findViewById(R.id.msdk_permission_second_setting_btn);
        mPermissionSettingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MSDKPolicyLog.d(context, "MSDKPolicyActivity", "PermissionLayoutSecond - Setting Button Click");
                if (mListener != null) {
                    mListener.onSettingBtnClick();
                }
            }
        });

        // set permission confirm button
        mPermissionConfirmBtn = mPermissionLayout.findViewById(R.id.msdk_permission_second_confirm_btn);
        mPermissionConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MSDKPolicyLog.d(context, "MSDKPolicyActivity", "PermissionLayoutSecond - Confirm Button Click");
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

    /**
     * Passing false blocks repeat taps while a permission request is pending; nothing in this
     * class turns it back on, so the caller must pass true to restore it.
     */
    public void enableConfirmButton(boolean enable) {
        if (mPermissionConfirmBtn != null) {
            mPermissionConfirmBtn.setEnabled(enable);
        }
    }

    public void setPermissionContentWithHtml(String html) {
        Spanned span;
        // Html.fromHtml with flags exists from API 24; below that the one-argument form parses the
        // same markup.
        if (Build.VERSION.SDK_INT >= 24) {
            span = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        } else {
            span = Html.fromHtml(html);
        }

        setPermissionContent(span);
    }

    public void setQuitBtnVisible(int visibility) {
        if (mPermissionQuitBtn != null) {
            mPermissionQuitBtn.setVisibility(visibility);
        }
    }

    public void setSettingBtnVisible(int visibility) {
        if (mPermissionSettingBtn != null) {
            mPermissionSettingBtn.setVisibility(visibility);
        }
    }

    public void setConfirmBtnVisible(int visibility) {
        if (mPermissionConfirmBtn != null) {
            mPermissionConfirmBtn.setVisibility(visibility);
        }
    }

    /**
     * Nulls each reference so that the setters' null checks turn later calls into no-ops.
     */
    public void onDestroy() {
        mContext = null;
        mListener = null;
        mPermissionLayout = null;
        mPermissionContentTV = null;
        mPermissionQuitBtn = null;
        mPermissionSettingBtn = null;
        mPermissionConfirmBtn = null;
    }
}
