// Stand-in for pickmedialib's pick result (not served by any registry): working replacement.
package com.quexin.pickmedialib;

import java.util.List;

public class MediaPickResult {

    private final int requestCode;
    private final List<MediaItem> data;

    MediaPickResult(int requestCode, List<MediaItem> data) {
        this.requestCode = requestCode;
        this.data = data;
    }

    /** True when at least one item came back. */
    public boolean isSuccess() {
        return !data.isEmpty();
    }

    public List<MediaItem> getData() {
        return data;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
