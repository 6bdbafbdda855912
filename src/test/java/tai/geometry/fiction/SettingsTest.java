/*
 * Checks the settings tab's links and the personalised-ads toggle on MainActivity, then the
 * feedback, privacy and about screens one at a time. Started screens are read through
 * TestSupport.nextStarted right after each click, and toasts through ShadowToast.
 */
package tai.geometry.fiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tai.geometry.fiction.activity.AboutActivity;
import tai.geometry.fiction.activity.FeedbackActivity;
import tai.geometry.fiction.activity.PrivacyActivity;
import tai.geometry.fiction.ad.AdPersonalization;

/** The settings tab, feedback, the privacy pages and about. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Reads the top bar title; the privacy and about checks use it.
     */
    static String title(Activity a) {
        return ((QMUITopBarLayout) a.findViewById(R.id.topbar)).getTopBar().getTitle().toString();
    }

    /**
     * Clicks a view and returns the intent that the click started.
     */
    private static Intent click(Activity host, int id) {
        host.findViewById(id).performClick();
        return TestSupport.nextStarted(host);
    }

    @Test
    public void settingsTabOpensPagesAndFlipsPersonalisedAds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(3);
        TestSupport.idle();
        assertEquals(FeedbackActivity.class.getName(), click(main, R.id.feedback).getComponent().getClassName());
        Intent privacy = click(main, R.id.layoutPrivacy);
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy row passes type 0 and the policy row type 1, the two values
        // PrivacyActivity.show accepts below.
        assertEquals(0, privacy.getIntExtra("type", -1));
        assertEquals(1, click(main, R.id.policy).getIntExtra("type", -1));

        // The first click shows the closed toast and leaves ads disabled, and the second turns
        // them back on.
        View notice = main.findViewById(R.id.qib_user_notice);
        assertTrue(notice.isShown());
        String[] toasts = {"个性化推荐已关闭", "个性化推荐已开启"};
        for (int i = 0; i < 2; i++) {
            notice.performClick();
            TestSupport.idle();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertEquals(i == 1, AdPersonalization.isEnabled());
            // The default given to getBoolean is always the opposite of the expected value, so
            // this passes only if the toggle actually wrote the enabled key to ad_personalization.
            assertEquals(i == 1, main.getSharedPreferences("ad_personalization", Context.MODE_PRIVATE).getBoolean("enabled", i != 1));
        }
    }

    @Test
    public void feedbackRefusesEmptyTextAndThanksOtherwise() {
        FeedbackActivity f = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Submitting with no text shows a toast and keeps the screen open; with text, the screen
        // thanks the user and finishes.
        f.findViewById(R.id.submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(f.isFinishing());
        ((EditText) f.findViewById(R.id.et_feedback)).setText("很好用");
        f.findViewById(R.id.submit).performClick();
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(f.isFinishing());
    }

    @Test
    public void privacyPagesLoadTheBundledPages() throws Exception {
        String[][] pages = {{"隐私政策", "privacy_policy.html"}, {"用户协议", "user_agreement.html"}};
        // Types 0 and 1 map to the titles and asset file names listed in pages.
        for (int type = 0; type < 2; type++) {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            PrivacyActivity.show(from, type);
            PrivacyActivity p = Robolectric.buildActivity(PrivacyActivity.class, TestSupport.nextStarted(from)).setup().get();
            assertEquals(pages[type][0], title(p));
            WebView web = p.findViewById(R.id.webView);
            assertEquals("file:///android_asset/" + pages[type][1], shadowOf(web).getLastLoadedUrl());
            // Besides the loaded URL, the asset itself must exist and be non-empty.
            assertTrue(p.getAssets().open(pages[type][1]).available() > 0);
        }
    }

    @Test
    public void aboutShowsTitleVersionAndGoesBack() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于我们", title(a));
        assertEquals("V1.2", ((TextView) a.findViewById(R.id.version)).getText().toString());
        // The top bar's right button finishes the screen.
        a.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(a.isFinishing());
    }
}
