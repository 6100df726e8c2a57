/*
 * Downloads a URL synchronously with one shared OkHttpClient into a .part file beside the target
 * in the files folder, then renames it onto the target. A write that fails partway therefore never
 * replaces the target file.
 */
package com.meltevia.integrate.reshotfix;

import com.renlara.sdk.common.Road7CommonLib;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file into the app's files folder.
 */
public final class FileDownloadUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private FileDownloadUtil() {
    }

    /**
     * @return the downloaded file; it does not exist when the download failed
     */
    public static File downloadFile(String url, String fileName) throws IOException {
        File file = new File(Road7CommonLib.getContext().getFilesDir(), fileName);
        File part = new File(file.getPath() + ".part");
        // execute() blocks, so callers must not be on the main thread. Network and write errors
        // propagate as IOException.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                // On an HTTP error the old file is removed, so the caller sees a missing file
                // rather than stale content.
                file.delete();
                return file;
            }
            try (OutputStream out = new FileOutputStream(part)) {
                // The whole body is read into memory before it is written.
                out.write(response.body().bytes());
            }
        }
        if (!part.renameTo(file)) {
            part.delete();
        }
        return file;
    }
}
