// Stand-in for pickmedialib's bitmap overlay helper (not served by any registry): working replacement.
package com.quexin.pickmedialib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class BitmapUtils {

    private BitmapUtils() {
    }

    /** A new bitmap of base's size: base with overlay drawn over it, scaled to base's size. */
    public static Bitmap overlay(Bitmap base, Bitmap overlay) {
        Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(base, 0, 0, null);
        canvas.drawBitmap(overlay, null, new Rect(0, 0, base.getWidth(), base.getHeight()),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
