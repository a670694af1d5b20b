package app.actions2;

import calldata.CallCookie;

/**
 * Travels with one caller info query. queryType 3 and 4 take fixed paths in
 * CallerInfoQueryHandler.updateData2.
 */
public final class CallerInfoToken {
    /**
     * Is this query for a special type of number (e.g. emergency numbers).
     */
    public int queryType;

    /**
     * The number that triggered this caller info query.
     */
    public String number;

    /**
     * Optional cookie object that can be used by the listener to match
     * a specific query to the resulting callback with the caller info
     * object.
     */
    public CallCookie cookie;

    /**
     * The listener to the async query.
     */
    public CallerInfoListener listener;
}
