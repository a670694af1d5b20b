package androidx.activity

import android.os.Build
import android.window.OnBackInvokedDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Joins the activity's back dispatcher to the platform's back-invoked callbacks (API 33 and up):
 * once the activity is created, a platform back gesture is handed to dispatcher.onBackPressed().
 * This activity version has no such hook of its own; older releases reach the dispatcher
 * through ComponentActivity.onBackPressed.
 */
fun ComponentActivity.addObserverForBackInvoker(dispatcher: OnBackPressedDispatcher) {
    if (Build.VERSION.SDK_INT < 33) {
        return
    }
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_CREATE) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT) {
                dispatcher.onBackPressed()
            }
        }
    })
}
