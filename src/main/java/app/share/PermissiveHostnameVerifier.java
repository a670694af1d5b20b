package app.share;

import org.conscrypt.ConscryptHostnameVerifier;

/**
 * Holds no fields, so one shared instance serves all callers.
 */
public final class PermissiveHostnameVerifier implements ConscryptHostnameVerifier {
    public static final PermissiveHostnameVerifier instance = new PermissiveHostnameVerifier();

    /** Accepts every host name: the permissive verifier that hands hostname checking back to the caller. */
    @Override
    public boolean verify(java.security.cert.X509Certificate[] certs, String hostname, javax.net.ssl.SSLSession session) {
        return true;
    }
}
