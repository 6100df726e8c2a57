/*
 * Static helpers for the policy screen: reading the current activity's manifest meta-data,
 * starting an activity by class name with copied extras, reading asset bytes, showing a toast,
 * locating a file and checking declared permissions. The meta-data lookup drives both the debug
 * switch read by MSDKPolicyLog.d and the choice between the two file-path schemes in isFileExist.
 * Most failures are logged and replaced by a default value rather than thrown.
 */
package com.telvatia.policy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class MSDKPolicyHelper {

    //政策页用到的Activity的Tag
    public static final String MSDK_POLICY_ACTIVITY_TAG         = "MSDKPolicyActivity";

    /**
     * Boolean meta-data key; when true, MSDKPolicyLog.d writes debug output, and when absent it
     * counts as false.
     */
    public static final String MSDK_POLICY_DEBUG                = "MSDK_POLICY_DEBUG";
    /**
     * Boolean meta-data key choosing the lookup scheme in isFileExist; when absent it counts as
     * true, which selects the files-directory scheme.
     */
    public static final String IS_MSDK_V5                       = "IS_MSDK_V5";

    /**
     * 获取AndroidManifest.xml中Activity指定的数据
     * @param context 上下文
     * @return meta-data返回的数据
     */
    public static Bundle getMetaDataInActivity(Context context){
        try{
            // The context must be an Activity; any other context fails the cast and ends up in the
            // catch below.
            ActivityInfo activityInfo = ((Activity)context).getPackageManager()
                    .getActivityInfo(((Activity)context).getComponentName(),PackageManager.GET_META_DATA);
            if(activityInfo.metaData != null){
                return activityInfo.metaData;
            }
        }catch (Exception e){
            // Logs through e, which does not read the debug flag, so this path cannot call back
            // into this method.
            MSDKPolicyLog.e(context, MSDK_POLICY_ACTIVITY_TAG, e.getMessage());
        }
        // Returning an empty Bundle instead of null lets callers call getBoolean directly and
        // receive their default.
        return new Bundle();
    }

    public static void gotoActivityByName(Context context, String className, Intent fromIntent)
    {
        MSDKPolicyLog.d(context, MSDK_POLICY_ACTIVITY_TAG, "gotoActivityByName : "+className);
        try{

            // className must be fully qualified; an unknown name throws and is only logged at
            // debug level, so no activity starts.
            Class demoClass = Class.forName(className);
            Intent intent = new Intent(context,demoClass);
            // Copies every extra from the incoming intent so the target activity receives the same
            // arguments.
            intent.putExtras(fromIntent);
            context.startActivity(intent);

        }catch(Exception e){
            MSDKPolicyLog.d(context, MSDK_POLICY_ACTIVITY_TAG, e.getMessage());
        }
    }

    public static byte[] readFileFromAssets(Context context, String fileName)
    {
        byte[] buffer = null;
        InputStream inputStream = null;
        try{
            inputStream = context.getAssets().open(fileName);
            // The buffer is sized from available() and filled by a single read call.
            int nSize = inputStream.available();
            buffer = new byte[nSize];
            //从文件中读取数据
            int nLen = inputStream.read(buffer);
            // An end-of-stream result is only logged; the buffer is still returned to the caller.
            if(nLen == -1){
                MSDKPolicyLog.e(context, MSDK_POLICY_ACTIVITY_TAG, "read from asset error");
            }
            return buffer;
        }catch(IOException e){
            MSDKPolicyLog.e(context, MSDK_POLICY_ACTIVITY_TAG, e.getMessage());
        }finally {
            if(inputStream != null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    MSDKPolicyLog.e(context, MSDK_POLICY_ACTIVITY_TAG, e.getMessage());
                }
            }
        }
        // Reached only after an IOException: null if opening the asset failed, otherwise the array
        // already allocated.
        return buffer;
    }

    public static void showToast(Context context, String msg)
    {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static boolean isDebug(Context context){
        return getMetaDataInActivity(context).getBoolean(MSDK_POLICY_DEBUG, false);
    }

    public static boolean isFileExist(Context context, String path){
        File file;
        // Example: with no IS_MSDK_V5 entry, the default true selects V5, so "a.txt" that is not
        // an existing file resolves to the files directory plus "/a.txt".
        if(getMetaDataInActivity(context).getBoolean(IS_MSDK_V5, true)){
            file = getAbsoluteFilePathV5(context, path);
        }else{
            file = getAbsoluteFilePathV3(context, path);
        }
        return file.exists();
    }

    /**
     * Returns the given path if it names an existing regular file, otherwise the app database path
     * of that name.
     */
    private static File getAbsoluteFilePathV3(Context context, String fileName){
        File file = new File(fileName);
        if(file.isFile()){
            return file;
        }
        String msdkPath = context.getDatabasePath(fileName).toString();
        return new File(msdkPath);
    }

    /**
     * Returns the given path if it names an existing regular file, otherwise that name under the
     * app's files directory.
     */
    private static File getAbsoluteFilePathV5(Context context, String fileName){
        File file = new File(fileName);
        if(file.isFile()){
            return file;
        }
        String msdkPath = context.getFilesDir().toString() + File.separator + fileName;
        return new File(msdkPath);
    }

    public static boolean hasPermissionInManifest(Context context, String permission){
        try{
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // Exact, case-sensitive match against the permissions requested in the manifest;
            // whether the permission is granted at runtime is not checked.
            if(packageInfo.requestedPermissions != null){
                for(String requestedPermission : packageInfo.requestedPermissions){
                    if(requestedPermission.equals(permission)){
                        return true;
                    }
                }
            }
        }catch (Exception e){
            MSDKPolicyLog.e(context, MSDK_POLICY_ACTIVITY_TAG, e.getMessage());
        }
        return false;
    }
}
