package com.albedor.ads.helper;

import java.io.File;
import java.net.URLConnection;

public class FileHelper {
    private static final String DEFAULT_MIME_TYPE = "application/octet-stream";

    /**
     * The MIME type that the file's extension names; an unknown extension gives the generic binary
     * type.
     */
    public static String getMimeType(File file) {
        // Only the name's extension is looked at, not the contents; the file need not exist.
        String mimeType = URLConnection.guessContentTypeFromName(file.getName());
        return mimeType != null ? mimeType : DEFAULT_MIME_TYPE;
    }
}
