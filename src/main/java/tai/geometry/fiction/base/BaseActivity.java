package tai.geometry.fiction.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * Base activity. onCreate sets the status bar style, the entry animation, the layout and view
 * binding in a fixed order.
 */
public abstract class BaseActivity extends QMUIActivity {

    /**
     * Set to this in onCreate, so it is null before that.
     */
    protected BaseActivity instance;

    private QMUITipDialog tipDialog;
    private QMUITipDialog delayedDialog;

    private void dismissDelayedDialog(QMUITipDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * This dismisses the dialog but keeps the field. The next showTip or showPersistentTip
     * replaces it.
     */
    protected void dismissTipDialog() {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    /**
     * 状态栏样式开关，默认返回 false
     */
    protected boolean isStatusBarDark() {
        return false;
    }

    /**
     * 加载界面前初始化数据
     */
    protected void initBeforeView() {
    }


    /**
     * 返回布局资源 id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initViews();


    /**
     * 显示提示信息，1 秒后自动关闭
     *
     * @param view 用于延时关闭的视图
     * @param tip  提示内容
     */
    protected void showDelayedTip(View view, String tip) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(3)
                .setTipWord(tip);
        // A tip or notice still showing gives way to this one. showDelayedNotice writes the same
        // field.
        dismissDelayedDialog(delayedDialog);
        QMUITipDialog dialog = delayedDialog = builder.create();
        delayedDialog.show();

        // After 1000 ms this closes its own dialog, if it is still showing.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDelayedDialog(dialog);
            }
        }, 1000);
    }

    /**
     * 显示提示框
     *
     * @param tip 提示
     */
    protected void showTip(String tip) {
        dismissTipDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(1)
                .setTipWord(tip);
        tipDialog = builder.create();
        tipDialog.show();
    }

    /**
     * 显示不可取消的提示框
     *
     * @param tip 提示
     */
    protected void showPersistentTip(String tip) {
        dismissTipDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(1)
                .setTipWord(tip);
        // create(false) is the only difference from showTip.
        tipDialog = builder.create(false);
        tipDialog.show();
    }

    /**
     * 显示通知信息，1 秒后自动关闭
     *
     * @param view 用于延时关闭的视图
     * @param msg  通知内容
     */
    protected void showDelayedNotice(View view, String msg) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(4)
                .setTipWord(msg);
        dismissDelayedDialog(delayedDialog);
        QMUITipDialog dialog = delayedDialog = builder.create();
        delayedDialog.show();

        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDelayedDialog(dialog);
            }
        }, 1000);
    }

    /**
     * 返回系统权限后
     */
    protected void onSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }


    @Override
    public void finish() {
        super.finish();
        // The back animation is set right after finish so that it replaces the default exit
        // transition.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    /**
     * 回传
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses override isStatusBarDark to pick between these two status bar calls: true
        // gives dark status bar text and icons (light mode), false white ones (dark mode).
        if (isStatusBarDark()){
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        instance = this;
        // This is called before setContentView, so the push-left pair applies to this activity's
        // entry.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // This runs before the layout is set and before binding, so bound fields are not yet
        // usable here.
        initBeforeView();
        setContentView(getLayoutId());
        // Binding must follow setContentView and precede initViews, so that bound views exist when
        // initViews runs.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (delayedDialog != null) {
            delayedDialog.cancel();
            delayedDialog = null;
        }
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
    }

}
