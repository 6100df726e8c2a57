/*
 * Parses a share request from JSON into read-only fields; code picks the kind of share, as the
 * class comment gives.
 */
package com.meltevia.integrate.bean;

import android.graphics.Bitmap;

import com.renlara.sdk.common.util.JsonUtils;

/**
 * What the game shares: code 6 shares a photo (from photoPath), code 7 a link (title, desc, url).
 */
public class ShareParams {
    private int code;
    private String photoPath;
    private String title;
    private String desc;
    private String url;
    private transient Bitmap bitmap;

    /**
     * @return the parsed JSON, or null when it is not valid
     */
    public static ShareParams parse(String json) {
        // Any exception thrown while parsing is swallowed and gives null, so callers must check
        // the result before use.
        try {
            return JsonUtils.fromJson(json, ShareParams.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getCode() {
        return code;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // Leaves out the bitmap. Unset fields print as null, and code prints as 0.
        return "code == " + code + ", photoPath == " + photoPath + ", title == " + title + ", desc == " + desc
                + ", url == " + url;
    }
}
