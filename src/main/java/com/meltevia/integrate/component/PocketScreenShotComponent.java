/*
 * Keeps one lazily created instance whose init picks the screenshot plugin from the component
 * factory. Each public method checks that plugin first and falls back only when it is absent. In
 * the fallback, start replaces any earlier observer and stop unregisters it. Matching paths go to
 * SDKHelper.getScreenShotPath.
 */
package com.meltevia.integrate.component;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketScreenShotAdapter;
import com.meltevia.integrate.helper.SDKHelper;
import com.meltevia.integrate.util.ConstantUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The screenshot component: hands each call to the channel's screenshot plugin. Without one it
 * does the work itself: it watches the media store for new images whose path names a screenshot,
 * and saves a game photo into the gallery (the Pictures folder, scanned into the media store).
 */
public class PocketScreenShotComponent {
    private static PocketScreenShotComponent instance;
    private PocketScreenShotAdapter adapter;
    private ContentObserver observer;

    public static synchronized PocketScreenShotComponent getInstance() {
        if (instance == null) {
            instance = new PocketScreenShotComponent();
        }
        return instance;
    }

    public void init() {
        Object plugin = ComponentFactory.getInstance().initComponent(ConstantUtil.TYPE_SCREEN_SHOT);
        adapter = plugin instanceof PocketScreenShotAdapter ? (PocketScreenShotAdapter) plugin : null;
    }

    public void startScreenShotListen(Activity activity) {
        if (adapter != null) {
            adapter.startScreenShotListen(activity);
            return;
        }
        // Unregisters an earlier observer first, so repeated starts never leave two registered.
        stopScreenShotListen(activity);
        // The handler runs on the main looper, so onChange and its media store query run on the
        // main thread.
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                String path = screenshotPath(activity, uri);
                if (path != null) {
                    SDKHelper.getScreenShotPath(path);
                }
            }
        };
        // true makes the observer also fire for descendant URIs, such as a single new image's URI.
        activity.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    private static String screenshotPath(Activity activity, Uri uri) {
        // Sorting newest first makes the first row the latest image when uri names the whole
        // collection.
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // Case is ignored: a path like /Pictures/Screenshots/Screenshot_1.png matches,
                // while a path without "screenshot" yields null.
                return path != null && path.toLowerCase().contains("screenshot") ? path : null;
            }
        } catch (Exception ignored) {
        }
        // A failed query is swallowed and, like an empty cursor, yields null.
        return null;
    }

    public void stopScreenShotListen(Activity activity) {
        if (adapter != null) {
            adapter.stopScreenShotListen(activity);
        } else if (observer != null) {
            activity.getContentResolver().unregisterContentObserver(observer);
            // Clearing the field after unregistering lets stop be called again without
            // unregistering twice.
            observer = null;
        }
    }

    public void saveGamePhotoToAlbum(Activity activity, String filePath) {
        if (adapter != null) {
            adapter.saveGamePhotoToAlbum(activity, filePath);
            return;
        }
        try {
            File source = new File(filePath);
            File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            album.mkdirs();
            File photo = new File(album, source.getName());
            // The copy keeps the source file name and overwrites any same-named photo already in
            // Pictures.
            Files.copy(source.toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
            // Scanning adds the copy to the media store so the gallery can list it.
            MediaScannerConnection.scanFile(activity, new String[]{photo.getPath()}, null, null);
            SDKHelper.getSavePhotoCallBack(true, photo.getPath());
        } catch (Exception e) {
            // Any failure reports false with the original path, not the target path.
            SDKHelper.getSavePhotoCallBack(false, filePath);
        }
    }
}
