package calldata;

/**
 * The cookie a caller-info query carries back to its listener (CallerInfoToken.cookie), so the
 * listener can tell its queries apart. It holds no data of its own: each query's cookie is told
 * apart by identity.
 */
public class CallCookie {
}
