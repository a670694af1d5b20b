package com.facebook;

/**
 * How an access token is refreshed: the graph path the refresh request goes to and the grant type
 * it sends (app.util2.VideoCallHelper gives the Instagram ones).
 */
public interface RefreshTokenInfo {
    String getGraphPath();

    String getGrantType();
}
