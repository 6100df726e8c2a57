/*
 * Shows a single styled, long-duration toast near the bottom of the screen, built in code rather
 * than from a layout resource. initToast first cancels the toast held in the static field, then
 * creates a new one. It builds a horizontal LinearLayout with a rounded background holding one
 * white centred TextView, and shows it 80dp above the bottom edge. Every size passes through
 * dp2Px, so the padding, corner radius and offset scale with screen density.
 */
package com.renlara.sdk.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class R7Toast extends Toast {

    /**
     * Holds the toast most recently created by initToast so the next call can cancel it; only one
     * is kept at a time.
     */
    private static R7Toast toast;

    private R7Toast(Context context) {
        super(context);
    }

    private static void cancelToast() {
        if (null != toast) {
            toast.cancel();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void show() {
        super.show();
    }

    public static void initToast(Context context, CharSequence charSequence) {
        // Cancelling first stops a new message from queueing behind the one still on screen.
        cancelToast();
        toast = new R7Toast(context);
        ViewGroup viewGroup = getToastView(context);
        // The text view is the layout's first and only child, as added in getToastView, so index 0
        // is always the label.
        TextView textView = (TextView) viewGroup.getChildAt(0);
        // With null text the toast still shows, with an empty label.
        if (null != charSequence) {
            textView.setText(charSequence);
        }
        toast.setView(viewGroup);
        toast.setGravity(Gravity.BOTTOM, 0, dp2Px(context, 80f));
        toast.setDuration(LENGTH_LONG);
        toast.show();
    }

    private static ViewGroup getToastView(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(getLayoutParams());
        linearLayout.setBackground(getGradientDrawable(context));

        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(16f);

        // px8 holds 10dp and is used for left and right padding; px5 holds 6dp and is used for top
        // and bottom padding.
        int px8 = dp2Px(context, 10F);
        int px5 = dp2Px(context, 6f);

        textView.setPadding(px8, px5, px8, px5);
        textView.setLayoutParams(getLayoutParams());

        linearLayout.addView(textView);
        return linearLayout;
    }

    private static LinearLayout.LayoutParams getLayoutParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private static Drawable getGradientDrawable(Context context) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(dp2Px(context, 10f));
        // Color.parseColor reads the string as #AARRGGBB, so the background fill carries its own
        // alpha.
        gradientDrawable.setColor(Color.parseColor("#99000000"));
        return gradientDrawable;
    }

    /**
     * Converts density-independent pixels to pixels by density scaling and truncates toward zero;
     * at density 2.0, 80dp gives 160px and 10.3dp gives 20px.
     */
    private static int dp2Px(Context mContext, float dpValue) {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, metrics);
    }
}
