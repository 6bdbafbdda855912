// Stand-in for the ad SDK's configuration (no ad SDK is used): plain stand-in, fixed values.
package tai.geometry.fiction.ad;

/**
 * 广告配置
 */
public class AdConfig {

    /**
     * 是否关闭广告
     */
    public static boolean adDisabled = false;

    /**
     * 广告模式
     */
    public static int adMode = 1;

    /**
     * 友盟 AppKey
     */
    public static String umengAppKey = "";
}
