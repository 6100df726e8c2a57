/*
 * Drives the device utilities that Lua calls under Robolectric and checks each reply that reaches
 * Lua through Cocos2dxLuaJavaBridge.CALLS, a static list that setUp empties so every test counts
 * its calls from one. Work that the utilities post to the main looper is driven by polling helpers
 * (lua, reply, tapOnDialog). Each round idles the looper and then sleeps 10 ms, for up to 500
 * rounds, before asserting. Permission flows chain tapOnDialog with answer, which feeds a system
 * permission result back to the activity. The screenshot test installs MediaStoreWithOneImage as
 * the media provider so that change notifications are answered by its query.
 */
package com.telvatia.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AbsSDKActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import cyvonix.ddtank.origin.twhk.my.R;

/**
 * The device jobs that Lua calls: permissions, clipboard, zip, file moves, gallery, screenshots and crash reports.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceUtilitiesTest {
    /**
     * A fresh activity for each test; answer reads the last permission request recorded on it, and
     * the settings screen opened from the permission dialog is looked up on it.
     */
    private AbsSDKActivity activity;
    private File dir;

    @Before
    public void setUp() {
        // setup() moves the activity through create, start and resume before any utility is
        // called.
        activity = Robolectric.buildActivity(AbsSDKActivity.class).setup().get();
        Road7SdkUtil.setLuaCallback(9);
        // CALLS is static and outlives a test, so it is emptied here; lua(n) and reply(n) count
        // from this point and assert an exact size, so one leftover call would shift every index.
        Cocos2dxLuaJavaBridge.CALLS.clear();
        // Base directory for the archives, folders and photo that the tests write.
        dir = RuntimeEnvironment.getApplication().getFilesDir();
    }

    /** Runs the main looper until Lua got the given number of calls; returns the last value. */
    private static String lua(int calls) throws InterruptedException {
        // Stops once the n-th call has arrived or after 500 rounds; each round drains the main
        // looper and then sleeps 10 ms so that background threads can post their replies.
        for (int i = 0; i < 500 && Cocos2dxLuaJavaBridge.CALLS.size() < calls; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Exact equality also catches extra replies: if a utility calls Lua twice where once is
        // expected, this fails instead of returning the earlier value.
        assertEquals(calls, Cocos2dxLuaJavaBridge.CALLS.size());
        // Calls are counted from 1 but indexed from 0, so lua(3) returns CALLS.get(2).
        return Cocos2dxLuaJavaBridge.CALLS.get(calls - 1).value;
    }

    private static JSONObject reply(int calls) throws Exception {
        return new JSONObject(lua(calls));
    }

    /** Waits for the next dialog of the game's permission interceptor and taps one of its buttons. */
    private static Dialog tapOnDialog(Dialog previous, int button) throws InterruptedException {
        // Keeps waiting while the latest dialog is still the previous one or is not yet showing;
        // with null as previous, any showing dialog ends the wait.
        for (int i = 0; i < 500 && (ShadowDialog.getLatestDialog() == previous || !ShadowDialog.getLatestDialog().isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails if the loop ran out with the old dialog still the latest.
        assertNotSame(previous, dialog);
        dialog.findViewById(button).performClick();
        // Idling after the click runs whatever the button posted, such as the permission request
        // or the start of the settings screen.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** The system's answer to the last permission request, handed to the activity as the system does. */
    private void answer(boolean allow) {
        // Takes the request the activity recorded most recently, so this must follow the tap that
        // led the interceptor to request the permission.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        if (allow) {
            // Granting before the result is dispatched means later checks see the permission as
            // held, which the final checkPermission of the permission test relies on.
            shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // Builds the result intent with the platform's own permission-result extras, one result
        // code for each requested permission.
        Intent result = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                        new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // The "@android:requestPermissions:" who string routes the result to
        // onRequestPermissionsResult rather than onActivityResult.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, result);
    }

    @Test
    public void permissionsAreCheckedAndRequestedThroughTheInterceptorDialog() throws Exception {
        // Request code 3 and a list holding only the microphone permission; the same JSON serves
        // for the checks and for the requests.
        String audio = "{\"requestCode\":3,\"permissionList\":[\"" + Manifest.permission.RECORD_AUDIO + "\"]}";
        Road7SdkUtil.checkPermission(audio);
        // "1" in msg1 answers a permission that is not held; after the grant below, the same check
        // answers "0".
        assertEquals("1", reply(1).getString("msg1"));

        // denied for good: Lua hears "1" and the interceptor offers the settings screen
        Road7SdkUtil.requestPermission(audio);
        // The first interceptor dialog explains the request, and its OK leads on to the system
        // request that answer then resolves.
        Dialog asked = tapOnDialog(null, R.id.gp_ok);
        assertTrue(((TextView) asked.findViewById(R.id.gp_content)).getText().toString().contains("microphone"));
        answer(false);
        JSONObject denied = reply(2);
        // Type 51 marks the reply to a permission request.
        assertEquals(51, denied.getInt("type"));
        assertEquals("1", denied.getString("msg1"));
        // After the denial a second interceptor dialog appears, and its OK opens the app's details
        // screen in the system settings.
        tapOnDialog(asked, R.id.gp_ok);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Requesting again shows a new interceptor dialog, and granting this time makes Lua hear
        // "0".
        Road7SdkUtil.requestPermission(audio);
        tapOnDialog(asked, R.id.gp_ok);
        answer(true);
        assertEquals("0", reply(3).getString("msg1"));
        Road7SdkUtil.checkPermission(audio);
        assertEquals("0", reply(4).getString("msg1"));
    }

    @Test
    public void clipboardKeepsCopiedText() throws Exception {
        // Copying answers "true" through function 5, and pasting answers with the stored text
        // through function 6.
        ClipboardUtil.copyToClipbord("room 42", 5);
        assertEquals("true", lua(1));
        ClipboardUtil.pasteFromClipbord(6);
        assertEquals("room 42", lua(2));
        // CALLS.get(1) is the second call, the paste, which must reach the function id passed to
        // it.
        assertEquals(6, Cocos2dxLuaJavaBridge.CALLS.get(1).function);
    }

    @Test
    public void zipIsUnpackedAndFoldersMoved() throws Exception {
        File zip = new File(dir, "res.zip");
        // Writes three entries: a file at the root, an explicit folder entry and a file inside
        // that folder; each file holds its own name, so the read-back below checks both place and
        // content.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : new String[]{"a.txt", "sub/", "sub/b.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                // Folder entries, whose names end in "/", get no bytes.
                out.write(name.endsWith("/") ? new byte[0] : name.getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        File unpacked = new File(dir, "unpacked");
        unpacked.mkdirs();
        // The destination is passed with a trailing "/"; Lua hears "0" through function 4 on
        // success.
        ZipUtils.unZip(zip.getPath(), unpacked.getPath() + "/", 4);
        assertEquals("0", lua(1));
        assertEquals("sub/b.txt", new String(Files.readAllBytes(new File(unpacked, "sub/b.txt").toPath()), StandardCharsets.UTF_8));

        File moved = new File(dir, "moved");
        // moveDirectory answers "1" and leaves the source gone, so the assertions below show a
        // move and not a copy.
        Road7SdkUtil.moveDirectory(unpacked.getPath(), moved.getPath(), 8);
        assertEquals("1", lua(2));
        assertTrue(new File(moved, "a.txt").isFile());
        assertFalse(unpacked.exists());

        // removeDirectory answers with the removed path instead of a status code.
        Road7SdkUtil.removeDirectory(moved.getPath(), 8);
        assertEquals(moved.getPath(), lua(3));
        assertFalse(moved.exists());

        // an archive that lists no entry for a file's folder
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("deep/c.txt"));
            out.closeEntry();
        }
        // unpacked was moved away above, so this call also has to recreate the destination folder.
        ZipUtils.unZip(zip.getPath(), unpacked.getPath() + "/", 4);
        assertEquals("0", lua(4));
        assertTrue(new File(unpacked, "deep/c.txt").isFile());
    }

    @Test
    public void photoIsSavedToTheGallery() throws Exception {
        File shot = new File(dir, "photo.png");
        // Three arbitrary bytes: only the copy is checked, never an image decode.
        Files.write(shot.toPath(), new byte[]{1, 2, 3});
        Road7SdkUtil.saveGamePhotoToAlbum(shot.getPath());
        JSONObject saved = reply(1);
        // Type 61 marks a saved photo and state 0 its success; msg1 is the copy's path in the
        // public Pictures folder, under the same file name.
        assertEquals(61, saved.getInt("type"));
        assertEquals(0, saved.getInt("state"));
        File inGallery = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "photo.png");
        assertEquals(inGallery.getPath(), saved.getString("msg1"));
        assertTrue(inGallery.isFile());
        // The copy is also handed to the media scanner, whose requests
        // ShadowMediaScannerConnection records.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(inGallery.getPath()));
    }

    @Test
    public void crashReportsGoToBuglyOnceItStarted() {
        BuglyUtil.setUserId("player 7");
        // Before initCrashReport the user id never reaches CrashReport.
        assertNotEquals("player 7", CrashReport.getUserId());

        // Bugly starts without its native part; its uploads fail here, as no server of its resolves
        BuglyUtil.initCrashReport();
        BuglyUtil.setUserId("player 7");
        BuglyUtil.putUserData("zone", "39");
        BuglyUtil.postException(4, "LuaError", "attempt to index a nil value", "stack traceback: main.lua:1");
        // After init the id and the user data can be read back from CrashReport; postException is
        // only checked not to throw.
        assertEquals("player 7", CrashReport.getUserId());
        assertEquals("39", CrashReport.getUserData(activity, "zone"));
    }

    /** The media store, holding one image. */
    public static class MediaStoreWithOneImage extends ContentProvider {
        /**
         * Static so that the test can change the row between notifications; every query returns
         * one row with this path, whatever its uri or selection.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // One DATA column, the column of image rows that holds the file path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void screenshotTakenWhileListeningReachesLua() throws Exception {
        // Registers the class under the media store authority, so queries made on the image
        // content uri reach it.
        Robolectric.setupContentProvider(MediaStoreWithOneImage.class, MediaStore.AUTHORITY);
        Road7SdkUtil.startScreenShotListen();
        Uri image = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        // Set before the notification, because the reply carries the path that the listener reads
        // back through a query.
        MediaStoreWithOneImage.path = "/sdcard/Pictures/Screenshots/Screenshot_1.png";
        activity.getContentResolver().notifyChange(image, null);
        JSONObject shot = reply(1);
        // Type 60 marks a screenshot and msg1 is the image path.
        assertEquals(60, shot.getInt("type"));
        assertEquals(MediaStoreWithOneImage.path, shot.getString("msg1"));

        // other images and anything after stopping are not reported
        MediaStoreWithOneImage.path = "/sdcard/DCIM/Camera/IMG_2.jpg";
        activity.getContentResolver().notifyChange(image, null);
        // No reply is expected for this camera path; the idle lets the listener handle it before
        // listening stops.
        shadowOf(Looper.getMainLooper()).idle();
        Road7SdkUtil.stopScreenShotListen();
        MediaStoreWithOneImage.path = "/sdcard/Pictures/Screenshots/Screenshot_3.png";
        activity.getContentResolver().notifyChange(image, null);
        // Idles many times instead of waiting for a call, since none should come; the final count
        // of 1 covers both the camera image and the notification after the stop.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, Cocos2dxLuaJavaBridge.CALLS.size());
    }
}
