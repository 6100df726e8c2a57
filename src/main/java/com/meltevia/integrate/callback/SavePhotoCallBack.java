/*
 * Reports whether saving a photo to the gallery worked, together with the photo's path.
 */
package com.meltevia.integrate.callback;

/**
 * Result of saving a photo to the gallery.
 */
public interface SavePhotoCallBack {
    void savePhotoResult(boolean result, String photoPath);
}
