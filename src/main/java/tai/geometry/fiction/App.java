/*
 * Application subclass that sets up process-wide state. attachBaseContext installs multidex first.
 * onCreate then records the instance that getInstance returns and initialises, in order:
 * permission debug mode, LitePal, swipe-back management, networking, the database loader, the
 * MagicParams context and UMConfigure pre-initialisation.
 */
package tai.geometry.fiction;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.quexin.pickmedialib.FileUtils;
import com.umeng.commonsdk.UMConfigure;
import com.zero.magicshow.core.MagicParams;

import org.litepal.LitePal;
import org.litepal.R;

import tai.geometry.fiction.ad.AdConfig;
import tai.geometry.fiction.util.DatabaseLoader;
import tai.geometry.fiction.util.NetworkConfig;

public class App extends Application {

    /**
     * Set in onCreate, so getInstance returns null to anything that runs before it.
     */
    private static App instance;

    /**
     * Builds the app's folder path by appending the app_name string to the public Pictures
     * directory, and prints to standard output whether that path exists.
     */
    public String getPicturesPath(){
        String picfile=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()+"/"+getText(R.string.app_name);
        System.out.println(FileUtils.isFileExists(picfile));
        return picfile;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so the extra dex files are loaded before onCreate uses classes
        // held in them.
        androidx.multidex.MultiDex.install(this);
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the library setup below, so code those calls reach can already use
        // getInstance.
        instance = this;
        XXPermissions.setDebugMode(true);
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        NetworkConfig.initNetwork(this);
        new DatabaseLoader().openDatabase();
        MagicParams.context=this;
        UMConfigure.preInit(this, AdConfig.umengAppKey, getString(com.sahuduiyi.senhaquyi.uznuhke.R.string.channel));
    }

}
