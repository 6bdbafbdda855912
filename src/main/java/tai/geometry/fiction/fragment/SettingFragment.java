/*
 * Shows the settings screen: a banner ad, links to the feedback, privacy and policy pages, and an
 * icon that toggles the shared AdPersonalization flag. The icon is set from the flag when the
 * views are created and is flipped together with the flag on each tap, so the picture and the
 * stored value stay in step.
 */
package tai.geometry.fiction.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import tai.geometry.fiction.activity.FeedbackActivity;
import tai.geometry.fiction.activity.PrivacyActivity;
import tai.geometry.fiction.ad.AdFragment;
import tai.geometry.fiction.ad.AdPersonalization;

public class SettingFragment extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.fl)
    FrameLayout fl;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的");
        showBannerAd(fl);
        // Reads the flag on each view creation, so the icon matches the stored state after the
        // fragment is rebuilt.
        qib_user_notice.setImageResource(AdPersonalization.isEnabled() ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close);
        // The personalization switch is only shown on these channels
        qib_user_notice.setVisibility("vivo".equals(getString(R.string.channel)) ||
                "xiaomi".equals(getString(R.string.channel)) ||
                "baidu".equals(getString(R.string.channel)) ? View.VISIBLE : View.GONE);
    }

    @OnClick
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.feedback: {
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            }
            // PrivacyActivity gets 0 for the privacy row and 1 for the policy row, which is how
            // the two rows are told apart.
            case R.id.layoutPrivacy: {
                PrivacyActivity.show(getContext(), 0);
                break;
            }
            case R.id.policy: {
                PrivacyActivity.show(getContext(), 1);
                break;
            }
            case R.id.qib_user_notice:
                // Reads the current flag, writes its opposite, and sets the icon and the toast
                // text to match the new value.
                if (AdPersonalization.isEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdPersonalization.setEnabled(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdPersonalization.setEnabled(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            // Any other id does nothing.
            default:
                break;
        }
    }
}
