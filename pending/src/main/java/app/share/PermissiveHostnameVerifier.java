package app.share;

import org.conscrypt.ConscryptHostnameVerifier;

/**
 * Holds no fields, so one shared instance serves all callers.
 */
public final class PermissiveHostnameVerifier implements ConscryptHostnameVerifier {
    public static final PermissiveHostnameVerifier instance = new PermissiveHostnameVerifier();
}
