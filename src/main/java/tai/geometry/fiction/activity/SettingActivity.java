/*
 * Opens SettingFragment as a screen of its own by adding it to R.id.container of activity_setting
 * when the views are set up.
 */
package tai.geometry.fiction.activity;

import com.sahuduiyi.senhaquyi.uznuhke.R;

import tai.geometry.fiction.ad.BaseActivity;
import tai.geometry.fiction.fragment.SettingFragment;

/**
 * 设置：把“我的”页面作为单独的界面打开，供主界面之外的页面进入设置。
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        getSupportFragmentManager().beginTransaction().add(R.id.container, new SettingFragment()).commit();
    }
}
