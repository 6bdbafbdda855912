/*
 * Walks the first launch from StartActivity: it accepts the privacy dialog, follows the started
 * intents through LauncherActivity to MainActivity, checks the four tabs and renders the window to
 * a PNG. Each activity is built from the intent the previous one started, the way the system would
 * hand it over.
 */
package tai.geometry.fiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import tai.geometry.fiction.activity.LauncherActivity;
import tai.geometry.fiction.activity.StartActivity;

/**
 * The start: opens the launcher activity as a user does, agrees to the privacy dialog, follows the
 * screens to MainActivity and saves what it draws as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void firstRunAgreedEndsOnTheMainScreen() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent launcher = TestSupport.nextStarted(start);
        assertEquals(LauncherActivity.class.getName(), launcher.getComponent().getClassName());
        // MainActivity is built from the intent that LauncherActivity started during its own
        // setup.
        Intent main = TestSupport.nextStarted(Robolectric.buildActivity(LauncherActivity.class, launcher).setup().get());
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().visible().get();
        TestSupport.idle();
        assertEquals(4, ((QMUITabSegment) mainActivity.findViewById(com.sahuduiyi.senhaquyi.uznuhke.R.id.tabs)).getTabCount());

        View root = mainActivity.getWindow().getDecorView();
        // Native graphics mode makes drawing produce real pixels; the bitmap takes the size of the
        // decor view, which has been laid out by visible().
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The path is relative to the working directory of the test run.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A non-empty file shows that compress wrote the image.
        assertTrue(png.length() > 0);
    }
}
