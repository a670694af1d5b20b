package result;

import androidx.activity.result.ActivityResultCallback;

/** Gets an activity result (an ActivityResultCallback whose step is named onResult). */
public interface ResultCallback extends ActivityResultCallback<Object> {
    void onResult(Object result);

    @Override
    default void onActivityResult(Object result) {
        onResult(result);
    }
}
