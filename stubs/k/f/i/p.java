// Stand-in for RxHttp's HTTP sender (not served by any registry): working replacement that keeps the OkHttp client and the debug flags.
package k.f.i;

import okhttp3.OkHttpClient;

public final class p {

    public static OkHttpClient client;
    public static boolean debug;
    public static boolean segmentPrint;

    private p() {
    }

    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void p(boolean debugMode, boolean segment) {
        debug = debugMode;
        segmentPrint = segment;
    }
}
