// Stand-in for NurReaderView's reading settings (library not served by any registry): working replacement.
package reader.book.core.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class ReaderSettings {

    public final float textSize;
    public final int textColor = 0xFF333333;
    public final int backgroundColor = 0xFFF5EFDC;
    public final float lineSpacing = 1.4f;
    public final int padding;

    public ReaderSettings(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, metrics);
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, metrics);
    }
}
