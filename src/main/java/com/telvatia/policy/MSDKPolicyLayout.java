/*
 * Custom RelativeLayout that shows a policy text with reject and confirm buttons. Construction
 * inflates the layout resource into this view, keeps references to the child views and wires both
 * buttons to forward clicks to the listener set through setOnClickListener. setPolicyContent and
 * its HTML variant fill the text. onDestroy drops all references, after which the setters and the
 * button clicks do nothing.
 */
package com.telvatia.policy;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cyvonix.ddtank.origin.twhk.my.R;

public class MSDKPolicyLayout extends RelativeLayout {

    /**
     * Holds the constructing context, which must be an Activity; the cast in initPolicyLayout
     * throws otherwise.
     */
    private Activity                    mContext;
    private RelativeLayout              mPolicyLayout;
    private TextView                    mPolicyContentTV;
    private Button                      mPolicyRejectBtn;
    private Button                      mPolicyConfirmBtn;

    /**
     * Receives the button clicks; clicks that arrive before it is set, or after onDestroy, are
     * ignored.
     */
    private OnClickListener             mListener;


    public interface OnClickListener{
        void onRejectBtnClick();
        void onConfirmBtnClick();
    }

    /**
     * Package-private overload that takes this class's own listener type, separate from
     * View.setOnClickListener.
     */
    void setOnClickListener(OnClickListener listener){
        mListener = listener;
    }

    public MSDKPolicyLayout(Context context){
        super(context);
        initPolicyLayout(context);
    }

    public MSDKPolicyLayout(Context context, AttributeSet attrs){
        super(context, attrs);
        initPolicyLayout(context);
    }

    private void initPolicyLayout(Context context){
        mContext = (Activity)context;
        // With a non-null root, inflate attaches the resource to this view and returns this view
        // itself, so mPolicyLayout is this layout and setLayoutVisibility hides or shows the whole
        // view.
        mPolicyLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.msdk_policy_layout,this);

        mPolicyContentTV = (TextView)mPolicyLayout.findViewById(R.id.msdk_policy_content_tv);
        // LinkMovementMethod makes the links inside the text respond to taps.
        mPolicyContentTV.setMovementMethod(LinkMovementMethod.getInstance());
        mPolicyContentTV.setClickable(false);

        mPolicyRejectBtn = (Button)mPolicyLayout.findViewById(R.id.msdk_policy_reject_btn);
        mPolicyRejectBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(mListener != null){
                    MSDKPolicyLog.d(mContext, MSDKPolicyHelper.MSDK_POLICY_ACTIVITY_TAG, "PolicyLayout - Reject Button Click");
                    mListener.onRejectBtnClick();
                }
            }
        });

        mPolicyConfirmBtn = (Button)mPolicyLayout.findViewById(R.id.msdk_policy_confirm_btn);
        mPolicyConfirmBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(mListener != null){
                    MSDKPolicyLog.d(mContext, MSDKPolicyHelper.MSDK_POLICY_ACTIVITY_TAG, "PolicyLayout - Confirm Button Click");
                    mListener.onConfirmBtnClick();
                }
            }
        });

    }

    public void setPolicyContent(CharSequence content){
        if(mPolicyContentTV != null){
            mPolicyContentTV.setText(content);
        }
    }

    public void setPolicyContentWithHtml(String content){
        // FROM_HTML_MODE_COMPACT exists only from API 24 (N), so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setPolicyContent(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
        } else {
            setPolicyContent(Html.fromHtml(content));
        }
    }

    public void setLayoutVisibility(int visibility){
        if(mPolicyLayout != null){
            mPolicyLayout.setVisibility(visibility);
        }
    }

    /**
     * Nulls every reference; the null checks in the setters keep later calls from throwing.
     */
    public void onDestroy(){
        mContext            = null;
        mListener           = null;

        mPolicyLayout       = null;
        mPolicyContentTV    = null;
        mPolicyRejectBtn    = null;
        mPolicyConfirmBtn   = null;
    }
}
