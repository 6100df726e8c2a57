/*
 * Shows a screen in front of a target activity named in manifest meta-data: it asks the user to
 * accept a privacy policy, then asks for a configured list of runtime permissions, and finally
 * starts the target and finishes itself. onCreate builds the permission list, sets up the policy
 * view, and then lets shouldShowPolicyLayout decide whether to stay on the policy view, move to
 * the permission view or leave at once. Acceptance is remembered in SharedPreferences. The
 * mPermissions list is shared state that shrinks as permissions are found granted, and it is
 * emptied while the two-day ask window has not elapsed. Policy and permission text come from HTML
 * assets chosen by device locale.
 */
package com.telvatia.policy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import cyvonix.ddtank.origin.twhk.my.R;

public class MSDKPolicyActivity extends Activity {

    private static final String MSDK_POLICY_PREFERENCES = "MSDK_POLICY_PREFERENCES";
    private static final String MSDK_POLICY_ACTIVITY_EVENT = "MSDK_POLICY_ACTIVITY_EVENT";
    private static final String MSDK_PERMISSION_CONTENT_FILE = "msdk_permission_content.html";
    private static final String MSDK_POLICY_CONTENT_FILE = "msdk_policy_content.html";

    private static final String MSDK_POLICY_ALLOWED_KEY = "MSDK_POLICY_ALLOWED";
    private static final String MSDK_RESULT_FILE_NAME_KEY = "MSDK_RESULT_FILE_NAME";
    private static final String MSDK_POLICY_TARGET_ACTIVITY_KEY = "MSDK_POLICY_TARGET_ACTIVITY";
    /**
     * Matched in onRequestPermissionsResult; results carrying any other code only reach super.
     */
    private static final int MSDK_PERMISSION_REQUEST_CODE = 10000; // request permission code
    private static final int TDM_REPORT_SRC_ID = 2003; // report src id

    private String targetActivity; // target activity
    private ArrayList<String> mPermissions; // dangerous runtime permission list
    MSDKPolicyLayout mPolicyLayout; // policy layout
    MSDKPermissionLayout mPermissionlayout; // permission layout
    private MSDKPermissionLayoutSecond mPermissionlayoutSecond;
    /**
     * Written by requestPermissions and read right after it by the second layout's confirm handler
     * to decide whether to show a toast.
     */
    private boolean isAllGranted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Read before super.onCreate; the class name is used only later by navigateTargetActivity.
        targetActivity = MSDKPolicyHelper.getMetaDataInActivity(this).getString(MSDK_POLICY_TARGET_ACTIVITY_KEY);
        MSDKPolicyLog.d(this, "MSDKPolicyActivity", MSDK_POLICY_TARGET_ACTIVITY_KEY + " : " + targetActivity);
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // On Android 9 and later the window extends into the display cutout and lays out behind
        // the system bars.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        setContentView(R.layout.activity_msdk_policy);
        // Order matters here: the permission list must exist before shouldShowPolicyLayout runs,
        // and initPolicyLayout must have found mPolicyLayout before initPermissionLayout can hide
        // it.
        this.initPermissionsList();
        this.initPolicyLayout();

