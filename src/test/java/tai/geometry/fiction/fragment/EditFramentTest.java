/*
 * Robolectric tests of the main activity's tab at index 2, the one that holds an EditFrament.
 * openTab builds and sets up MainActivity, selects that tab and returns the fragment's root view.
 * Each test then clicks RecyclerView items through clickItem and checks either the cover adapter's
 * data or the intents the activity started. The first test maps chip positions to the six
 * ImageModel lists. The second follows a cover tap into the image preview, and the DIY button
 * through an image pick into PsActivity.
 */
package tai.geometry.fiction.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import cc.shinichi.library.view.ImagePreviewActivity;
import tai.geometry.fiction.MainActivity;
import tai.geometry.fiction.TestSupport;
import tai.geometry.fiction.activity.PsActivity;
import tai.geometry.fiction.entity.ImageModel;

/** The cover DIY tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class EditFramentTest {

    /**
     * Set by openTab and read later by the second test to get started intents and the shadow, so
     * openTab must run first in every test.
     */
    private MainActivity main;

    private View openTab() {
        // Robolectric's setup() drives the activity through create, start and resume, so the tab
        // segment and fragment manager exist before the tab is selected.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(2);
        TestSupport.idle();
        // Scans every fragment the support manager holds and returns the view of the first
        // EditFrament. If none is attached after selecting tab 2, the test fails with an
        // AssertionError instead of a null view.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof EditFrament) {
                return f.getView();
            }
        }
        throw new AssertionError("no EditFrament");
    }

    private static void clickItem(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that has no laid-out holder,
        // so this throws NullPointerException unless the item is on screen. Callers only pass chip
        // positions 0 to 5 and cover position 2.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestSupport.idle();
    }

    @Test
    public void chipsSwitchTheCoverGrid() {
        View tab = openTab();
        RecyclerView chips = tab.findViewById(R.id.tabList);
        RecyclerView covers = tab.findViewById(R.id.list1);
        // Entry i is the data the cover grid must show after chip i is clicked, so the order
        // getDatas through getDatas6 must match chip positions 0 to 5.
        List<List<String>> sets = Arrays.asList(ImageModel.getDatas(), ImageModel.getDatas2(), ImageModel.getDatas3(),
                ImageModel.getDatas4(), ImageModel.getDatas5(), ImageModel.getDatas6());
        // Before any click the grid already shows the first set, which makes chip 0 the default.
        assertEquals(sets.get(0), ((BaseQuickAdapter<?, ?>) covers.getAdapter()).getData());
        // The mixed order ending on 0 checks that each click replaces the grid data, not just
        // steps forward; for example, after chip 5 and then chip 1 the adapter must hold
        // getDatas2().
        for (int chip : new int[]{5, 1, 4, 2, 3, 0}) {
            clickItem(chips, chip);
            assertEquals(sets.get(chip), ((BaseQuickAdapter<?, ?>) covers.getAdapter()).getData());
        }
    }

    @Test
    public void coverTapPreviewsAndDiyPhotoOpensTheEditor() throws Exception {
        View tab = openTab();
        RecyclerView chips = tab.findViewById(R.id.tabList);
        // Chip 3 selects getDatas4(), so the cover at position 2 is getDatas4().get(2), which is
        // the URL the preview intent must carry.
        clickItem(chips, 3);
        clickItem(tab.findViewById(R.id.list1), 2);
        Intent preview = TestSupport.nextStarted(main);
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(ImageModel.getDatas4().get(2), preview.getStringExtra(ImagePreviewActivity.EXTRA_URL));

        // The DIY button is expected to start the picker for a result, so its intent is read from
        // the shadow's for-result queue rather than through nextStarted.
        tab.findViewById(R.id.qib_diy).performClick();
        TestSupport.idle();
        ShadowActivity shadow = shadowOf(main);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A real 8 by 8 PNG is written into the cache directory so that the file URI handed back
        // names an existing image file.
        File png = new File(main.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the file URI as if the picker had returned. The fragment must
        // then start PsActivity with the plain file path under "Picture", for example
        // cacheDir/photo.png, not the URI text.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent editor = TestSupport.nextStarted(main);
        assertEquals(PsActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(png.getPath(), editor.getStringExtra("Picture"));
    }
}
