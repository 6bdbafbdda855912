/*
 * Sets up the RxHttp client from an Application, with cookie and response caches under the
 * external cache directory, ten-second timeouts, HttpsUtils SSL settings and debug logging.
 */
package tai.geometry.fiction.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.ssl.HttpsUtils;

/**
 * 网络配置
 */
public class NetworkConfig {

    static {
        new OkHttpClient.Builder().build();
    }

    public static void initNetwork(Application application) {
        File cookieDir = new File(application.getExternalCacheDir(), "RxHttpCookie");
        HttpsUtils.SSLParams https = HttpsUtils.getSslSocketFactory();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookieDir));
        RxHttp.init(builder
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .sslSocketFactory(https.sSLSocketFactory, https.trustManager)
                .build());
        RxHttp.setDebug(true, true);
        // The cache is capped at 100_000 bytes. In this mode a request goes to the network and
        // falls back to the cached response only when that request fails.
        RxHttpPlugins.setCache(new File(application.getExternalCacheDir(), "RxHttpCache"), 100_000,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // Leaves the time parameter out of cache keys, so requests that differ only in it share
        // one cache entry.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }

}
