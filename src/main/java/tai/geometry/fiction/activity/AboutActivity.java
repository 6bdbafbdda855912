/*
 * Simple about screen that titles the top bar, shows a version label and closes when the back
 * button is tapped.
 */
package tai.geometry.fiction.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import tai.geometry.fiction.base.BaseActivity;

public class AboutActivity extends BaseActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;
    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("关于我们");
        // The back icon is added on the left, under the id topbar_right_btn. Tapping it finishes
        // the activity.
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(view -> onBackClick(view));
        // The label is a fixed literal, not read from package information, so it changes only when
        // this string is edited.
        version.setText("V1.2");
    }

    private void onBackClick(View view) {
        finish();
    }
}
