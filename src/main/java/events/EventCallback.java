package events;

/** Told when the work it watches starts, pauses, resumes and stops. */
public interface EventCallback {
    void onStart();

    void onPause();

    void onResume();

    void onStop();
}
