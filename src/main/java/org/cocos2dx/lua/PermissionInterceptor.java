/*
 * Hooks into the permission library as its interceptor: each request first shows an explanation
 * dialog, and a denial with never set shows a dialog leading to the settings screen.
 * requestPermissions and showPermissionDialog build their message from getPermissionHint's group
 * labels and pass it to showDialog, whose button callback either begins the real request through
 * PermissionFragment or opens settings through XXPermissions. showDialog posts all UI work to the
 * main looper, and the dialog field holds the current dialog, which is dismissed before a new one
 * is built. Grant and denial results reach the caller's OnPermissionCallback before any follow-up
 * dialog.
 */
package org.cocos2dx.lua;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telvatia.permissions.IPermissionInterceptor;
import com.telvatia.permissions.OnPermissionCallback;
import com.telvatia.permissions.PermissionFragment;
import com.telvatia.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

import cyvonix.ddtank.origin.twhk.my.R;

public class PermissionInterceptor implements IPermissionInterceptor {
    /**
     * Receives true when the dialog's confirm button is pressed and false for the cancel button.
     */
    public interface ResultCallBack {
        void callback(boolean sure);
    }

    /**
     * Shared across showDialog calls: a new dialog first dismisses the one held here, and each
     * button clears it after dismissing.
     */
    public AlertDialog dialog = null;

