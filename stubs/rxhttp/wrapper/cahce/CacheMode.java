// Stand-in for RxHttp's cache modes (not served by any registry): working replacement.
package rxhttp.wrapper.cahce;

public enum CacheMode {
    ONLY_NETWORK,
    ONLY_CACHE,
    REQUEST_NETWORK_FAILED_READ_CACHE,
    READ_CACHE_FAILED_REQUEST_NETWORK
}
