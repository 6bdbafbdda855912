/*
 * Shows a feedback text box under a top bar whose back button closes the screen. Submitting checks
 * the text and either asks for input or thanks the user and finishes, without passing the text
 * anywhere.
 */
package tai.geometry.fiction.activity;

import android.widget.EditText;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import tai.geometry.fiction.ad.BaseActivity;

/**
 * 意见反馈。没有反馈服务器，提交后只致谢并关闭。
 */
public class FeedbackActivity extends BaseActivity {

    private EditText content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("意见反馈");
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        content = findViewById(R.id.et_feedback);
        findViewById(R.id.submit).setOnClickListener(view -> submit());
    }

    private void submit() {
        // Because of trim(), text made only of spaces or line breaks counts as empty and leaves
        // the screen open.
        if (content.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
        finish();
    }
}
