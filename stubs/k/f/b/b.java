// Stand-in for RxHttp's cache modes (not served by any registry): working replacement.
package k.f.b;

public enum b {
    ONLY_NETWORK,
    ONLY_CACHE,
    REQUEST_NETWORK_FAILED_READ_CACHE,
    READ_CACHE_FAILED_REQUEST_NETWORK
}
