// Stand-in for RxHttp's set-up entry (not served by any registry): working replacement that keeps the cache settings.
package rxhttp;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.Cache;
import rxhttp.wrapper.cahce.CacheMode;

public final class RxHttpPlugins {

    public static Cache cache;
    public static CacheMode cacheMode = CacheMode.ONLY_NETWORK;
    /** Request params left out of cache keys. */
    public static List<String> ignoredParams = Arrays.asList();

    private RxHttpPlugins() {
    }

    public static void setCache(File dir, long maxSize, CacheMode mode) {
        cache = new Cache(dir, maxSize);
        cacheMode = mode;
    }

    public static void setExcludeCacheKeys(String... params) {
        ignoredParams = Arrays.asList(params);
    }
}
