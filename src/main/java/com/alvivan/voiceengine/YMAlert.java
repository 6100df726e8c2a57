/*
 * Shows a dialog that the native engine requests, and reports the user's choice back through
 * NativeEngine.SendCbEvent with event 79. showRecordAlert can be called from any thread: it posts
 * to the singleton handler, which is bound to the main looper, and that handler builds and shows
 * the AlertDialog. OK reports 0. Cancel, Back or a tap outside reports -206. A dialog that cannot
 * be built or shown reports -2.
 */
package com.alvivan.voiceengine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alvivan.voiceengine.mgr.AlviVanManager;

public class YMAlert extends Handler {

    /**
     * Created eagerly when the class loads, so it is bound to the main looper no matter which
     * thread loads it.
     */
    private static final YMAlert instance = new YMAlert();

    private YMAlert() {
        // Binding to the main looper makes post() run on the UI thread, where dialogs must be
        // created and shown.
        super(Looper.getMainLooper());
    }

    public static YMAlert getInstance() {
        return instance;
    }

    private void showRecordAlertDialog(Context context, String title, String message, String okBtnText, String cancelBtnText) {
        try {
            // With no context passed in, the manager's context is used, and it must still pass the
            // Activity check below.
            if (context == null) {
                context = AlviVanManager.getContext();
            }

            // A dialog window needs an Activity context. A non-Activity context, or a null title,
            // message or OK text, reports -2 and builds nothing. Only the Cancel text is optional.
            if (!(context instanceof Activity)
                    || title == null || message == null || okBtnText == null) {
                NativeEngine.SendCbEvent(79, -2, "", "");
                return;
            }

            AlertDialog.Builder dlg = new AlertDialog.Builder(context);
            dlg.setMessage(message)
                    .setTitle(title)
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Back or a tap outside answers as Cancel does.
                            NativeEngine.SendCbEvent(79, -206, "", "");
                        }
                    });

            dlg.setPositiveButton(okBtnText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.d("RecordAlert", "ok");
                    NativeEngine.SendCbEvent(79, 0, "", "");
                }
            });
            // A null or empty Cancel text shows the OK button alone. Dismissing the dialog still
            // reports -206 through the cancel listener.
            if (cancelBtnText != null && !cancelBtnText.isEmpty()) {
                dlg.setNegativeButton(cancelBtnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("RecordAlert", "Cancel");
                        NativeEngine.SendCbEvent(79, -206, "", "");
                    }
                });
            }
            AlertDialog ad = dlg.create();
            ad.show();
        }catch(Exception e) {
            // Any exception while building or showing the dialog still sends -2, so the native
            // side gets an answer.
            Log.d("YMAlert", " show RecordAlertDialog  catch Exception");
            NativeEngine.SendCbEvent(79, -2, "", "");
        }
    }



    /**
     * Returns at once, and the dialog appears later on the main thread. The parameters are final
     * so that the anonymous Runnable can capture them.
     */
    static void showRecordAlert(final Context context, final String title, final String message, final String okBtnText, final String cancelBtnText) {
        YMAlert.getInstance().post(new Runnable() {
            @Override
            public void run() {
                YMAlert.getInstance().showRecordAlertDialog(context, title, message, okBtnText, cancelBtnText);
            }
        });
    }

}
