package tai.geometry.fiction.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 分享图片
 */
public class FileShareHelper {

    private static final String AUTHORITY = "com.sahuduiyi.senhaquyi.uznuhke.fileprovider";

    /**
     * Opens the system share sheet for the image file at path, through the app's FileProvider.
     */
    public static void shareImage(Activity activity, String path) {
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }
}
