// Stand-in for pickmedialib's pick parameters (not served by any registry): working replacement.
package com.quexin.pickmedialib;

public class MediaPickParams {

    private String mimeType = "image/*";
    private int max = 1;
    private int requestCode;

    public MediaPickParams picture() {
        mimeType = "image/*";
        return this;
    }

    public MediaPickParams video() {
        mimeType = "video/*";
        return this;
    }

    public MediaPickParams audio() {
        mimeType = "audio/*";
        return this;
    }

    public MediaPickParams max(int count) {
        max = count;
        return this;
    }

    public MediaPickParams requestCode(int code) {
        requestCode = code;
        return this;
    }

    String getMimeType() {
        return mimeType;
    }

    int getMax() {
        return max;
    }

    int getRequestCode() {
        return requestCode;
    }
}
