/*
 * Opens one of two bundled HTML pages in a WebView, chosen by the type extra that show() writes,
 * with a matching title and a back button that closes the screen.
 */
package tai.geometry.fiction.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import tai.geometry.fiction.ad.BaseActivity;

/**
 * Shows the privacy policy (type 0) or the user agreement (type 1) from the pages in assets.
 */
public class PrivacyActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initViews() {
        // Only 0 means the policy, and a missing extra also gives 0; 1, or any other number such
        // as 2, shows the user agreement.
        boolean policy = getIntent().getIntExtra("type", 0) == 0;
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(policy ? "隐私政策" : "用户协议");
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        WebView webView = findViewById(R.id.webView);
        webView.loadUrl(policy ? "file:///android_asset/privacy_policy.html" : "file:///android_asset/user_agreement.html");
    }

    public static void show(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
