/*
 * Checks PsFilterActivity, which previews filters on ImageHolder.defaultCover in a MagicImageView,
 * picked from a list. Without a Picture extra, confirm writes the filtered bitmap back to
 * defaultCover and returns RESULT_OK, or cancels if no filter was picked. With a Picture path, it
 * loads the file itself, and confirm hands the filtered result to PsSaveActivity through
 * defaultBanner. A flat orange image makes the gray filter easy to detect.
 */
package tai.geometry.fiction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sahuduiyi.senhaquyi.uznuhke.R;
import com.zero.magicshow.core.filter.utils.MagicFilterType;
import com.zero.magicshow.core.widget.MagicImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import tai.geometry.fiction.TestSupport;
import tai.geometry.fiction.adapter.FilterAdapter;
import tai.geometry.fiction.util.ImageHolder;

/** The filter screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PsFilterActivityTest {

    /**
     * Its red, green and blue all differ, so a gray pixel with equal channels cannot be mistaken
     * for it.
     */
    private static final int ORANGE = Color.rgb(200, 100, 50);

    private static Bitmap orange() {
        Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(ORANGE);
        return bitmap;
    }

    private static void pick(PsFilterActivity filter, int position) {
        ((RecyclerView) filter.findViewById(R.id.rv_filter)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * A pixel counts as gray when its red differs from the orange's 200 and its three channels are
     * equal, so an unfiltered pixel fails.
     */
    private static void assertGray(int pixel) {
        assertNotEquals(Color.red(ORANGE), Color.red(pixel));
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.red(pixel), Color.blue(pixel));
    }

    @Test
    public void chosenFilterIsAppliedToTheReturnedCover() {
        ImageHolder.defaultCover = orange();
        PsFilterActivity filter = Robolectric.buildActivity(PsFilterActivity.class).setup().get();
        TestSupport.idle();
        FilterAdapter adapter = (FilterAdapter) ((RecyclerView) filter.findViewById(R.id.rv_filter)).getAdapter();
        MagicImageView image = filter.findViewById(R.id.gpu_image_view);
        pick(filter, 3);
        // The selection moves only once queued work runs: it is still 0 right after the click and
        // 3 after idling.
        assertEquals(0, adapter.getSelectedPosition());
        TestSupport.idle();
        assertEquals(3, adapter.getSelectedPosition());
        assertEquals(MagicFilterType.WARM, image.getFilterType());
        pick(filter, 1);
        assertEquals(1, adapter.getSelectedPosition());
        assertEquals(MagicFilterType.GRAY, image.getFilterType());

        filter.findViewById(R.id.top_bar_right_image).performClick();
        // The filter is applied to the full bitmap asynchronously, so the test waits until the
        // screen finishes.
        TestSupport.waitFor(filter::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        assertGray(ImageHolder.defaultCover.getPixel(5, 5));
    }

    @Test
    public void withoutAFilterConfirmOnlyCloses() {
        Bitmap cover = orange();
        ImageHolder.defaultCover = cover;
        PsFilterActivity filter = Robolectric.buildActivity(PsFilterActivity.class).setup().get();
        TestSupport.idle();
        filter.findViewById(R.id.top_bar_right_image).performClick();
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(filter).getResultCode());
        // With no filter chosen, defaultCover keeps the very same object.
        assertSame(cover, ImageHolder.defaultCover);
    }

    @Test
    public void withAPictureConfirmSavesTheFilteredImage() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "filter.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            orange().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageHolder.defaultCover = null;
        PsFilterActivity filter = Robolectric.buildActivity(PsFilterActivity.class, new Intent().putExtra("Picture", png.getPath())).setup().visible().get();
        TestSupport.waitFor(() -> ImageHolder.defaultCover != null);
        TestSupport.idle();
        View frame = filter.findViewById(R.id.frame_layout);
        View contrast = filter.findViewById(R.id.qib_contrast);
        // This layout check needs visible() in the build above, so that the views have real
        // positions and sizes.
        assertTrue(frame.getTop() >= contrast.getBottom() && frame.getHeight() > contrast.getHeight());
        pick(filter, 1);
        filter.findViewById(R.id.top_bar_right_image).performClick();
        // Saving runs in the background. peek waits without consuming the start, which the next
        // line then takes.
        TestSupport.waitFor(() -> shadowOf(filter).peekNextStartedActivityForResult() != null);
        Intent save = shadowOf(filter).getNextStartedActivityForResult().intent;
        assertEquals(PsSaveActivity.class.getName(), save.getComponent().getClassName());
        assertGray(ImageHolder.defaultBanner.getPixel(5, 5));
        assertTrue(filter.findViewById(R.id.qib_undo).isEnabled());
    }
}
