/*
 * Form screen for adding a book. The user picks a cover image and a text file, enters a name, and
 * saving calls save on an SjModel. Each picker sits behind an ad: a tap records pendingAction and
 * calls showAd, and once onAdClosed fires, runPendingAction launches the image picker (0) or,
 * after a storage permission grant, CheckFileActivity (1). onImagePicked and onFileResult write
 * the cover path and the file path and title into the same book object that onSaveClick checks.
 */
package tai.geometry.fiction.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaPickContract;
import com.quexin.pickmedialib.MediaPickParams;
import com.quexin.pickmedialib.MediaPickResult;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import java.util.LinkedHashMap;
import java.util.Map;

import tai.geometry.fiction.ViewIds;
import tai.geometry.fiction.ad.BaseActivity;
import tai.geometry.fiction.util.AssetHelper;
import tai.geometry.fiction.util.PermissionHelper;
import tai.geometry.fiction.entity.SjModel;

public final class AddsjActivity extends BaseActivity {
    /**
     * Views found by id, filled lazily by findCachedView so each id is searched in the layout
     * once.
     */
    public Map<Integer, View> viewCache;
    private androidx.activity.result.ActivityResultLauncher<Intent> fileLauncher;
    private androidx.activity.result.ActivityResultLauncher<MediaPickParams> pickLauncher;
    /**
     * The single book being built. The pickers fill imagepath and path, and saving fills the name
     * and counters.
     */
    private SjModel book;
    private int pendingAction;// 待执行操作：0 选择封面，1 选择书籍文件

    public AddsjActivity() {
        this.viewCache = new LinkedHashMap<>();
        this.book = new SjModel();
        // A value of -1 means no picker is waiting, so closing an ad shown for any other reason
        // launches nothing.
        this.pendingAction = -1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addsj;
    }