        this.shouldShowPolicyLayout();
    }

    // init permission list
    private void initPermissionsList(){
        MSDKPolicyLog.i(this, "MSDKPolicyActivity", "initPermissionsList");
        // get configured permissions
        String[] configuredPermissions = getResources().getStringArray(R.array.msdk_permission_list);
        // A modifiable copy is needed because entries are removed below and later as they are
        // granted; the fixed-size Arrays.asList list would reject removal.
        mPermissions = new ArrayList<>(Arrays.asList(configuredPermissions));

        MSDKPolicyLog.d(this, "MSDKPolicyActivity", "initPermissionsList with configured permission: " + mPermissions);

        // filter configured permissions in AndroidManifest.xml
        for (String permission : configuredPermissions) {
            // remove permission that not defined in AndroidManifest.xml
            if (!MSDKPolicyHelper.hasPermissionInManifest(this, permission)) {
                // The loop walks the original array, not the list being edited, so removing
                // entries does not disturb the iteration.
                mPermissions.remove(permission);
            }
        }

        SharedPreferences preferences = getApplicationContext().getSharedPreferences("MSDK_Perm_PREFERENCES", Context.MODE_PRIVATE);
        int user_time = preferences.getInt("MSDK_Perm_TIME", 0);
        // Minutes since the epoch, and 24 * 60 * 2 is 2880 minutes, or two days. On a first run
        // the stored value is 0, so the test passes and the current minute is saved. If the stored
        // minute is only 1000 minutes old, the gap is under 2880 and the else branch runs.
        int curr_time = (int)(System.currentTimeMillis() / 60000);
        if (curr_time - 24 * 60 * 2 > user_time) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("MSDK_Perm_TIME", curr_time); // 2 days show
            editor.apply();
        } else {
            // asked within the last two days: request no permission this time
            for (String permission : configuredPermissions) {
                // Removes every configured entry and leaves an empty list, so later steps treat it
                // as nothing to request and go straight to the target.
                mPermissions.remove(permission);
            }
        }

        MSDKPolicyLog.d(this, "MSDKPolicyActivity",  "initPermissionList permissions after filter: " + mPermissions);
    }

    // should show policy layout
    private void shouldShowPolicyLayout() {
        MSDKPolicyLog.i(this, "MSDKPolicyActivity", "shouldShowPolicyLayout");

        Context context = getApplicationContext();
        // The value defaults to false. On a first launch with no result file either, the method
        // returns and the policy view set up by initPolicyLayout stays on screen.
        boolean isAllowed = context.getSharedPreferences(MSDK_POLICY_PREFERENCES, MODE_PRIVATE).getBoolean(MSDK_POLICY_ALLOWED_KEY, false);
        String fileName = MSDKPolicyHelper.getMetaDataInActivity(this).getString(MSDK_RESULT_FILE_NAME_KEY);
        MSDKPolicyLog.d(this, "MSDKPolicyActivity", MSDK_RESULT_FILE_NAME_KEY + " : " + fileName);
        boolean isFileExist = false;
        // An absent or empty meta-data value counts as no file.
        if (fileName != null && fileName.length() > 0) {
            isFileExist = MSDKPolicyHelper.isFileExist(this, fileName);
        }

        MSDKPolicyLog.d(this, "MSDKPolicyActivity", "policy allowed: " + isAllowed + ", file exists: " + isFileExist);

        if (!isAllowed && !isFileExist) {
            return;
        }

        String[] permissions = mPermissions.toArray(new String[mPermissions.size()]);

        // checkPermissionAllGranted also removes already granted entries from mPermissions, so the
        // permission view asks only for what is still missing.
        if (!mPermissions.isEmpty() && !checkPermissionAllGranted(permissions)) {
            MSDKPolicyLog.d(this, "MSDKPolicyActivity", "shouldShowPolicyLayout - not all permission granted, go to permission layout");

            this.initPermissionLayout();
        } else {
            MSDKPolicyLog.d(this, "MSDKPolicyActivity", "shouldShowPolicyLayout - all permission already granted");
            this.navigateTargetActivity();
        }
    }

    private void navigateTargetActivity() {
        // The intent that launched this activity is handed on, and finishing afterwards removes
        // this screen so that back does not return to it.
        MSDKPolicyHelper.gotoActivityByName(this, targetActivity, getIntent());
        this.finish();
    }

    // init policy layout
    private void initPolicyLayout() {
        MSDKPolicyLog.i(this, "MSDKPolicyActivity", "initPolicyLayout");

        // init policy layout
        mPolicyLayout = findViewById(R.id.msdk_policy_layout);
        mPolicyLayout.setOnClickListener(new MSDKPolicyLayout.OnClickListener() {

            @Override
            public void onRejectBtnClick() {
                MSDKPolicyLog.i(MSDKPolicyActivity.this, "MSDKPolicyActivity", "initPolicyLayout - user click reject button");
                // Rejecting calls the policy view's onDestroy and closes the screen without saving
                // acceptance, so next launch stops at the policy again unless the result file
                // exists.
                mPolicyLayout.onDestroy();
                MSDKPolicyActivity.this.finish();
            }

            @Override
            public void onConfirmBtnClick() {
                MSDKPolicyLog.i(MSDKPolicyActivity.this, "MSDKPolicyActivity", "initPolicyLayout - user click confirm button");
                SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(MSDK_POLICY_PREFERENCES, MODE_PRIVATE).edit();
                // apply writes to disk asynchronously but updates the in-memory value at once, so
                // a later read in this process sees true.
                editor.putBoolean(MSDK_POLICY_ALLOWED_KEY, true);
                editor.apply();
                if (mPolicyLayout != null) {
                    mPolicyLayout.setLayoutVisibility(View.INVISIBLE);
                }
                // A permission view that already exists is simply shown again; otherwise
                // initPermissionLayout creates it, or navigates away when no permission is left.
                if (mPermissionlayout != null) {
                    mPermissionlayout.setLayoutVisibility(View.VISIBLE);
                } else {
                    initPermissionLayout();
                    // no permission layout when nothing is left to request
                    if (mPermissionlayout != null) {
                        mPermissionlayout.setLayoutVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // read content from html file to policy textview
        String content = this.readFromHtml(this, "msdk_policy_content" + getLanguageExtend() + ".html");
        mPolicyLayout.setPolicyContentWithHtml(content);
    }

    private void initPermissionSecondLayout() {
        MSDKPolicyLog.i(this, "MSDKPolicyActivity", "initPermissionSecondLayout");
        mPermissionlayoutSecond = findViewById(R.id.msdk_perimission_layout_second);
        mPermissionlayoutSecond.setVisibility(View.VISIBLE);
        mPermissionlayoutSecond.setOnClickListener(new MSDKPermissionLayoutSecond.OnClickListener() {
            @Override
            public void onQuitBtnClick() {
                MSDKPolicyLog.i(MSDKPolicyActivity.this, "MSDKPolicyActivity", "initPermissionSecondLayout - user click quit button");
                mPermissionlayoutSecond.onDestroy();
                MSDKPolicyActivity.this.finish();
            }

            @Override
            public void onSettingBtnClick() {
                MSDKPolicyLog.i(MSDKPolicyActivity.this, "MSDKPolicyActivity","initPermissionSecondLayout - user click setting button");
                // Opens the system app details page for this package so the user can grant
                // permissions by hand, while this screen stays open underneath.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }

            @Override
            public void onConfirmBtnClick() {
                MSDKPolicyLog.i(MSDKPolicyActivity.this, "MSDKPolicyActivity","initPermissionSecondLayout - user click confirm button");
                // Disabled to stop repeat requests; it is not re-enabled anywhere in this class.
                mPermissionlayoutSecond.enableConfirmButton(false);
                String[] permissions = mPermissions.toArray(new String[mPermissions.size()]);
                requestPermissions(permissions);
                String errInfo = getResources().getString(R.string.msdk_permission_layout_second_request_permission_msg);
                // isAllGranted reflects the check made just before the system dialog was
                // requested, not the user's answer, which arrives later in
                // onRequestPermissionsResult.
                if (!isAllGranted) {
                    MSDKPolicyHelper.showToast(MSDKPolicyActivity.this, errInfo);
                }
            }
        });
        // read content from html file to policy textview
        String content = this.readFromHtml(this, "msdk_permission_content" + getLanguageExtend() + ".html");
        mPermissionlayoutSecond.setPermissionContentWithHtml(content);
    }

    // init permission layout
    private void initPermissionLayout() {
        MSDKPolicyLog.i(this, "MSDKPolicyActivity", "initPermissionLayout");

        if (mPolicyLayout != null) {
            // Hidden before either branch, so the policy view is gone whether this method shows
            // the permission view or navigates away.
            mPolicyLayout.setVisibility(View.INVISIBLE);
        }
        // no permission left to request, go straight to the target activity
        if (mPermissions.toArray(new String[mPermissions.size()]).length <= 0) {
            this.navigateTargetActivity();
            return;
        }

        mPermissionlayout = findViewById(R.id.msdk_perimission_layout);
        mPermissionlayout.setVisibility(View.VISIBLE);
        mPermissionlayout.setOnClickListener(new MSDKPermissionLayout.OnClickListener() {
            @Override
            public void onConfirmBtnClick() {
                MSDKPolicyLog.i(MSDKPolicyActivity.this, "MSDKPolicyActivity","initPermissionLayout - user click confirm button");

                String[] permissions = mPermissions.toArray(new String[mPermissions.size()]);
                // Each tap asks again for whatever is still in mPermissions at that moment.
                requestPermissions(permissions);
            }
        });

        // read content from html file to policy textview
        String content = this.readFromHtml(this, "msdk_permission_content" + getLanguageExtend() + ".html");
        mPermissionlayout.setPermissionContentWithHtml(content);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MSDKPolicyLog.d(this, "MSDKPolicyActivity", "onRequestPermissionsResult: " + requestCode + " , " + Arrays.toString(permissions) + " , " + Arrays.toString(grantResults));

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == MSDK_PERMISSION_REQUEST_CODE){ // 权限请求
            // An empty result array, which the platform delivers when the request is interrupted,
            // skips the removal step.
            if(grantResults.length > 0){
                int index = 0;
                // grantResults lines up index by index with permissions, so index picks the name
                // each result belongs to, and granted names leave the shared list.
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        mPermissions.remove(permissions[index]);
                    }
                    ++index;
                }
            }

            MSDKPolicyLog.d(this, "MSDKPolicyActivity", "onRequestPermissionsResult - all permission granted");
            // Runs whether or not anything was granted, so a denial does not keep the user on this
            // screen.
            this.navigateTargetActivity();
        }
    }

    // request permissions
    private void requestPermissions(String permissions[]){
        MSDKPolicyLog.d(this, "MSDKPolicyActivity", "requestPermissions: " + Arrays.toString(permissions));

        // An empty array skips the system dialog and goes straight to the target.
        if (permissions.length == 0) {
            this.navigateTargetActivity();
            return;
        }

        isAllGranted = checkPermissionAllGranted(permissions);

        if (isAllGranted) {
            this.navigateTargetActivity();
        } else {
            // Requests the current mPermissions rather than the argument. The check just above
            // removed every granted entry, so the dialog shows only missing permissions, and the
            // answer arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, mPermissions.toArray(new String[mPermissions.size()]), MSDK_PERMISSION_REQUEST_CODE);
        }
    }

    // check permissions all granted
    private boolean checkPermissionAllGranted(String[] permissions){
        MSDKPolicyLog.d(this, "MSDKPolicyActivity", "checkPermissionAllGranted: " + Arrays.toString(permissions));

        // This local flag shadows the field of the same name, and only the return value reaches
        // the caller. It returns true for an empty array.
        boolean isAllGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
            } else {
                // Granted permissions are dropped from the shared list, which later requests rely
                // on. The loop walks a separate array made by toArray, so the removal does not
                // affect iteration.
                mPermissions.remove(permission); // check already granted, remove from list
            }
        }
        return isAllGranted;
    }

    // read content from html file to string
    private String readFromHtml(final Context context, final String fileName) {
        MSDKPolicyLog.d(context, "MSDKPolicyActivity", "readFromHtml with filename: " + fileName);

        byte[] bytes = MSDKPolicyHelper.readFileFromAssets(context, fileName);
        // Decodes with the platform default charset, which is UTF-8 on Android.
        return new String(bytes);
    }

    @Override
    protected void onDestroy() {
        MSDKPolicyLog.i(this, "MSDKPolicyActivity", "onDestroy");

        super.onDestroy();
        // Runs after super.onDestroy: each view that was created has its references cleared, and
        // then the fields are nulled.
        if (mPolicyLayout != null) {
            mPolicyLayout.onDestroy();
        }
        if (mPermissionlayout != null) {
            mPermissionlayout.onDestroy();
        }
        if(mPermissionlayoutSecond!=null){
            mPermissionlayoutSecond.onDestroy();
        }

        mPolicyLayout = null;
        mPermissionlayout = null;
        mPermissionlayoutSecond = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig); //language or hardware change
    }

    public static String getLanguage() {
        // On Android 7 and later the first entry of the user's locale list is used; before that,
        // the single default locale.
        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? LocaleList.getDefault().get(0) : Locale.getDefault();
        return locale.getLanguage();
    }

    public static String getCountry() {
        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? LocaleList.getDefault().get(0) : Locale.getDefault();
        return locale.getCountry();
    }

    public String getLanguageExtend()
    {
        String language = getLanguage();
        String country = getCountry();
        MSDKPolicyLog.i(this, "MSDKPolicyActivity", "getLanguageExtend: language="+language+" , country="+country);
        String languageExtend;

        // Chinese maps to _zh_ plus the country for CN, TW or KH, and to _zh_CN for any other
        // country. For example, zh-TW gives _zh_TW while zh-HK gives _zh_CN.
        if ( ("zh".equals(language)) || ("ZH".equals(language)) ) {
            if ( ("CN".equals(country)) || ("TW".equals(country)) || ("KH".equals(country)) ) {
                languageExtend = "_zh_" + country ;
                return languageExtend ;
            }
            return "_zh_CN";
        }

        // Vietnamese gives _vi, and every other language falls through to _en, so a French device
        // reads the _en assets.
        switch ( language ) {
            case "vi" :
            case "VI" :
                languageExtend = "_vi";
                break;
            case "en" :
            case "EN" :
            default:
                languageExtend = "_en";

        }

        return languageExtend;
    }
}
