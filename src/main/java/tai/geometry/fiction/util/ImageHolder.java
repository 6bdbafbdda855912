/*
 * Two bitmaps shared through static fields; both are null until assigned.
 */
package tai.geometry.fiction.util;

import android.graphics.Bitmap;

public class ImageHolder {

    public static Bitmap defaultCover;

    public static Bitmap defaultBanner;
}
