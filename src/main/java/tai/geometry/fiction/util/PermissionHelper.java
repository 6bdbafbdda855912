/*
 * Requests runtime permissions through XXPermissions and calls back only when every one is
 * granted; otherwise it shows a dialog that offers to open the permission page through
 * XXPermissions.startPermissionActivity.
 */
package tai.geometry.fiction.util;

import android.app.Activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * 权限申请辅助类
 */
public class PermissionHelper {

    public interface PermissionCallback {
        void onGranted(); // 全部权限均已获取
    }

    public static void requestPermissions(final Activity activity, PermissionCallback callback,
                                          String... strings) {
        XXPermissions builder = XXPermissions.with(activity);
        builder.permission(strings);
        // Each request gets its own callback object, and its refused flag allows at most one
        // dialog even when onGranted and onDenied both fire.
        builder.request(new OnPermissionCallback() {
            // 权限被拒绝的标志
            boolean refused = false;

            @Override
            public void onGranted(List<String> grantedList, boolean isAll) {
                // On a partial grant the dialog receives grantedList. The callback runs only when
                // isAll is true, and is skipped when it is null.
                if (isAll) {
                    if (callback != null) {
                        callback.onGranted();
                    }
                } else {
                    if (!refused) {
                        showPermissionDialog(activity, grantedList);
                        refused = true;
                    }
                }
            }

            // The never flag is not read; any denial shows the dialog unless one was already shown
            // for this request.
            @Override
            public void onDenied(List<String> deniedList, boolean never) {
                if (!refused) {
                    showPermissionDialog(activity, deniedList);
                    refused = true;
                }
            }
        });
    }

    // 显示一个对话框
    private static void showPermissionDialog(Activity activity, List<String> list) {
        // Answering no only closes the dialog. Answering yes closes it and then passes the given
        // list on to XXPermissions.startPermissionActivity.
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
        builder.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        // 添加取消
        builder.addAction("否", (dialog, index) -> dialog.dismiss());
        // 添加确定
        builder.addAction("是", (dialog, index) -> {
            dialog.dismiss();
            XXPermissions.startPermissionActivity(activity, list);
        });
        builder.show();
    }
}
