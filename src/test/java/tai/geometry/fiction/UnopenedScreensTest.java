/*
 * Covers the SimplePlayer activity and three fragments: Tab2Frament, Tab4Fragment and
 * TestFragment. host adds each fragment to a bare FragmentActivity. The tests click the screen's
 * views, then read the intent the host was asked to start. They read it plainly through
 * TestSupport.nextStarted, or for a result through pick, which also requires a content-picker
 * action. For TestFragment each picker is answered with a fake result, and the text of the dialog
 * that appears is read. The title reader comes from SettingsTest and the dialog text reader from
 * AddBookTest.
 */
package tai.geometry.fiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tai.geometry.fiction.activity.ArticleDetailActivity;
import tai.geometry.fiction.activity.FlActivity;
import tai.geometry.fiction.activity.SettingActivity;
import tai.geometry.fiction.activity.SimplePlayer;
import tai.geometry.fiction.entity.XsModel;
import tai.geometry.fiction.fragment.Tab2Frament;
import tai.geometry.fiction.fragment.Tab4Fragment;
import tai.geometry.fiction.fragment.TestFragment;

/** The video player, and the fragments that nothing opens, each hosted in a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class UnopenedScreensTest {

    /**
     * The host is made visible so the fragment's views get a window and a layout. commitNow
     * attaches the fragment to the content root at once, and the idle then runs whatever its
     * creation posted.
     */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestSupport.idle();
        return a;
    }

    /** Clicks the view and returns the picker intent it sent for result. */
    private static Intent pick(Activity a, int id) {
        a.findViewById(id).performClick();
        TestSupport.idle();
        // Takes the oldest recorded start-for-result, so each call consumes one picker intent. A
        // click that sent nothing makes the lookup return null and fails here.
        Intent sent = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, sent.getAction());
        return sent;
    }

    @Test
    public void playerShowsTitleAndGoesBack() {
        // Both extras are supplied, but only the title is asserted, through SettingsTest's title
        // reader.
        Intent start = new Intent().putExtra("title", "片名").putExtra("rawId", "android.resource://x/1");
        SimplePlayer p = Robolectric.buildActivity(SimplePlayer.class, start).setup().get();
        assertEquals("片名", SettingsTest.title(p));
        // On this screen the right-hand top-bar button is the one expected to close it.
        p.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void discoveryTabShowsStripAndOpensCategoriesAndArticles() {
        FragmentActivity a = host(new Tab2Frament());
        RecyclerView rv = a.findViewById(R.id.rv);
        List<?> strip = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        // The strip holds twenty items with consecutive ids. For example, if the first id is 7,
        // the last must be 26.
        assertEquals(20, strip.size());
        long first = ((XsModel) strip.get(0)).id;
        for (int i = 0; i < 20; i++) {
            assertEquals(first + i, ((XsModel) strip.get(i)).id);
        }
        a.findViewById(R.id.qib1).performClick();
        Intent settings = TestSupport.nextStarted(a);
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        TestSupport.idle();
        assertEquals("我的", SettingsTest.title(Robolectric.buildActivity(SettingActivity.class, settings).setup().get()));
        // Each pair is a view id and the index extra its click must put in the FlActivity intent:
        // qib2 gives 0 and iv1 gives 2.
        int[][] categories = {{R.id.qib2, 0}, {R.id.iv1, 2}};
        for (int[] c : categories) {
            a.findViewById(c[0]).performClick();
            Intent fl = TestSupport.nextStarted(a);
            assertEquals(FlActivity.class.getName(), fl.getComponent().getClassName());
            assertEquals(c[1], fl.getIntExtra("index", -1));
        }
        // The rows may appear only after posted or background work, so the test waits for at least
        // three children before clicking the third.
        TestSupport.waitFor(() -> rv.getChildCount() > 2);
        rv.getChildAt(2).performClick();
        Intent article = TestSupport.nextStarted(a);
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        // Child 2 is taken as adapter item 2, since nothing scrolled. Its name must travel as the
        // title extra.
        assertEquals(((XsModel) strip.get(2)).name, article.getStringExtra("title"));
    }

    @Test
    public void quotesTabSendsThePicker() {
        // The right top-bar button of Tab4Fragment must send a content picker limited to images.
        assertEquals("image/*", pick(host(new Tab4Fragment()), R.id.topbar_right_btn).getType());
    }

    @Test
    public void mediaPickPageSendsPickersAndShowsWhatCameBack() {
        FragmentActivity a = host(new TestFragment());
        int[] buttons = {R.id.btn_picture, R.id.btn_pictures, R.id.btn_videos, R.id.btn_audios};
        // Runs parallel to buttons: the MIME type each picker must carry.
        String[] types = {"image/*", "image/*", "video/*", "audio/*"};
        for (int i = 0; i < 4; i++) {
            Intent sent = pick(a, buttons[i]);
            assertEquals(types[i], sent.getType());
            // Only the first button asks for a single item; the other three set
            // EXTRA_ALLOW_MULTIPLE.
            assertEquals(i > 0, sent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
            if (i == 0) {
                File one = new File(a.getCacheDir(), "one.png");
                // A single pick comes back as the result's data URI, and the dialog must show that
                // file's path.
                shadowOf(a).receiveResult(sent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(one)));
                assertEquals(one.getPath(), AddBookTest.dialogText(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
            } else if (i == 1) {
                // A multi-pick comes back as ClipData holding three URIs, and the dialog text must
                // report the count of 3.
                ClipData clip = ClipData.newRawUri("", Uri.parse("content://m/1"));
                clip.addItem(new ClipData.Item(Uri.parse("content://m/2")));
                clip.addItem(new ClipData.Item(Uri.parse("content://m/3")));
                Intent data = new Intent();
                data.setClipData(clip);
                shadowOf(a).receiveResult(sent, Activity.RESULT_OK, data);
                assertEquals("选择了3张图片", AddBookTest.dialogText(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
            }
        }
        // Two tips within a second: a second later neither is left on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Checks every dialog shown during the test, not just the latest, so an earlier tip left
        // open would fail it.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }
}
