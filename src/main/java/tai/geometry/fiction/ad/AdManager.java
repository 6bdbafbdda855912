// Stand-in for the ad SDK's manager (no ad SDK is used): plain stand-in that only keeps the values it is given.
package tai.geometry.fiction.ad;

import android.app.Activity;

/**
 * 广告管理
 */
public class AdManager {

    private static final AdManager instance = new AdManager();

    private Activity activity;
    private boolean active;

    public static AdManager getInstance() {
        return instance;
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
