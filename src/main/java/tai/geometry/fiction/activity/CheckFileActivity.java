/*
 * Lets the user choose a .txt file from external storage and returns it to the caller. initViews
 * sets up the list and banners, then scans the storage root recursively on a background thread and
 * hands the results to the adapter on the UI thread. Tapping an item stores its position and shows
 * an ad. onAdClosed then returns RESULT_OK with title and path extras and finishes the screen.
 */
package tai.geometry.fiction.activity;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tai.geometry.fiction.ad.BaseActivity;
import tai.geometry.fiction.adapter.DocumentAdapter;
import tai.geometry.fiction.entity.DocumentModel;

public class CheckFileActivity extends BaseActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.checkall)
    TextView checkAll;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;
    @BindView(R.id.bannerView2)
    ViewGroup bannerView2;
    private File rootDir;// SD卡根目录
    private List<DocumentModel> documents;// 用于存储扫描到的文档
    private DocumentAdapter adapter;// 文档适配器
    /**
     * The type value stored in every DocumentModel this scan creates.
     */
    private int fileType = 3;// 文件类型
    /**
     * A value of -1 means no item is waiting for the ad to close. It is reset after every close.
     */
    private int selectedIndex = -1;// 选择的文件索引

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checkfile_ui;
    }

    @Override
    protected void initViews() {
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        topBar.setTitle("书籍");
        checkAll.setText("书籍");
        showBanner(bannerView,bannerView2);
        final String suffix = "txt";
        documents = new ArrayList<>();
        adapter = new DocumentAdapter();
        list.setLayoutManager(new LinearLayoutManager(instance));
        list.setAdapter(adapter);
        // The empty layout is shown when the scan finds no matching file.
        adapter.setEmptyView(R.layout.empty);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                selectedIndex = position;
                CheckFileActivity.this.showAd();
            }
        });
        rootDir = Environment.getExternalStorageDirectory();
        File downloadDir=Environment.getExternalStorageDirectory();
        // Shows the tip dialog with an empty message during the scan. It is dismissed once the
        // list has been handed to the adapter.
        showTip("");
        new Thread(new Runnable() {
            @Override
            public void run() {
                scanFiles(rootDir, suffix, fileType);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setList(documents);
                        dismissTipDialog();
                    }
                });
            }
        }).start();

    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Depth-first walk that adds each file whose name ends in ".txt". For example, notes.txt
     * matches but notes.TXT does not, because endsWith is case-sensitive. Directories for which
     * listFiles returns null are skipped. It fills documents on the scanning thread, and the
     * adapter gets the list only after the whole walk has finished.
     */
    private void scanFiles(File dir, String suffix, int type) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    scanFiles(file, suffix, type);
                } else if (file.getName().endsWith("." + suffix)) {
                    documents.add(new DocumentModel(file.getName(), file.getPath(), type));
                }
            }
        }
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        topBar.post(new Runnable() {
            @Override
            public void run() {
                if (selectedIndex != -1) {
                    // Reads the item at the stored position from the adapter, which holds the list
                    // filled by the scan.
                    DocumentModel document = (DocumentModel) adapter.getItem(selectedIndex);
                    Intent intent = new Intent();
                    intent.putExtra("title", document.getTitle());
                    intent.putExtra("path", document.getPath());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                selectedIndex = -1;
            }
        });
    }
}
