/*
 * Thin wrapper over android.util.Log: d writes only when the current activity's MSDK_POLICY_DEBUG
 * meta-data is true, while i and e always write.
 */
package com.telvatia.policy;

import android.content.Context;
import android.util.Log;

public class MSDKPolicyLog {

    public static void d(Context context, String tag, String msg){
        if(MSDKPolicyHelper.isDebug(context)){
            Log.d(tag, msg);
        }
    }
    public static void i(Context context, String tag, String msg){
        Log.i(tag, msg);
    }
    public static void e(Context context, String tag, String msg){
        Log.e(tag, msg);
    }
}
