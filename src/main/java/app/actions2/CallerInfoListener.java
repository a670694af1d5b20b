package app.actions2;

import calldata.CallCookie;

/**
 * onCallerInfoLoaded is called first. onCallerInfoQueryComplete may pass null info if nothing was
 * built for that query.
 */
public interface CallerInfoListener {
    /**
     * Called when the quick contact lookup finishes.
     *
     * @param token       The query token.
     * @param cookie      The cookie object provided by the listener.
     * @param info        The resulting CallerInfo for the number.
     */
    void onCallerInfoLoaded(int token, CallCookie cookie, CallerInfo info);

    /**
     * Called when the proper lookup finishes.
     *
     * @param token       The query token.
     * @param cookie      The cookie object provided by the listener.
     * @param info        The resulting CallerInfo for the number.
     */
    void onCallerInfoQueryComplete(int token, CallCookie cookie, CallerInfo info);
}
