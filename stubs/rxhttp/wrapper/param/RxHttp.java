// Stand-in for RxHttp's HTTP sender (not served by any registry): working replacement that keeps the OkHttp client and the debug flags.
package rxhttp.wrapper.param;

import okhttp3.OkHttpClient;

public final class RxHttp {

    public static OkHttpClient client;
    public static boolean debug;
    public static boolean segmentPrint;

    private RxHttp() {
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDebug(boolean debugMode, boolean segment) {
        debug = debugMode;
        segmentPrint = segment;
    }
}
