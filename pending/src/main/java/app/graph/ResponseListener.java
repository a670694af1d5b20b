package app.graph;

import com.facebook.m0_2;

/** Receives the response of a Graph API request. */
public interface ResponseListener {
    void onCompleted(m0_2 response);
}
