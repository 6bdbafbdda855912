/*
 * Entry screen that gates the app on the privacy dialog. If the dialog is shown, agreeing opens
 * LauncherActivity and disagreeing only closes this screen; if showIfNeeded returns false, it goes
 * straight to LauncherActivity.
 */
package tai.geometry.fiction.activity;

import android.content.Intent;

import com.sahuduiyi.senhaquyi.uznuhke.R;

import tai.geometry.fiction.base.BaseActivity;
import tai.geometry.fiction.view.PrivacyDialog;

public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initViews() {
        if (!PrivacyDialog.showIfNeeded(this, new PrivacyDialog.PrivacyListener() {
            @Override
            public void onAgree() {
                startActivity(new Intent(instance, LauncherActivity.class));
                finish();
            }

            @Override
            public void onDisagree() {
                finish();
            }
        })) {
            // Reached when showIfNeeded reports that no dialog was shown.
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
