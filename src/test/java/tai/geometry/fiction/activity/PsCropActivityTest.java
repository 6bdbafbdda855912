/*
 * Checks PsCropActivity in its two modes. With no extra, it crops ImageHolder.defaultCover and
 * returns the crop as its result. With a Picture path, it loads the file itself, and confirm goes
 * on to PsSaveActivity with the picture in ImageHolder.defaultBanner.
 */
package tai.geometry.fiction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.sahuduiyi.senhaquyi.uznuhke.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import tai.geometry.fiction.TestSupport;
import tai.geometry.fiction.util.ImageHolder;

/** The crop screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PsCropActivityTest {

    @Test
    public void fixedRatioCropOfTheCoverIsReturned() {
        Bitmap cover = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cover);
        // The left half is red and the right half blue, since clipRect limits the second fill to x
        // 40 to 80. The colours then show which part of the cover was kept.
        canvas.drawColor(Color.RED);
        canvas.clipRect(40, 0, 80, 40);
        canvas.drawColor(Color.BLUE);
        ImageHolder.defaultCover = cover;
        PsCropActivity crop = Robolectric.buildActivity(PsCropActivity.class).setup().get();
        TestSupport.idle();
        // The rb_crop2 ratio must give a square, so the 80x40 cover crops to 40x40.
        crop.findViewById(R.id.rb_crop2).performClick();
        crop.findViewById(R.id.top_bar_right_image).performClick();
        TestSupport.idle();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Bitmap cropped = ImageHolder.defaultCover;
        assertEquals(40, cropped.getWidth());
        assertEquals(40, cropped.getHeight());
        // Red at x 1 and blue at x 38 bound the crop's start to between 2 and 39 in the cover. The
        // crop therefore spans the boundary rather than one half.
        assertEquals(Color.RED, cropped.getPixel(1, 20));
        assertEquals(Color.BLUE, cropped.getPixel(38, 20));
    }

    @Test
    public void withAPictureConfirmGoesToTheSaveScreen() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Both holders are cleared so that the wait and checks below see only what this screen
        // sets.
        ImageHolder.defaultCover = null;
        ImageHolder.defaultBanner = null;
        PsCropActivity crop = Robolectric.buildActivity(PsCropActivity.class, new Intent().putExtra("Picture", png.getPath())).setup().get();
        // The file is decoded asynchronously, and the screen puts the result in defaultCover once
        // it is ready.
        TestSupport.waitFor(() -> ImageHolder.defaultCover != null);
        TestSupport.idle();
        crop.findViewById(R.id.top_bar_right_image).performClick();
        Intent save = TestSupport.nextStarted(crop);
        assertEquals(PsSaveActivity.class.getName(), save.getComponent().getClassName());
        assertNotNull(ImageHolder.defaultBanner);
        // With no ratio chosen, confirm keeps the whole 60x30 picture.
        assertEquals(60, ImageHolder.defaultBanner.getWidth());
        assertEquals(30, ImageHolder.defaultBanner.getHeight());
    }
}
