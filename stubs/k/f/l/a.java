// Stand-in for RxHttp's SSL helper (not served by any registry): working replacement using the platform's default trust manager.
package k.f.l;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class a {

    private a() {
    }

    public static final class c {
        public SSLSocketFactory a;
        public X509TrustManager b;
    }

    /** The socket factory and trust manager that trust the platform's CAs. */
    public static c c() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            c params = new c();
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    params.b = (X509TrustManager) manager;
                }
            }
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{params.b}, null);
            params.a = context.getSocketFactory();
            return params;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
