package app.callinfo;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import androidx.fragment.app.Fragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The shrinker merged several helpers into this class: an animation callback whose hooks
 * subclasses override (onInit at the start, onRelease at the end), the lookup of a fragment's
 * parent that implements a callback interface, and a few small checks.
 */
public class CallInfoUtils {

    public CallInfoUtils() {
    }

    /** Called when the animation starts. */
    public void onInit() {
    }

    /** Called when the animation ends. */
    public void onRelease() {
    }

    /**
     * The fragment's parent fragment if it implements type, else its activity if that does, else
     * null.
     */
    public static Object findParentOfType(Fragment fragment, Class<?> type) {
        Fragment parentFragment = fragment.getParentFragment();
        if (type.isInstance(parentFragment)) {
            return parentFragment;
        }
        Activity activity = fragment.getActivity();
        if (type.isInstance(activity)) {
            return activity;
        }
        return null;
    }

    /** Throws IllegalStateException when neither the parent fragment nor the activity implements type. */
    public static void requireParentOfType(Fragment fragment, Class<?> type) {
        if (findParentOfType(fragment, type) == null) {
            Object parent = fragment.getParentFragment() != null ? fragment.getParentFragment() : fragment.getActivity();
            String parentName = parent == null ? "null" : parent.getClass().getName();
            throw new IllegalStateException(fragment.getClass().getName() + " must be added to a parent that implements "
                    + type.getName() + ". Instead found " + parentName);
        }
    }

    /** Whether the screen is at least large (screen layout size LARGE or XLARGE). */
    /**
     * Whether ads may be shown: true until the no-ads purchase is recorded
     * (PreferenceStore.setPurchased).
     */
    public static boolean isFirstLaunch(Context context) {
        app.prefs.PreferenceStore store = new app.prefs.PreferenceStore(context);
        return !store.preferences.getBoolean(store.KEY_PURCHASED, false);
    }

    public static boolean isLargeScreen(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** The run a unit of work names: its id, generation 0 (a spec here carries no generation). */
    public static app.holder2.Response toSpecs(spec.HolderEntry spec) {
        return new app.holder2.Response(spec.id, 0);
    }

    /** kotlin.coroutines.intrinsics' intercepted: the continuation as its dispatcher will resume it. */
    public static <T> Continuation<T> intercepted(Continuation<T> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
    /**
     * Calls method on target (cast to clazz when there is one) with args; a method that cannot be
     * reached or that throws gives null (the library answers through the listener instead).
     */
    public static Object invokeMethodSafe(Class<?> clazz, Object target, java.lang.reflect.Method method, Object... args) {
        try {
            return method.invoke(target == null ? null : clazz.cast(target), args);
        } catch (IllegalAccessException | java.lang.reflect.InvocationTargetException e) {
            return null;
        }
    }

    /** invokeMethodSafe under the name the merged dispatcher (app.incall.buttons.DispatchRunnable) uses. */
    public static Object invoke(Class<?> clazz, Object target, java.lang.reflect.Method method, Object... args) {
        return invokeMethodSafe(clazz, target, method, args);
    }

    /**
     * Hands a ringing call's data to the answer screen as its arguments: the video to show
     * (videoId), whether the call is to be rejected (rejectMethod) and whether the caller is
     * unknown (unKnownName, left out when not known).
     */
    public static void reportCallerInfo(Context context, Fragment answerFragment,
                                        com.aldevan.solsavel.model.IncomingCallDataModel callData) {
        android.os.Bundle arguments = answerFragment.getArguments() != null ? answerFragment.getArguments() : new android.os.Bundle();
        arguments.putString("videoId", callData.getVideoId());
        arguments.putBoolean("rejectMethod", callData.getRejectMethod());
        if (callData.getUnKnownName() != null) {
            arguments.putBoolean("unKnownName", callData.getUnKnownName());
        }
        if (answerFragment.getArguments() == null) {
            answerFragment.setArguments(arguments);
        }
    }
}
