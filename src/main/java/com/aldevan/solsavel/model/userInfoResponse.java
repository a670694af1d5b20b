/*
 * Wraps a response whose nested payload carries only a user_id string.
 */
package com.aldevan.solsavel.model;

public class userInfoResponse {

    public String REQUEST;
    public String RESULT;
    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {
        public String user_id;
    }
}
