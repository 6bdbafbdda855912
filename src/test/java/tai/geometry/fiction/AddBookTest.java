/*
 * Robolectric tests that drive AddsjActivity and CheckFileActivity through their views. open()
 * builds the add screen. answer() clicks a view, lets posted work run, and returns RESULT_OK with
 * the given data to the screen the click started for result. pickCover, pickFile and save build on
 * it, so one test can walk the whole form. The tests check the saved SjModel row, the order in
 * which the form refuses input, and which files the chooser lists and returns.
 */
package tai.geometry.fiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sahuduiyi.senhaquyi.uznuhke.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import tai.geometry.fiction.activity.AddsjActivity;
import tai.geometry.fiction.activity.CheckFileActivity;
import tai.geometry.fiction.entity.SjModel;

/** Adding a book (cover, file, name, refusals) and choosing its .txt file. */
@RunWith(RobolectricTestRunner.class)
public class AddBookTest {

    private AddsjActivity open() {
        // All-files access: Environment.isExternalStorageManager() needs an external dir; the
        // AppOps mode is allowed.
        ShadowEnvironment.addExternalDir("sdcard");
        return Robolectric.buildActivity(AddsjActivity.class).setup().get();
    }

    /** Clicks the view, lets the ad close and answers the screen it started for result. */
    private Intent answer(Activity a, int viewId, Intent data) {
        a.findViewById(viewId).performClick();
        TestSupport.idle();
        // This takes the request the click started; it is null, and the next line throws, if the
        // click started nothing.
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(sent.intent, Activity.RESULT_OK, data);
        TestSupport.idle();
        return sent.intent;
    }

    private String pickCover(AddsjActivity a) throws Exception {
        File png = new File(a.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A real 4 by 6 PNG, so the returned file Uri points at a decodable image.
            Bitmap.createBitmap(4, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picker = answer(a, R.id.iv_cover, new Intent().setData(Uri.fromFile(png)));
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        return png.getPath();
    }

    private void pickFile(AddsjActivity a, String path) {
        // The title and path extras mirror what CheckFileActivity returns, as the last test
        // checks.
        Intent chooser = answer(a, R.id.tv_file, new Intent().putExtra("title", "b.txt").putExtra("path", path));
        assertEquals(CheckFileActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals("b.txt", ((TextView) a.findViewById(R.id.tv_file)).getText().toString());
    }

    private void save(AddsjActivity a, String name) {
        ((EditText) a.findViewById(R.id.et_name)).setText(name);
        a.findViewById(R.id.qib_save).performClick();
        TestSupport.idle();
    }

    @Test
    public void savesThePickedCoverFileAndName() throws Exception {
        AddsjActivity a = open();
        String cover = pickCover(a);
        pickFile(a, "/sdcard/b.txt");
        save(a, "我的书");
        List<SjModel> rows = LitePal.findAll(SjModel.class);
        assertEquals(1, rows.size());
        SjModel m = rows.get(0);
        // Joining the six fields compares them in one assertion: the path as picked, the cover as
        // the cache file's path, both counts 0 and the default type 玄幻.
        assertEquals("我的书|/sdcard/b.txt|" + cover + "|0|0|玄幻",
                m.name + "|" + m.path + "|" + m.imagepath + "|" + m.num + "|" + m.tatol + "|" + m.type);
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusesInOrderNameBlockedWordFileCover() throws Exception {
        AddsjActivity a = open();
        save(a, "");
        assertEquals("书籍名称不能为空", ShadowToast.getTextOfLatestToast());
        save(a, "赌博大全");
        assertEquals("输入有误,敏感词汇", dialogText(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        save(a, "赌博大全");
        // Advancing the clock by a second shows that the tip dialog is gone by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // A count of one means the blocked word raised only the dialog; the single toast is the
        // one for the empty name.
        assertEquals(1, ShadowToast.shownToastCount());
        save(a, "好书");
        assertEquals("书籍不能为空", ShadowToast.getTextOfLatestToast());
        pickFile(a, "/sdcard/b.txt");
        save(a, "好书");
        assertEquals("书籍封面不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, LitePal.findAll(SjModel.class).size());
        assertFalse(a.isFinishing());
    }

    /** The text of a dialog's views, e.g. a QMUITipDialog's tip. */
    static String dialogText(View v) {
        // Collects text depth first. Views that are neither a TextView nor a ViewGroup add
        // nothing, so an icon followed by a TextView showing ok yields ok.
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(dialogText(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    @Test
    public void checkFileListsOnlyTxtFilesAndReturnsTheTappedOne() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File sub = new File(root, "books/deep");
        sub.mkdirs();
        // Expected result: a.txt at the root and c.txt two levels down are listed. B.TXT, with its
        // extension in capitals, is left out, and so is d.pdf.
        for (File f : new File[]{new File(root, "a.txt"), new File(sub, "c.txt"), new File(root, "B.TXT"), new File(sub, "d.pdf")}) {
            // Opening and closing a stream creates each file with zero length.
            new FileOutputStream(f).close();
        }
        CheckFileActivity c = Robolectric.buildActivity(CheckFileActivity.class).setup().visible().get();
        RecyclerView list = c.findViewById(R.id.list);
        // Polls until both the adapter and the laid-out children count two, so the checks below
        // see bound rows.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        // The order of the two rows is not assumed; cAt is whichever row shows c.txt.
        int cAt = ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString().equals("c.txt") ? 0 : 1;
        assertEquals("a.txt", ((TextView) list.getChildAt(1 - cAt).findViewById(R.id.title)).getText().toString());
        list.getChildAt(cAt).performClick();
        TestSupport.idle();
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        Intent result = shadowOf(c).getResultIntent();
        assertEquals("c.txt", result.getStringExtra("title"));
        // The returned path is the full path in the nested folder, not just the name.
        assertEquals(new File(sub, "c.txt").getPath(), result.getStringExtra("path"));
        assertTrue(c.isFinishing());
    }
}
