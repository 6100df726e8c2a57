/*
 * Builds a one-button notice by chaining: each setter returns the dialog, so the title, the text
 * and the confirm action can be set in one expression before show().
 */
package com.meltevia.integrate.floatview;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import cyvonix.ddtank.origin.twhk.my.R;

/**
 * A notice with a title, a text and one button.
 */
public class SimpleDialog extends Dialog {
    private Runnable confirmClick;

    public SimpleDialog(Activity activity) {
        super(activity, R.style.BaseDialog);
        setContentView(R.layout.request_dialog);
        setCancelable(false);
        // The shared layout also has a cancel button, so hiding it leaves OK as the only way out
        // of the dialog.
        findViewById(R.id.gp_cancel).setVisibility(View.GONE);
        findViewById(R.id.gp_ok).setOnClickListener(v -> {
            // OK only runs the action and does not dismiss the dialog, so the Runnable must
            // dismiss it if the notice should close.
            if (confirmClick != null) {
                confirmClick.run();
            }
        });
    }

    public SimpleDialog setTitle(String title) {
        ((TextView) findViewById(R.id.gp_title)).setText(title);
        return this;
    }

    public SimpleDialog setTips(String tips) {
        ((TextView) findViewById(R.id.gp_content)).setText(tips);
        return this;
    }

    public SimpleDialog setConfirmClick(Runnable confirmClick) {
        this.confirmClick = confirmClick;
        return this;
    }
}
