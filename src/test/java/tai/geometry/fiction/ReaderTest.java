/*
 * Writes a 120-line text file, saves it as a shelf row and opens TurnBookActivity on it. It then
 * taps the reader's right and left sides and reads the row back after each turn to check the saved
 * page number num and page count tatol. Finally the finished book is looked up on SjActivity's
 * state tabs.
 */
package tai.geometry.fiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tai.geometry.fiction.activity.SjActivity;
import tai.geometry.fiction.activity.TurnBookActivity;
import tai.geometry.fiction.entity.SjModel;

/** Reading a .txt book in pages; each page turn saves num/tatol, which moves it between shelf tabs. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    /**
     * Reloads the row from the database, so each check sees what the reader saved rather than the
     * in-memory object.
     */
    private static SjModel row(long id) {
        return LitePal.find(SjModel.class, id);
    }

    /**
     * Sends a down/up pair at the vertical middle; the horizontal position picks the direction,
     * three quarters across going forward and one quarter going back.
     */
    private static void tap(View reader, float x) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            reader.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, reader.getHeight() / 2f, 0));
        }
    }

    /**
     * Selects a state tab and returns how many books the shelf lists under it.
     */
    private static int shelfCount(SjActivity sj, int tab) {
        RecyclerView tabs = sj.findViewById(R.id.recyclerView);
        tabs.findViewHolderForAdapterPosition(tab).itemView.performClick();
        TestSupport.idle();
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) sj.findViewById(R.id.rv_sj)).getAdapter()).getData().size();
    }

    @Test
    public void pageTurnsSaveProgress() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= 120; i++) {
            text.append("第").append(i).append("行\n");
        }
        File txt = new File(App.getInstance().getFilesDir(), "book.txt");
        Files.write(txt.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        SjModel book = new SjModel();
        book.name = "书";
        book.path = txt.getPath();
        book.save();

        Intent intent = new Intent(App.getInstance(), TurnBookActivity.class)
                .putExtra("path", book.path).putExtra("title", book.name).putExtra("id", book.id);
        TurnBookActivity activity = Robolectric.buildActivity(TurnBookActivity.class, intent).setup().visible().get();
        TestSupport.idle();
        View reader = activity.findViewById(R.id.nurReaderView);
        // Opening the reader already stores page 1 and the page count for the 120 lines.
        int pages = row(book.id).tatol;
        assertEquals(1, row(book.id).num);
        assertTrue(pages > 2);

        tap(reader, reader.getWidth() * 0.75f);
        assertEquals(2, row(book.id).num);
        tap(reader, reader.getWidth() * 0.25f);
        assertEquals(1, row(book.id).num);
        // This loop taps forward once more than there are pages, and num must stay at the last
        // page instead of passing it.
        for (int i = 0; i <= pages; i++) {
            tap(reader, reader.getWidth() * 0.75f);
        }
        assertEquals(pages, row(book.id).num);
        assertEquals(pages, row(book.id).tatol);

        // Read to the end: neither 未阅读 nor in progress any more, still on the shelf.
        SjActivity sj = Robolectric.buildActivity(SjActivity.class).setup().visible().get();
        TestSupport.idle();
        assertEquals(0, shelfCount(sj, 1));
        assertEquals(0, shelfCount(sj, 2));
        // Tab 0 still lists the finished book.
        assertEquals(1, shelfCount(sj, 0));
    }
}
