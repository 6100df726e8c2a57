/*
 * Abstract base with empty screenshot and album hooks, each handed the activity so a subclass
 * needs no stored one.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

/**
 * Base of a channel's screenshot plugin (plugin type 6).
 */
public abstract class PocketScreenShotAdapter {

    public void startScreenShotListen(Activity activity) {
    }

    public void stopScreenShotListen(Activity activity) {
    }

    public void saveGamePhotoToAlbum(Activity activity, String filePath) {
    }
}
