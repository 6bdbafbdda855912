// Stand-in for the ad SDK's personalised-ads switch (no ad SDK is used): working replacement, the switch persists in SharedPreferences.
package tai.geometry.fiction.ad;

import android.content.Context;
import android.content.SharedPreferences;

import tai.geometry.fiction.App;

/**
 * 个性化推荐开关，默认开启
 */
public class AdPersonalization {

    private static SharedPreferences preferences() {
        return App.getInstance().getSharedPreferences("ad_personalization", Context.MODE_PRIVATE);
    }

    public static boolean isEnabled() {
        return preferences().getBoolean("enabled", true);
    }

    public static void setEnabled(boolean enabled) {
        preferences().edit().putBoolean("enabled", enabled).apply();
    }
}
