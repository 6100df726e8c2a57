/*
 * Static helpers that build an AlertDialog on the given activity, show it, and report the pressed
 * button through small callback interfaces. Every dialog is non-cancelable, so the back key or a
 * tap outside never closes one silently; only a button does, and each button calls its callback.
 * The login form stacks three EditTexts made by field and reads their text only when OK is
 * pressed.
 */
package com.meltevia.achive;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The simulated channel's dialogs: a message with one, two or three buttons, and a login form.
 */
public final class DialogFactory {

    /**
     * Not instantiable, since every member is static.
     */
    private DialogFactory() {
    }

    public interface MsgCallback {
        void confirm();
    }

    public interface MsgDoubleCallback {
        void confirm();

        void cancel();
    }

    /**
     * One method per button slot; showThirdBtnDialog wires only the methods for the slots it
     * creates.
     */
    public interface MsgThirdCallback {
        void btn1confirm();

        void btn2confirm();

        void btn3confirm();
    }

    public interface EditCallBack2 {
        void confirm(String userName, String pwd, String age);

        void cancel();
    }

    public static void showDialog(Activity activity, String msg, MsgCallback callback) {
        new AlertDialog.Builder(activity).setMessage(msg).setCancelable(false)
                .setPositiveButton("OK", (d, w) -> callback.confirm()).show();
    }

    public static void showDoubleBtnDialog(Activity activity, String msg, MsgDoubleCallback callback) {
        new AlertDialog.Builder(activity).setMessage(msg).setCancelable(false)
                .setPositiveButton("OK", (d, w) -> callback.confirm())
                .setNegativeButton("Cancel", (d, w) -> callback.cancel()).show();
    }

    /**
     * buttons must hold at least one label, or buttons[0] throws ArrayIndexOutOfBoundsException.
     * With one label only the positive button shows; with two, positive and negative; with three,
     * positive, negative and neutral. Labels past the third are ignored, and the platform decides
     * where each button sits on screen.
     */
    public static void showThirdBtnDialog(Activity activity, String msg, String[] buttons, MsgThirdCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(msg).setCancelable(false)
                .setPositiveButton(buttons[0], (d, w) -> callback.btn1confirm());
        if (buttons.length > 1) {
            builder.setNegativeButton(buttons[1], (d, w) -> callback.btn2confirm());
        }
        if (buttons.length > 2) {
            builder.setNeutralButton(buttons[2], (d, w) -> callback.btn3confirm());
        }
        builder.show();
    }

    /**
     * Appends to form, so the order of calls fixes the top-to-bottom order of the fields.
     */
    private static EditText field(Activity activity, LinearLayout form, String hint, int inputType) {
        EditText field = new EditText(activity);
        field.setHint(hint);
        field.setInputType(inputType);
        form.addView(field);
        return field;
    }

    public static void showLoginDialog(Activity activity, String title, EditCallBack2 callback) {
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        EditText user = field(activity, form, "user", InputType.TYPE_CLASS_TEXT);
        // The password variation masks the typed characters.
        EditText pwd = field(activity, form, "password", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The number class brings up a numeric keyboard, yet the value still reaches the callback
        // as a String and may be empty.
        EditText age = field(activity, form, "age", InputType.TYPE_CLASS_NUMBER);
        // Field text is read when OK is pressed; an empty field arrives as an empty string, not
        // null.
        new AlertDialog.Builder(activity).setTitle(title).setView(form).setCancelable(false)
                .setPositiveButton("OK", (d, w) -> callback.confirm(user.getText().toString(),
                        pwd.getText().toString(), age.getText().toString()))
                .setNegativeButton("Cancel", (d, w) -> callback.cancel()).show();
    }
}
