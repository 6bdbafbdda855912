/*
 * Checks PsSaveActivity, which writes ImageHolder.defaultBanner as a PNG under the app's Pictures
 * path and then either closes with RESULT_OK or shares the file. Setup points Robolectric's
 * external storage at one temp directory and empties the Pictures folder before every test.
 * savedPng can then require exactly one file and compare it pixel by pixel with the banner.
 */
package tai.geometry.fiction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.sahuduiyi.senhaquyi.uznuhke.R;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import tai.geometry.fiction.App;
import tai.geometry.fiction.TestSupport;
import tai.geometry.fiction.util.ImageHolder;

/** Saving and sharing the edited cover (storage permission granted). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PsSaveActivityTest {

    private PsSaveActivity save;

    /** One storage root for every test here: FileProvider keeps the first root it resolves. */
    private static java.nio.file.Path sdcard;

    @Before
    public void open() throws Exception {
        // A device's layout: one external volume (all-files access allowed by AppOps' default),
        // with Pictures inside the storage root that the FileProvider shares.
        ShadowEnvironment.addExternalDir("sdcard");
        // Created only on the first test and reused by every test after it.
        if (sdcard == null) {
            sdcard = java.nio.file.Files.createTempDirectory("sdcard");
        }
        ShadowEnvironment.setExternalStorageDirectory(sdcard);
        ShadowEnvironment.setExternalStoragePublicDirectory(sdcard);
        // Emptying Pictures lets savedPng expect exactly one file. listFiles gives null when the
        // folder does not exist yet, which the loop condition allows for.
        File[] saved = new File(App.getInstance().getPicturesPath()).listFiles();
        for (int i = 0; saved != null && i < saved.length; i++) {
            saved[i].delete();
        }
        // A plain 24x12 green bitmap, which PNG stores losslessly, so the decoded file can be
        // compared exactly.
        ImageHolder.defaultBanner = Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888);
        ImageHolder.defaultBanner.eraseColor(Color.GREEN);
        save = Robolectric.buildActivity(PsSaveActivity.class).setup().get();
    }

    private static File savedPng() throws Exception {
        File[] files = new File(App.getInstance().getPicturesPath()).listFiles();
        // Exactly one file is allowed, so a second save within one test would fail here.
        assertEquals(1, files.length);
        try (FileInputStream in = new FileInputStream(files[0])) {
            assertTrue(ImageHolder.defaultBanner.sameAs(BitmapFactory.decodeStream(in)));
        }
        return files[0];
    }

    @Test
    public void saveWritesThePngUnderPicturesAndCloses() throws Exception {
        save.findViewById(R.id.qib_save).performClick();
        TestSupport.waitFor(save::isFinishing);
        savedPng();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(save).getResultCode());
    }

    @Test
    public void aSecondShareBeforeTheFirstSaveEndsLeavesNoTipShowing() {
        save.findViewById(R.id.qib_share).performClick();
        // Two quick taps: the wait needs both tip dialogs shown and neither left open, so the
        // second save must not strand the first tip.
        save.findViewById(R.id.qib_share).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getShownDialogs().size() == 2
                && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void shareSendsTheSavedFileThroughTheChooser() throws Exception {
        save.findViewById(R.id.qib_share).performClick();
        TestSupport.waitFor(() -> shadowOf(save).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file goes out as a content URI from the app's FileProvider, and its last path
        // segment must be the saved file's name.
        assertEquals("content", uri.getScheme());
        assertEquals("com.sahuduiyi.senhaquyi.uznuhke.fileprovider", uri.getAuthority());
        assertEquals(savedPng().getName(), uri.getLastPathSegment());
        // Sharing keeps the screen open, unlike saving.
        assertFalse(save.isFinishing());
    }
}