    @Override
    protected void initViews() {
        int topBarId = ViewIds.topBar;
        ((QMUITopBarLayout) this.findCachedView(topBarId)).setTitle("书籍添加");
        ((QMUITopBarLayout) this.findCachedView(topBarId)).addLeftBackImageButton().setOnClickListener(view -> AddsjActivity.onBackClick(this, view));
        ((ImageView) this.findCachedView(ViewIds.coverImage)).setOnClickListener(view -> AddsjActivity.onCoverClick(this, view));
        // Both launchers are registered in initViews, before the activity is started, as
        // registerForActivityResult requires. runPendingAction and openFileChooser skip launching
        // while a launcher is still null.
        pickLauncher = this.registerForActivityResult(new MediaPickContract(), result ->
                AddsjActivity.onImagePicked(this, result));

        ((RecyclerView) this.findCachedView(ViewIds.recyclerView)).setLayoutManager(new GridLayoutManager(this.instance, 4));
        this.fileLauncher = this.registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), result ->
                AddsjActivity.onFileResult(this, result));

        ((TextView) this.findCachedView(ViewIds.bookFile)).setOnClickListener(view -> AddsjActivity.onFileClick(this, view));
        ((QMUIAlphaImageButton) this.findCachedView(ViewIds.saveButton)).setOnClickListener(view -> AddsjActivity.onSaveClick(this, view));
        // Every book added through this screen gets this type, and nothing in this class changes
        // it.
        this.book.type = "玄幻";
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topBar)).post(() ->
                AddsjActivity.runPendingAction(this));
    }

    /**
     * Returns the cached view for an id, or looks it up and caches it. An id missing from the
     * layout returns null and is not cached, so it is searched again on the next call.
     */
    public View findCachedView(int n) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(n);
        if (view == null) {
            view = this.findViewById(n);
            if (view == null) {
                return null;
            }
            map.put(n, view);
            return view;
        }
        return view;
    }

    private static final void onBackClick(AddsjActivity obj, View view) {
        obj.finish();
    }

    private static final void onCoverClick(AddsjActivity obj, View view) {
        obj.pendingAction = 0;
        obj.showAd();
    }

    /**
     * Only the first picked item is used. A pick that is not a success leaves the shown cover and
     * imagepath unchanged.
     */
    private static final void onImagePicked(AddsjActivity obj, MediaPickResult pickResult) {
        if (pickResult.isSuccess()) {
            Glide.with(obj.instance).load(pickResult.getData().get(0).getPath()).into((ImageView) obj.findCachedView(ViewIds.coverImage));
            obj.book.imagepath = pickResult.getData().get(0).getPath();
        }
    }

    /**
     * Any result code other than RESULT_OK leaves the label and path unchanged, and a
     * null intent sets both to null.
     */
    private static final void onFileResult(AddsjActivity obj, androidx.activity.result.ActivityResult activityResult) {
        String string;
        if (activityResult.getResultCode() == RESULT_OK) {
            TextView textView = (TextView) obj.findCachedView(ViewIds.bookFile);
            Intent intent = activityResult.getData();
            if (intent == null) {
                string = null;
            } else {
                string = intent.getStringExtra("title");
            }
            textView.setText(string);
            obj.book.path = intent == null ? null : intent.getStringExtra("path");
        }
    }

    private static final void onFileClick(AddsjActivity obj, View view) {
        obj.pendingAction = 1;
        obj.showAd();
    }

    /**
     * Checks run in this order: empty name, blocked words, book file, cover. The method stops at
     * the first failure with a message. A name made only of spaces, such as "   ", has length 3
     * and so passes the empty check.
     */
    private static final void onSaveClick(AddsjActivity obj, View view) {
        int nameId = ViewIds.bookName;
        CharSequence in = ((EditText)obj.findCachedView(nameId)).getText();
        if (in == null || in.length() == 0) {
            Toast.makeText(obj, "书籍名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if(AssetHelper.isBlocked(((EditText)obj.findCachedView(nameId)).getText().toString())){
            obj.showDelayedTip((QMUITopBarLayout) obj.findCachedView(ViewIds.topBar),"输入有误,敏感词汇");
            return;
        }
        in = obj.book.path;
        if (in == null || in.length() == 0) {
            Toast.makeText(obj, "书籍不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        in = obj.book.imagepath;
        if (in == null || in.length() == 0) {
            Toast.makeText(obj, "书籍封面不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        obj.book.name = ((EditText)obj.findCachedView(nameId)).getText().toString();
        obj.book.num = 0;
        obj.book.tatol = 0;
        // The book is stored only after all three checks pass, and the screen then closes.
        obj.book.save();
        obj.finish();
    }

    private static final void runPendingAction(AddsjActivity obj) {
        // Action 1 requests MANAGE_EXTERNAL_STORAGE and opens the file chooser from the grant
        // callback. Action 0 launches the media picker for pictures with request code 1. Whatever
        // the value, it is reset to -1 afterwards, so one ad close triggers at most one launch.
        int n = obj.pendingAction;
        if (n != -1) {
            if (n != 0) {
                if (n == 1) {
                    PermissionHelper.requestPermissions(obj.instance, () ->
                            AddsjActivity.openFileChooser(obj
                            ), Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                }
            } else {
                androidx.activity.result.ActivityResultLauncher<MediaPickParams> launcher = obj.pickLauncher;
                if (launcher != null) {
                    MediaPickParams localMedia = new MediaPickParams();
                    localMedia.picture();
                    localMedia.requestCode(1);
                    launcher.launch(localMedia);
                }
            }
        }

        obj.pendingAction = -1;
    }

    /**
     * Starts CheckFileActivity for a result. Its RESULT_OK intent carries the title and path
     * extras that onFileResult reads.
     */
    private static final void openFileChooser(AddsjActivity obj) {
        androidx.activity.result.ActivityResultLauncher<Intent> launcher = obj.fileLauncher;
        if (launcher != null) {
            Intent intent = new Intent(obj.instance, CheckFileActivity.class);
            launcher.launch(intent);
        }
    }
}
