package com.meltevia.integrate.component;

import android.app.Activity;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketScreenShotAdapter;
import com.meltevia.integrate.util.ConstantUtil;

/**
 * The screenshot component: hands each call to the channel's screenshot plugin.
 */
public class PocketScreenShotComponent {
    private static PocketScreenShotComponent instance;
    private PocketScreenShotAdapter adapter;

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
        }
    }

    public void stopScreenShotListen(Activity activity) {
        if (adapter != null) {
            adapter.stopScreenShotListen(activity);
        }
    }

    public void saveGamePhotoToAlbum(Activity activity, String filePath) {
        if (adapter != null) {
            adapter.saveGamePhotoToAlbum(activity, filePath);
        }
    }
}
