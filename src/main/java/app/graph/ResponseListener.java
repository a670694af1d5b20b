package app.graph;

import com.facebook.GraphResponse;

/** Receives the response of a Graph API request. */
public interface ResponseListener {
    void onCompleted(GraphResponse response);
}
