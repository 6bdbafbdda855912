// Stand-in for RxHttp's set-up entry (not served by any registry): working replacement that keeps the cache settings.
package k;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import k.f.b.b;
import okhttp3.Cache;

public final class e_2 {

    public static Cache cache;
    public static b cacheMode = b.ONLY_NETWORK;
    /** Request params left out of cache keys. */
    public static List<String> ignoredParams = Arrays.asList();

    private e_2() {
    }

    public static void h(File dir, long maxSize, b mode) {
        cache = new Cache(dir, maxSize);
        cacheMode = mode;
    }

    public static void j(String... params) {
        ignoredParams = Arrays.asList(params);
    }
}
