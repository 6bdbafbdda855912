// Stand-in for pickmedialib's picked item (not served by any registry): working replacement holding the returned URI.
package com.quexin.pickmedialib;

import android.net.Uri;

public class MediaItem {

    private final Uri uri;

    MediaItem(Uri uri) {
        this.uri = uri;
    }

    /** The file path for a file: URI, otherwise the URI text (Glide and decoders take both). */
    public String getPath() {
        return "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }
}
