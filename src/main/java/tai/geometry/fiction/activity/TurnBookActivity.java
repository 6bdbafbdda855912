/*
 * Shows a text book page by page and records reading progress. launch packs the title, file path
 * and SjModel row id into the intent. initViews builds a BookProvider that reads the file's text
 * and hands it to NurReaderView. Each page change then writes the page number and page count into
 * that row, where SjActivity's progress filters read them.
 */
package tai.geometry.fiction.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.nurmemet.readbook.widget.NurReaderView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import org.litepal.LitePal;

import reader.book.core.listener.PageChangeListener;
import reader.book.core.model.BookProvider;
import reader.book.core.util.FileUtils;
import reader.book.core.util.ReaderSettings;

import tai.geometry.fiction.entity.SjModel;

public class TurnBookActivity extends tai.geometry.fiction.ad.BaseActivity implements PageChangeListener {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.nurReaderView)
    NurReaderView nurReaderView;

    /**
     * id is the SjModel row that page changes update.
     */
    public static void launch(Context context, String title, String path, long id) {
        context.startActivity(new Intent(context, TurnBookActivity.class).putExtra(
                "path", path).putExtra("title", title).putExtra("id", id));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_turn_book;
    }

    @Override
    protected void initViews() {
        String title = getIntent().getStringExtra("title");
        topbar.setTitle(title);

        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String path = getIntent().getStringExtra("path");
        // The content comes from the text file at the intent's path each time the reader asks for
        // it; the book name is left empty.
        BookProvider reader = new BookProvider(this) {
            @Override
            public String getContent() {
                return FileUtils.readText(path);
            }

            @Override
            public String getName() {
                return "";
            }
        };
        reader.setSettings(new ReaderSettings(this));
        reader.setEnabled(false);
        nurReaderView.setBookProvider(reader);
        // Registers this activity so onPageChanged receives page turns.
        nurReaderView.setmPageChangeListeners(this);
    }

    @Override
    public void onPageChanged(int pageNo, int pageCount, float progress) {
        Log.i("8899", "onChange: " + pageNo);

        // The row is loaded by the intent id on every page change; for example reaching page 20 of
        // 20 stores num 20 and tatol 20, which puts the book in the finished tab.
        SjModel sjModel = LitePal.find(SjModel.class, getIntent().getLongExtra("id", 0));
        sjModel.num = pageNo;
        sjModel.tatol = pageCount;
        sjModel.save();
    }

}
