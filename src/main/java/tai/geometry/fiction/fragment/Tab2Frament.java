/*
 * Shows a second tab with a horizontal strip of 20 novels taken from a random offset in the
 * LitePal table, plus buttons and tiles that lead to settings and category lists. Each click only
 * records where to go, in pendingAction with pendingIndex or selectedNovel, and then calls showAd;
 * runPendingAction later reads those fields on the main thread and starts the matching activity.
 */
package tai.geometry.fiction.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

import tai.geometry.fiction.activity.ArticleDetailActivity;
import tai.geometry.fiction.activity.FlActivity;
import tai.geometry.fiction.activity.SettingActivity;
import tai.geometry.fiction.ad.AdFragment;
import tai.geometry.fiction.adapter.TabItemAdapter;
import tai.geometry.fiction.entity.XsModel;

public class Tab2Frament extends AdFragment {
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.bg2)
    ImageView bg2;

    @BindView(R.id.hot1)
    TextView hot1;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.qib1)
    QMUIAlphaImageButton qib1;
    @BindView(R.id.qib2)
    QMUIAlphaImageButton qib2;
    @BindView(R.id.qib3)
    QMUIAlphaImageButton qib3;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.hot)
    TextView hot;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    // 0: settings, 1: category list at pendingIndex, 2: selected novel, -1: nothing pending
    int pendingAction = -1;
    /**
     * Category index passed to FlActivity and read only for action 1: 0 and 1 come from qib2 and
     * qib3, and 2 to 5 come from the four image-and-text tiles.
     */
    int pendingIndex = -1;
    /**
     * Novel chosen in the strip, read only for action 2.
     */
    XsModel selectedNovel = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initViews() {
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        TabItemAdapter adapter = new TabItemAdapter();
        rv.setAdapter(adapter);
        // The offset is 0 to 199, so the strip shows rows offset to offset+19; if the table has
        // fewer rows past that point, the list is shorter or empty.
        List<XsModel> random = LitePal.limit(20).offset(new Random().nextInt(200)).find(XsModel.class);
        adapter.setList(random);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> clickedAdapter, View view, int i) {
                // Reads the tapped row from the adapter that holds the strip's list.
                selectedNovel = (XsModel) adapter.getItem(i);
                pendingAction = 2;
                showAd();
            }
        });

    }

    @Override
    protected void runPendingAction() {
        // Posting to qib1's queue defers the launch to the main thread until the current work has
        // finished.
        qib1.post(new Runnable() {
            @Override
            public void run() {
                switch (pendingAction) {
                    case 0:
                        startActivity(new Intent(activity, SettingActivity.class));
                        break;
                    case 1:
                        FlActivity.Companion.start(activity, pendingIndex);
                        break;
                    case 2:
                        ArticleDetailActivity.start2(
                                activity,
                                selectedNovel.name,
                                selectedNovel.content
                        );
                        break;
                }
                // Only pendingAction is reset; pendingIndex and selectedNovel keep their last
                // values until the next click that needs them overwrites them.
                pendingAction = -1;
            }
        });
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            // qib1 opens settings, while qib2 and qib3 open category lists 0 and 1.
            case R.id.qib1:
                pendingAction = 0;
                showAd();
                return;
            case R.id.qib2:
                pendingAction = 1;
                pendingIndex = 0;
                showAd();
                return;
            case R.id.qib3:
                pendingAction = 1;
                pendingIndex = 1;
                showAd();
                return;
            default:

                // Each tile's image and its two text views share one target: iv1, tv1 and tv2 give
                // index 2, and so on up to iv4, tv7 and tv8, which give index 5. For example, a
                // tap on tv6 sets pendingIndex to 4.
                switch (v.getId()) {
                    case R.id.iv1:
                    case R.id.tv1:
                    case R.id.tv2:
                        pendingAction = 1;
                        pendingIndex = 2;
                        showAd();
                        return;
                    case R.id.iv2:
                    case R.id.tv3:
                    case R.id.tv4:
                        pendingAction = 1;
                        pendingIndex = 3;
                        showAd();
                        return;
                    case R.id.iv3:
                    case R.id.tv5:
                    case R.id.tv6:
                        pendingAction = 1;
                        pendingIndex = 4;
                        showAd();
                        return;
                    case R.id.iv4:
                    case R.id.tv7:
                    case R.id.tv8:
                        pendingAction = 1;
                        pendingIndex = 5;
                        showAd();
                        return;
                }
                // Any other id records nothing and shows no ad.
                return;
        }
    }
}
