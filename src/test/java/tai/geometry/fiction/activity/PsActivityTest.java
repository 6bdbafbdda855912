/*
 * Exercises PsActivity's edit history under Robolectric with native graphics. open writes a 30x20
 * PNG to the cache and starts the editor on its path. edit clicks a tool in the list and checks
 * that the tool received the shown step through the shared ImageHolder.defaultCover. It then
 * plants a new bitmap there and returns RESULT_OK so the editor records it as a step. The tests
 * walk the steps with undo and redo, hold the compare button, and check which step the save path
 * hands to PsSaveActivity through ImageHolder.defaultBanner.
 */
package tai.geometry.fiction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sahuduiyi.senhaquyi.uznuhke.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import tai.geometry.fiction.TestSupport;
import tai.geometry.fiction.util.ImageHolder;

/** The photo editor's steps, tools, compare and save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PsActivityTest {

    /**
     * The editor under test, set by open or directly by a test.
     */
    private PsActivity ps;

    private void open() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ps.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ps = Robolectric.buildActivity(PsActivity.class, new Intent().putExtra("Picture", png.getPath())).setup().get();
        // The picture loads asynchronously, so the test waits until the photo view holds a bitmap.
        TestSupport.waitFor(() -> shown() != null);
    }

    private Bitmap shown() {
        BitmapDrawable d = (BitmapDrawable) ((ImageView) ps.findViewById(R.id.photoView)).getDrawable();
        // Null until the picture has loaded, which is the condition open waits on.
        return d == null ? null : d.getBitmap();
    }

    /** Opens a tool, which gets the shown step, and answers it with a new cover: the new last step. */
    private Bitmap edit(int tool, Class<?> screen) {
        Bitmap step = shown();
        ((RecyclerView) ps.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(tool)
                .itemView.findViewById(R.id.qib_item).performClick();
        ShadowActivity shadow = shadowOf(ps);
        Intent intent = shadow.getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // sameAs compares pixels, so a copy of the shown step passes as well as the same object.
        assertTrue(step.sameAs(ImageHolder.defaultCover));
        // The width of 10 + tool gives each tool's result its own size: 10, 11 and 12 pixels wide
        // for tools 0, 1 and 2.
        Bitmap result = Bitmap.createBitmap(10 + tool, 10, Bitmap.Config.ARGB_8888);
        ImageHolder.defaultCover = result;
        // The result data is null, so the editor must take the new step from defaultCover and not
        // from the intent.
        shadow.receiveResult(intent, Activity.RESULT_OK, null);
        assertSame(result, shown());
        // After a new step, undo is on and redo is off, because the new step is the last one.
        assertTrue(ps.findViewById(R.id.qib_undo).isEnabled());
        assertFalse(ps.findViewById(R.id.qib_redo).isEnabled());
        return result;
    }

    private void click(int id) {
        ps.findViewById(id).performClick();
    }

    @Test
    public void toolsAddStepsThatPrevNextCompareAndSaveUse() throws Exception {
        open();
        Bitmap original = shown();
        assertEquals(30, original.getWidth());
        assertFalse(ps.findViewById(R.id.qib_undo).isEnabled());
        edit(0, PsCropActivity.class);
        Bitmap filtered = edit(1, PsFilterActivity.class);
        Bitmap text = edit(2, PsTxtActivity.class);
        // Undo from the text step goes back one, to the filtered bitmap, and turns redo on.
        click(R.id.qib_undo);
        assertSame(filtered, shown());
        assertTrue(ps.findViewById(R.id.qib_redo).isEnabled());
        click(R.id.qib_redo);
        assertSame(text, shown());
        assertFalse(ps.findViewById(R.id.qib_redo).isEnabled());

        View compare = ps.findViewById(R.id.qib_contrast);
        // Holding compare swaps the photo view for the first loaded bitmap, and the UP event swaps
        // it back.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, ps.findViewById(R.id.iv_original).getVisibility());
        assertSame(original, ((BitmapDrawable) ((ImageView) ps.findViewById(R.id.iv_original)).getDrawable()).getBitmap());
        assertEquals(View.GONE, ps.findViewById(R.id.photoView).getVisibility());
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.VISIBLE, ps.findViewById(R.id.photoView).getVisibility());
        assertEquals(View.GONE, ps.findViewById(R.id.iv_original).getVisibility());

        // Undoing to the filtered step before saving proves that save hands on the shown step, not
        // the last step.
        click(R.id.qib_undo);
        click(R.id.top_bar_left_image);
        Intent save = TestSupport.nextStarted(ps);
        assertEquals(PsSaveActivity.class.getName(), save.getComponent().getClassName());
        assertTrue(filtered.sameAs(ImageHolder.defaultBanner));
    }

    @Test
    public void toolsAndSaveWaitForThePicture() {
        // The path names no file, so the picture never loads, and neither a tool click nor save
        // may start a screen.
        ps = Robolectric.buildActivity(PsActivity.class, new Intent().putExtra("Picture", "/none.png")).setup().get();
        TestSupport.idle();
        ((RecyclerView) ps.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.qib_item).performClick();
        click(R.id.top_bar_left_image);
        assertNull(shadowOf(ps).getNextStartedActivity());
    }

    @Test
    public void aNewResultAfterPrevDropsTheRedoBranch() throws Exception {
        open();
        Bitmap original = shown();
        edit(0, PsCropActivity.class);
        // Undo from the crop step returns to the original. The next tool result then replaces the
        // crop step instead of following it.
        click(R.id.qib_undo);
        assertSame(original, shown());
        Bitmap kept = edit(1, PsFilterActivity.class);
        click(R.id.qib_undo);
        assertSame(original, shown());
        // Only two steps remain, original and kept, so undo is off at the original.
        assertFalse(ps.findViewById(R.id.qib_undo).isEnabled());
        click(R.id.qib_redo);
        assertSame(kept, shown());
        assertFalse(ps.findViewById(R.id.qib_redo).isEnabled());
    }
}
