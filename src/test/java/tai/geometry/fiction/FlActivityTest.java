/*
 * Opens FlActivity once per category index from 0 to 6 and checks the top bar title and every
 * listed novel against TYPES, summing the list sizes to match the bundled total. The last activity
 * built, index 6, is then tapped, and the tap must start ArticleDetailActivity with that novel's
 * name and content.
 */
package tai.geometry.fiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tai.geometry.fiction.activity.ArticleDetailActivity;
import tai.geometry.fiction.activity.FlActivity;
import tai.geometry.fiction.entity.XsModel;

/** Category index 0..6 lists that type's novels; a tap opens the novel once (pending action cleared). */
@RunWith(RobolectricTestRunner.class)
public class FlActivityTest {

    /**
     * Each name's position in this array is the index extra that FlActivity takes for it.
     */
    private static final String[] TYPES = {"玄幻小说", "都市小说", "网游小说", "仙侠小说", "军事小说", "历史小说", "娱乐圈小说"};

    @Test
    public void categoryListsItsNovelsAndOpensTheTappedOne() {
        int total = 0;
        FlActivity fl = null;
        BaseQuickAdapter<?, ?> adapter = null;
        // fl and adapter keep the values of the last iteration for the tap check after the loop.
        for (int index = 0; index < TYPES.length; index++) {
            Intent intent = new Intent(App.getInstance(), FlActivity.class).putExtra("index", index);
            fl = Robolectric.buildActivity(FlActivity.class, intent).setup().visible().get();
            TestSupport.idle();
            assertEquals(TYPES[index], ((QMUITopBarLayout) fl.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
            adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) fl.findViewById(R.id.list)).getAdapter();
            for (Object novel : adapter.getData()) {
                assertEquals(TYPES[index], ((XsModel) novel).type);
            }
            total += adapter.getData().size();
        }
        // The bundled database, copied from assets on start: 7 types of 32 novels.
        assertEquals(224, total);

        // Position 2 is read from the adapter before the click, so the started intent's extras can
        // be compared with it.
        XsModel tapped = (XsModel) adapter.getData().get(2);
        ((RecyclerView) fl.findViewById(R.id.list)).findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent article = TestSupport.nextStarted(fl);
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(tapped.name, article.getStringExtra("title"));
        assertEquals(tapped.content, article.getStringExtra("cptent"));
        // Calling showAd after the tap must start nothing more, because the article intent was
        // already taken above.
        fl.showAd();
        assertNull(TestSupport.nextStarted(fl));
    }
}
