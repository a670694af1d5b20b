package app.result;

/** Receives the grants of a multiple-permission request (a Map of permission to Boolean). */
public interface ResultCallback {
    void onPermissionResult(Object result);
}
