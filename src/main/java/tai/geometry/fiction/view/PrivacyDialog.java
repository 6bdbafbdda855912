/*
 * Shows a consent dialog until the user agrees once, and the agreed flag in the privacy
 * preferences decides whether it appears. Agreeing stores that flag and then calls onAgree;
 * declining only calls onDisagree, so the dialog comes back on the next call. The two bracketed
 * titles in the message are clickable and open PrivacyActivity. Callers use the return value to
 * know whether to wait for the listener.
 */
package tai.geometry.fiction.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import tai.geometry.fiction.activity.PrivacyActivity;

/**
 * 首次启动的隐私政策弹窗。同意后记录下来，以后不再显示。
 */
public class PrivacyDialog {

    public interface PrivacyListener {
        void onAgree();

        void onDisagree();
    }

    private static final String POLICY = "《隐私政策》";
    private static final String AGREEMENT = "《用户协议》";

    /**
     * Returns false when the user has already agreed. Otherwise shows the dialog and returns true;
     * the listener then receives the answer.
     */
    public static boolean showIfNeeded(Activity activity, PrivacyListener listener) {
        final SharedPreferences preferences = activity.getSharedPreferences("privacy", Context.MODE_PRIVATE);
        if (preferences.getBoolean("agreed", false)) {
            return false;
        }
        String text = "欢迎使用本应用！我们非常重视您的个人信息和隐私保护。使用前请仔细阅读" + POLICY + "和"
                + AGREEMENT + "。您添加的书籍只保存在本机；读取 .txt 文件和保存封面时需要存储权限。"
                + "点击“同意”即表示您已阅读并同意上述内容。";
        SpannableString message = new SpannableString(text);
        addLink(message, text, POLICY, activity, 0);
        addLink(message, text, AGREEMENT, activity, 1);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> {
                    preferences.edit().putBoolean("agreed", true).apply();
                    listener.onAgree();
                })
                .setNegativeButton("不同意", (d, which) -> listener.onDisagree())
                .create();
        dialog.show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        return true;
    }

    private static void addLink(SpannableString message, String text, String link, Activity activity, int type) {
        // Each title occurs once in text, because text is built from the same constants, so
        // indexOf finds it. Types 0 and 1 match PrivacyActivity's policy and agreement.
        int start = text.indexOf(link);
        message.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.show(activity, type);
            }
        }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
