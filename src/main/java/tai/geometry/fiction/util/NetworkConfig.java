package tai.geometry.fiction.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import k.f.b.b;
import k.f.i.p;
import k.f.l.a;

import okhttp3.OkHttpClient;

/**
 * 网络配置
 */
public class NetworkConfig {

    static {
        new OkHttpClient.Builder().build();
    }

    public static void initNetwork(Application application) {
        // The cookie and cache folders both sit under the app's external cache directory.
        File cookieDir = new File(application.getExternalCacheDir(), "RxHttpCookie");
        a.c https = a.c();
        // Connect, read and write each time out after 10 seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cookieJar(new k.f.e.a(cookieDir));
        p.m(builder
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .sslSocketFactory(https.a, https.b)
                .build());
        p.p(true, true);
        // The cache folder is separate from the cookie folder.
        k.e_2.h(new File(application.getExternalCacheDir(), "RxHttpCache"), 100_000,
                b.REQUEST_NETWORK_FAILED_READ_CACHE);
        k.e_2.j("time");
    }

}
