/*
 * Builds its layout in code: a code field always, a captcha label and field only for type 1, and
 * Activate and Close buttons. Both requests use the user id from the given login result. Their
 * outcomes go to the callback set through setShowActiveDialogCallback; that callback may be absent
 * and is checked before each use. Errors appear as short toasts.
 */
package com.meltevia.integrate.floatview;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.network.request.AbsActiveRequest;
import com.meltevia.integrate.network.request.AbsCaptchaRequest;
import com.renlara.sdk.common.network.RequestCallBack;

import org.json.JSONObject;

import cyvonix.ddtank.origin.twhk.my.R;

/**
 * Asks for an activation code when the abstract server's login wants one (type 0), or for the
 * code and the captcha that the server shows (type 1; "kaptcha" in its answer's data).
 */
public class ActiveDialog extends Dialog {

    public interface IShowActiveDialogCallback {
        void success();

        void fail();

        void close();
    }

    private final LoginResult result;
    private final EditText codeField;
    private final EditText captchaField;
    private final TextView captchaText;
    private IShowActiveDialogCallback callback;

    public ActiveDialog(Activity activity, int type, LoginResult result) {
        super(activity, R.style.BaseDialog);
        this.result = result;
        // The dialog is not cancelable and nothing here calls dismiss, so closing it is left to
        // the callback's owner.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setText("Activation code");
        layout.addView(title);
        codeField = new EditText(activity);
        codeField.setHint("code");
        layout.addView(codeField);
        captchaText = new TextView(activity);
        // The captcha views are created for every type, so for type 0 captchaField stays empty and
        // activation sends an empty captcha.
        captchaField = new EditText(activity);
        captchaField.setHint("captcha");
        if (type == 1) {
            layout.addView(captchaText);
            layout.addView(captchaField);
            // The captcha request starts in the constructor, before a callback can be set; its
            // result touches only the views.
            loadCaptcha();
        }
        Button confirm = new Button(activity);
        confirm.setText("Activate");
        confirm.setOnClickListener(v -> activate());
        layout.addView(confirm);
        Button close = new Button(activity);
        close.setText("Close");
        // Close only notifies the callback; it does not dismiss the dialog.
        close.setOnClickListener(v -> {
            if (callback != null) {
                callback.close();
            }
        });
        layout.addView(close);
        setContentView(layout);
    }

    public void setShowActiveDialogCallback(IShowActiveDialogCallback callback) {
        this.callback = callback;
    }

    private void loadCaptcha() {
        new AbsCaptchaRequest(result.getUserId()).enqueue(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    // The answer holds its data as a nested JSON string, so it is parsed twice;
                    // for example, {"data":"{\"kaptcha\":\"ab12\"}"} shows ab12.
                    JSONObject captcha = new JSONObject(new JSONObject(data).optString("data"));
                    captchaText.setText(captcha.optString("kaptcha"));
                } catch (Exception e) {
                    // Parse errors take the failure path, which toasts the exception text under
                    // code 111101.
                    onFailure(111101, e.toString());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void activate() {
        // The field text is read at click time, and each click sends a new request.
        new AbsActiveRequest(result.getUserId(), codeField.getText().toString(),
                captchaField.getText().toString()).enqueue(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject answer = new JSONObject(data);
                    // Only code 200 counts as success; a missing code reads as 0 and fails.
                    if (answer.optInt("code") == 200) {
                        if (callback != null) {
                            callback.success();
                        }
                    } else {
                        // Server errors take the failure path with the server's code and message.
                        onFailure(answer.optInt("code"), answer.optString("message"));
                    }
                } catch (Exception e) {
                    onFailure(111101, e.toString());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                // Each activation failure both toasts and calls fail, while captcha failures only
                // toast.
                if (callback != null) {
                    callback.fail();
                }
            }
        });
    }
}
