/*
 * Reads and clears the local-push state kept in the SDK preferences, and cancels alarms aimed at
 * LocalPushReceiver, all through the shared SdkCore instance. Ids live under LOCAL_PUSH as one
 * comma-separated string and payloads under LOCAL_PUSH_CONTENT as a JSON list; each key is cleared
 * by its own method, so clearing one leaves the other in place.
 */
package vng.com.sdk.internal.core.helper

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.gson.reflect.TypeToken
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.LocalPushData
import vng.com.sdk.internal.core.helper.gson.GsonUtils
import vng.com.sdk.internal.core.notification.push.localpush.LocalPushReceiver

object LocalPushHelper {

    /**
     * AlarmManager.cancel removes an alarm only if its PendingIntent has this request code and an
     * equal intent (same component, action, data and categories, with extras ignored);
     * FLAG_IMMUTABLE is added from API 23.
     */
    fun cancelLocalPush(id: Int) {
        val alarmManager =
            SdkCore.getInstance().contextSDK.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(SdkCore.getInstance().contextSDK, LocalPushReceiver::class.java)
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pendingIntent =
            PendingIntent.getBroadcast(SdkCore.getInstance().contextSDK, id, intent, flag)
        alarmManager.cancel(pendingIntent)
    }

    fun getLocalPushIds(): List<Int> {
        val intList = ArrayList<Int>()
        val listLocalPushInt = SdkCore.getInstance().pref
            .getString(ParamKeys.LOCAL_PUSH, "")

        // A missing or blank value yields an empty list, and "3,7" yields [3, 7]; a piece such as
        // " 7", or the empty piece after a trailing comma, makes parseInt throw
        // NumberFormatException.
        if (listLocalPushInt == null || listLocalPushInt.trim().isEmpty()) return intList
        listLocalPushInt.split(",").forEach {
            intList.add(Integer.parseInt(it))
        }
        return intList
    }

    fun clearLocalPushContent() {
        SdkCore.getInstance().pref.remove(ParamKeys.LOCAL_PUSH_CONTENT)
    }

    fun clearLocalPushIds() {
        SdkCore.getInstance().pref.remove(ParamKeys.LOCAL_PUSH)
    }

    fun getLocalPushContent(): ArrayList<LocalPushData> {
        val json =
            SdkCore.getInstance().pref.getString(ParamKeys.LOCAL_PUSH_CONTENT, "")
        val type = LocalPushListToken().type
        // A null result from GsonUtils.fromJson becomes a new empty list.
        val result = GsonUtils.fromJson(json, type) as ArrayList<LocalPushData>?
        return result ?: ArrayList()
    }

    /**
     * The subclass keeps the List<LocalPushData?> type argument at runtime so Gson knows the
     * element type.
     */
    class LocalPushListToken : TypeToken<List<LocalPushData?>?>() {}
}
