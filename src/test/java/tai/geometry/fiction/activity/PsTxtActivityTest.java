/*
 * Checks PsTxtActivity, which places text stickers over ImageHolder.defaultCover, styles them, and
 * on confirm draws them into a new cover. The styled test types text into the input dialog and
 * picks a typeface, a colour and a size through the three tabs. It then scans the returned bitmap
 * for a red pixel. The other test confirms with no sticker and expects a cancelled result and the
 * untouched cover.
 */
package tai.geometry.fiction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.sahuduiyi.senhaquyi.uznuhke.R;
import com.zero.magicshow.stickers.StickerView;
import com.zero.magicshow.stickers.TextSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tai.geometry.fiction.TestSupport;
import tai.geometry.fiction.util.ImageHolder;

/** The text screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PsTxtActivityTest {

    private PsTxtActivity txt;

    /**
     * The cover is blank white at 300x200, so any red pixel in the result must come from the
     * sticker.
     */
    private Bitmap open() {
        Bitmap cover = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        cover.eraseColor(Color.WHITE);
        ImageHolder.defaultCover = cover;
        txt = Robolectric.buildActivity(PsTxtActivity.class).setup().get();
        return cover;
    }

    /**
     * Sends a down and an up at (x, 5) in view coordinates, so a seek bar or colour picker takes x
     * as the touched position.
     */
    private static void tap(View view, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
    }

    private void typeAndConfirm(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's form is the first child of its content view. Child 0 is the text field and
        // child 1 the confirm button.
        ViewGroup form = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(text);
        form.getChildAt(1).performClick();
        TestSupport.idle();
    }

    @Test
    public void textStickerIsStyledAndDrawnIntoTheCover() throws Exception {
        Bitmap cover = open();
        RecyclerView typefaces = txt.findViewById(R.id.rv_typeface);
        TestSupport.waitFor(() -> typefaces.getAdapter().getItemCount() > 0);
        // The typeface list has one entry more than the files in the typeface assets folder.
        assertEquals(1 + txt.getAssets().list("typeface").length, typefaces.getAdapter().getItemCount());
        StickerView stickers = txt.findViewById(R.id.sticker_view);

        txt.findViewById(R.id.iv_add_txt).performClick();
        // Empty text is refused with a toast and adds no sticker. The dialog stays open, so the
        // next call can type into it.
        typeAndConfirm("");
        assertEquals("请输入文字！", ShadowToast.getTextOfLatestToast());
        assertTrue(stickers.isEmpty());
        typeAndConfirm("封面");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TextSticker sticker = stickers.getCurrentSticker();

        TestSupport.idle();
        // Position 2 is a font from the list, and the sticker must hold that exact Typeface
        // object.
        typefaces.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertSame(((tai.geometry.fiction.adapter.TypefaceAdapter) typefaces.getAdapter()).getItem(2), sticker.getTypeface());
        txt.findViewById(R.id.rb_txt2).performClick();
        TestSupport.idle();
        // A tap at x 0 on the first colour picker must select the red that the pixel scan below
        // looks for.
        tap(txt.findViewById(R.id.color_picker1), 0);
        txt.findViewById(R.id.rb_txt3).performClick();
        TestSupport.idle();
        SeekBar size = txt.findViewById(R.id.sb);
        tap(size, size.getWidth() * 0.8f);
        // Excluding 20 proves the tap moved the bar. The text size is progress * 2 + 55, so a
        // progress of 40 gives 135.
        assertNotEquals(20, size.getProgress());
        assertEquals(size.getProgress() * 2 + 55, sticker.getTextSize());

        txt.findViewById(R.id.top_bar_right_image).performClick();
        TestSupport.idle();
        assertEquals(Activity.RESULT_OK, shadowOf(txt).getResultCode());
        Bitmap result = ImageHolder.defaultCover;
        assertEquals(cover.getWidth(), result.getWidth());
        // Every pixel is scanned, and one exact Color.RED is enough to pass.
        boolean red = false;
        for (int x = 0; x < result.getWidth(); x++) {
            for (int y = 0; y < result.getHeight(); y++) {
                red |= result.getPixel(x, y) == Color.RED;
            }
        }
        assertTrue(red);
    }

    @Test
    public void withoutStickersConfirmOnlyCloses() {
        Bitmap cover = open();
        txt.findViewById(R.id.top_bar_right_image).performClick();
        TestSupport.idle();
        assertTrue(txt.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(txt).getResultCode());
        assertSame(cover, ImageHolder.defaultCover);
    }
}
