package app.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.aldevan.solsavel.ringtone.R;

import java.io.File;
import java.io.IOException;
import java.util.Random;

/**
 * The dialer's small shared helpers: starting an activity or a call with a message when nothing can
 * handle it, hiding the keyboard, the preferences kept in device-protected storage, a temporary
 * image file. The first commit names it util/app.prefs/common/config/storage ConfigPrefs as well.
 */
public final class ConfigPrefs {
    public static final Random random = new Random();

    private ConfigPrefs() {
    }

    /** Starts the intent; when no activity handles it, shows the message msgId instead. */
    public static void startOrShowMessage(Context context, Intent intent, int msgId) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, msgId, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, Intent intent, int msgId) {
        startOrShowMessage(context, intent, msgId);
    }

    public static void startCall(Context context, Intent intent) {
        startOrShowMessage(context, intent, R.string.activity_not_available);
    }

    public static void launch(Context context, Intent intent) {
        startOrShowMessage(context, intent, R.string.activity_not_available);
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void update(View view) {
        hideSoftInput(view);
    }

    /** The app's preferences in device-protected storage, so they can be read before unlock. */
    public static SharedPreferences getSharedPreferences(Context context) {
        Context safeContext = context.isDeviceProtectedStorage() ? context : context.createDeviceProtectedStorageContext();
        if (safeContext == null) {
            safeContext = context;
        }
        return safeContext.getSharedPreferences(safeContext.getPackageName(), Context.MODE_PRIVATE);
    }

    /** A new empty file for an image, in the cache folder. */
    public static File createImageFile(Context context) throws IOException {
        return File.createTempFile("image", ".jpg", context.getCacheDir());
    }
}
