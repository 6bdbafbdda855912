// Stand-in for pickmedialib's ImageSaver (not served by any registry): working replacement that writes a bitmap as a PNG file.
package com.quexin.pickmedialib;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageSaver {

    private ImageSaver() {
    }

    /** Writes the bitmap as a uniquely named PNG in dir (created if missing); null on failure. */
    public static String saveBitmap(Context context, Bitmap bitmap, String dir) {
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".png");
        for (int n = 1; file.exists(); n++) {
            file = new File(folder, "IMG_" + System.currentTimeMillis() + "_" + n + ".png");
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
