/*
 * Base for QMUI fragments: it inflates the layout a subclass names and binds ButterKnife views to
 * it, then calls initViews on every view creation and initData only the first time. It also shows
 * short tips that close themselves after one second, passes request code 1025 results to a hook,
 * and on destroy unregisters from EventBus and cancels its dialogs.
 */
package tai.geometry.fiction.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseFragment extends QMUIFragment {
    /**
     * Set in onCreateView for subclasses to use, and null before then.
     */
    protected Context context;
    protected FragmentActivity activity;

    /**
     * 是否第一次显示
     */
    private boolean firstVisible = true;

    private QMUITipDialog loadingDialog;
    private QMUITipDialog tipDialog;

    /**
     * 关闭提示框
     */
    private void dismissLoadingDialog(QMUITipDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected View onCreateView() {
        activity = getActivity();
        context = getContext();
        // Inflating with a null parent means the layout root's layout_ attributes from XML are not
        // applied here.
        final View root = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // initViews runs once the fragment holds its view, so getView() lookups work in it.
        initViews();
        // The flag lives in the fragment, not the view, so a rebuilt view reruns initViews but not
        // initData.
        if (firstVisible) {
            initData();
            firstVisible = false;
        }
    }

    /**
     * 返回布局资源 id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected void initViews() {
    }


    /**
     * 初始化数据
     */
    protected void initData() {
    }

    /**
     * 显示提示框，1 秒后自动关闭
     *
     * @param view 用于延时关闭的视图
     * @param tip  提示内容
     */
    protected void showTipDialog(View view, String tip) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(4)
                .setTipWord(tip);
        // A tip still showing gives way to this one.
        dismissLoadingDialog(loadingDialog);
        // The delayed task captures this local copy rather than the field, so a timer from an
        // older tip never closes a newer tip that replaced it.
        QMUITipDialog dialog = loadingDialog = builder.create();
        loadingDialog.show();
        // After 1000 ms this closes its own dialog, and only if it is still showing.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog(dialog);
            }
        }, 1000);
    }

    /**
     * 返回系统权限后
     */
    protected void onSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    /**
     * 回传
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1025 calls the hook; other codes just reach the superclass.
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here means subclasses that registered with EventBus don't have to
        // unregister themselves.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
    }

}
