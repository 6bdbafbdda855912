package tai.geometry.fiction.activity;

import android.content.Intent;

import com.sahuduiyi.senhaquyi.uznuhke.R;

import tai.geometry.fiction.MainActivity;
import tai.geometry.fiction.ad.BaseActivity;

/**
 * Splash screen. The splash ad is shown first; the main screen opens once it closes.
 */
public class LauncherActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initViews() {
        showAd();
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