    /**
     * Returns at once; the dialog is built later on the main thread, so it is not yet visible when
     * this returns.
     */
    public void showDialog(final FragmentActivity activity,
                           final ResultCallBack mRCallBack, final List<String> deniedList,
                           final String title, final String message,
                           final String sure, final String cancel) {

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    // The request_dialog layout must contain gp_title, gp_content, gp_ok and
                    // gp_cancel; if an id is missing, the resulting exception is caught below and
                    // no dialog is shown.
                    FrameLayout mFL = (FrameLayout) activity.getLayoutInflater().inflate(R.layout.request_dialog, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setView(mFL);
                    // Not cancelable, so Back or an outside touch cannot close it; only the two
                    // buttons end the dialog and fire the callback.
                    builder.setCancelable(false);
                    TextView gpTitle = mFL.findViewById(R.id.gp_title);
                    TextView gpContent = mFL.findViewById(R.id.gp_content);
                    Button ok = mFL.findViewById(R.id.gp_ok);
                    Button cancelBtn = mFL.findViewById(R.id.gp_cancel);

                    gpTitle.setText(title);
                    gpContent.setText(message);
                    ok.setText(sure);

                    // showPermissionDialog passes the literal "" here to get a one-button dialog;
                    // INVISIBLE hides the cancel button but keeps its space in the layout.
                    if (cancel == "") {
                        cancelBtn.setVisibility(View.INVISIBLE);
                    }
                    else{
                        cancelBtn.setVisibility(View.VISIBLE);
                        cancelBtn.setText(cancel);
                    }

                    // Created before the listeners are attached, because both of them read and
                    // clear the dialog field when pressed.
                    dialog = builder.create();
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismiss and clear before calling back, so a callback that opens
                            // another dialog finds the field empty.
                            dialog.dismiss();
                            dialog = null;
                            if (mRCallBack != null) {
                                mRCallBack.callback(true);
                            }
                        }
                    });

                    cancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            dialog = null;
                            if (mRCallBack != null) {
                                mRCallBack.callback(false);
                            }
                        }
                    });

                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // 在主线程运行
        Thread mThread = new Thread() {
            public void run() {
                // The extra thread only posts the runnable to the main looper, so the dialog is
                // always built on the UI thread, whatever thread called showDialog.
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(runnable);
            }
        };
        mThread.start();
    }

    /**
     * Shows an explanation before the system prompt; only the confirm button starts the actual
     * request, and cancel ends the flow without calling callback.
     */
    @Override
    public void requestPermissions(FragmentActivity activity, OnPermissionCallback callback, List<String> permissions) {
        String message = activity.getResources().getString(R.string.common_permission_message);
        String permission = getPermissionHint(activity, permissions);
        // getPermissionHint returns its literal "" when no listed permission maps to a known
        // group; otherwise the generic message is replaced by one formatted with the group names.
        if (permission != ""){
            message = activity.getResources().getString(R.string.common_permission_message_1, permission);
        }

        showDialog(
            /*activity*/activity,
            /*callBack*/new ResultCallBack() {
            @Override
            public void callback(boolean sure) {
                if (sure) {
                    // Hands the fragment a fresh ArrayList copy of the requested permissions.
                    PermissionFragment.beginRequest(activity, new ArrayList<>(permissions), callback);
                }
            }
        },
        /*deniedList*/permissions,
        /*title*/activity.getResources().getString(R.string.common_permission_hint),
        /*message*/message,
        /*sure*/activity.getResources().getString(R.string.common_permission_granted),
        /*cancel*/activity.getResources().getString(R.string.common_permission_denied));
    }

    @Override
    public void grantedPermissions(FragmentActivity activity, OnPermissionCallback callback, List<String> grantedList, boolean all) {
        // Grants go straight to the caller's callback, with no dialog.
        callback.onGranted(grantedList, all);
    }

    @Override
    public void deniedPermissions(FragmentActivity activity, OnPermissionCallback callback, List<String> deniedList, boolean never) {
        // The caller hears of the denial first; only when never is true does the settings dialog
        // follow.
        callback.onDenied(deniedList, never);
        if (never) {
            showPermissionDialog(activity, deniedList);
            return;
        }
        if (deniedList.size() == 1) {
            String permission = deniedList.get(0);
            if ("android.permission.ACCESS_BACKGROUND_LOCATION".equals(permission)) {

            }
        }
    }

    /**
     * A one-button dialog: cancel is "", and since the dialog is not cancelable, its only exit is
     * the button that opens the settings screen for the denied permissions.
     */
    protected void showPermissionDialog(FragmentActivity activity, List<String> deniedList) {
        String message = activity.getResources().getString(R.string.common_permission_fail_2);
        String permission = getPermissionHint(activity, deniedList);
        if (permission != ""){
            message = activity.getResources().getString(R.string.common_permission_fail_3, permission);
        }

        showDialog(
            /*activity*/activity,
            /*callBack*/new ResultCallBack() {
            @Override
            public void callback(boolean sure) {
                if (sure) {
                    XXPermissions.startPermissionActivity(activity, deniedList);
                }
            }
        },
        /*deniedList*/deniedList,
        /*title*/activity.getResources().getString(R.string.common_permission_alert),
        /*message*/message,
        /*sure*/activity.getResources().getString(R.string.common_permission_goto),
        /*cancel*/"");
    }

    /**
     * Maps each permission to a localized group label, keeps each label once in first-seen order,
     * and joins the labels with "、" plus a trailing space; unknown permissions are skipped. For
     * [CAMERA, READ_CONTACTS, WRITE_CONTACTS] the result is the camera label, "、", the contacts
     * label and a space. A null or empty list, or one with no known permission, gives "".
     */
    protected String getPermissionHint(Context context, List<String> permissionList) {
        if (permissionList == null || permissionList.isEmpty()) {
            return "";
        }
        List<String> hintList = new ArrayList<>();
        for (String permission : permissionList) {
            // A string switch throws NullPointerException if the list holds a null element.
            switch (permission) {
                case "android.permission.READ_EXTERNAL_STORAGE":
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                case "android.permission.MANAGE_EXTERNAL_STORAGE": {
                    String content = context.getString(R.string.common_permission_storage);
                    // Several permissions share one label, so the contains check keeps out
                    // duplicates; for READ_ and WRITE_EXTERNAL_STORAGE together, the storage label
                    // appears once.
                    if (!hintList.contains(content)) {
                        hintList.add(content);
                    }
                    break;
                }
                case "android.permission.READ_PHONE_STATE":
                case "android.permission.CALL_PHONE":
                case "android.permission.USE_SIP":
                case "android.permission.READ_PHONE_NUMBERS":
                case "android.permission.ANSWER_PHONE_CALLS":
                case "com.android.voicemail.permission.ADD_VOICEMAIL": {
                    String content = context.getString(R.string.common_permission_phone);
                    if (!hintList.contains(content)) {
                        hintList.add(content);
                    }
                    break;
                }
                case "android.permission.RECORD_AUDIO": {
                    String content = context.getString(R.string.common_permission_microphone);
                    if (!hintList.contains(content)) {
                        hintList.add(content);
                    }
                    break;
                }
                case "android.permission.NOTIFICATION_SERVICE": {
                    String content = context.getString(R.string.common_permission_notification);
                    if (!hintList.contains(content)) {
                        hintList.add(content);
                    }
                    break;
                }
                case "android.permission.WRITE_SETTINGS": {
                    String content = context.getString(R.string.common_permission_setting);
                    if (!hintList.contains(content)) {
                        hintList.add(content);
                    }
                    break;
                }
                case "android.permission.REQUEST_INSTALL_PACKAGES": {
                    String content = context.getString(R.string.common_permission_install);
                    if (!hintList.contains(content)) {
                        hintList.add(content);
                    }
                    break;
                }
                case "android.permission.SYSTEM_ALERT_WINDOW": {
                    String content = context.getString(R.string.common_permission_window);
                    if (!hintList.contains(content)) {
                        hintList.add(content);
                    }
                    break;
                }
                case "android.permission.ACCESS_COARSE_LOCATION":
                case "android.permission.ACCESS_FINE_LOCATION":
                case "android.permission.ACCESS_BACKGROUND_LOCATION": {
                    String content;
                    // The label depends on the whole list, not the current element: any fine or
                    // coarse entry selects the plain location label, so [ACCESS_FINE_LOCATION,
                    // ACCESS_BACKGROUND_LOCATION] yields it once, while
                    // [ACCESS_BACKGROUND_LOCATION] alone yields the background label.
                    if (permissionList.contains("android.permission.ACCESS_FINE_LOCATION") ||
                            permissionList.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                        content = context.getString(R.string.common_permission_location);
                    } else {
                        content = context.getString(R.string.common_permission_location_background);
                    }
                    if (!hintList.contains(content)) {
                        hintList.add(content);
                    }
                    break;
                }
                case "android.permission.BODY_SENSORS": {
                    String content = context.getString(R.string.common_permission_sensors);
                    if (!hintList.contains(content)) {
                        hintList.add(content);
                    }
                    break;
                }
                case "android.permission.ACTIVITY_RECOGNITION": {
                    String content = context.getString(R.string.common_permission_activity_recognition);
                    if (!hintList.contains(content)) {
                        hintList.add(content);
                    }
                    break;
                }
                case "android.permission.CAMERA": {
                    String content = context.getString(R.string.common_permission_camera);
                    if (!hintList.contains(content)) {
                        hintList.add(content);
                    }
                    break;
                }
                case "android.permission.READ_CALENDAR":
                case "android.permission.WRITE_CALENDAR": {
                    String content = context.getString(R.string.common_permission_calendar);
                    if (!hintList.contains(content)) {
                        hintList.add(content);
                    }
                    break;
                }
                case "android.permission.READ_CONTACTS":
                case "android.permission.WRITE_CONTACTS":
                case "android.permission.GET_ACCOUNTS": {
                    String content = context.getString(R.string.common_permission_contacts);
                    if (!hintList.contains(content)) {
                        hintList.add(content);
                    }
                    break;
                }
                default:
                    break;
            }
        }

        if (!hintList.isEmpty()) {
            StringBuilder permissionHint = new StringBuilder();
            for (String hint : hintList) {
                // The first label is appended bare and each later one is preceded by the
                // separator, so a single label gets no separator.
                if (permissionHint.length() == 0) {
                    permissionHint.append(hint);
                } else {
                    permissionHint.append("、").append(hint);
                }
            }
            // The trailing space becomes part of the string that callers pass as the format
            // argument into the message resources.
            return permissionHint.append(" ").toString();
        }
        return "";
    }
}
