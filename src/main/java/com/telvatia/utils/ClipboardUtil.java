/*
 * Lets Lua code read and write the system clipboard. Each method builds a Runnable, posts it to
 * the AppActivity's UI thread and returns at once. The Runnable does the clipboard work and
 * reports back by calling the Lua function whose handle was passed in, so results reach Lua only
 * after the calling method has returned.
 */
package com.telvatia.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;

public class ClipboardUtil {
    public static void pasteFromClipbord(final int luaCallback) {
        try {
            Log.e("pasteFromClipbord", "begin");
            Runnable runnable = new Runnable() {
                public void run() {
                    ClipboardManager clipboard = (ClipboardManager) Cocos2dxActivity.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // When the clipboard holds no clip, or its first item has no text, the Lua
                    // callback is never called.
                    ClipData clip = clipboard.getPrimaryClip();
                    if (clip != null) {
                        // Only the first item is read, and its text is converted with toString, so
                        // styled text arrives as plain text.
                        ClipData.Item item = clip.getItemAt(0);
                        if (item != null) {
                            if (item.getText() != null) {
                                String copyString = item.getText().toString();
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallback, copyString);
                            }
                        }
                    }
                }
            };
            // The cast requires the Cocos2dx context to be an AppActivity; a failure ends up in
            // the catch below.
            AppActivity activity = (AppActivity)AppActivity.getContext();
            activity.runOnUiThread(runnable);
            Log.e("pasteFromClipbord", "end");

        } catch(Exception e) {
            Log.e("pasteFromClipbord", "exception");
            e.printStackTrace();
        }
    }

    public static void copyToClipbord(final String copyString, final int luaCallback) {
        try {
            Log.e("copyToClipbord", "begin");
            Runnable runnable = new Runnable() {
                public void run() {
                    ClipboardManager clipboard = (ClipboardManager) Cocos2dxActivity.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // The label only describes the clip; the copied content is copyString.
                    ClipData clip = ClipData.newPlainText("Copied Text", copyString);
                    clipboard.setPrimaryClip(clip);
                    // Reports "true" once the clip has been set.
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallback, "true");
                }
            };
            AppActivity activity = (AppActivity)AppActivity.getContext();
            activity.runOnUiThread(runnable);
            Log.e("copyToClipbord", "end");
        } catch(Exception e) {
            Log.e("copyToClipbord", "exception");
            e.printStackTrace();
            // "false" is sent only when posting the task fails; an exception thrown later inside
            // run happens on the UI thread, outside this try.
            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallback, "false");
        }
    }
}
