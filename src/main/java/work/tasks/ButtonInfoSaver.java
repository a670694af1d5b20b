/*
 * Acts as a coroutine body that takes a network response for the button worker and saves the icon,
 * title and link of the first button entry into shared preferences. create makes a copy bound to a
 * new continuation, and invoke runs that copy at once. invokeSuspend never suspends: it walks the
 * response body three times with the same null checks and writes all three values in one editor
 * before applying.
 */
package work.tasks;

import android.content.SharedPreferences;

import com.aldevan.solsavel.model.ButtonInfoModel;
import com.aldevan.solsavel.workmanager.ButtonInfoWorker;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import app.prefs.PreferenceStore;

import java.util.List;

import kotlin.Unit;

import retrofit2.Response;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

// Stores icon, title and link of the first button entry in the preferences
public final class ButtonInfoSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ButtonInfoWorker worker;
    public final Response result;

    public ButtonInfoSaver(ButtonInfoWorker worker, Response result, Continuation continuation) {
        super(2, continuation);
        this.worker = worker;
        this.result = result;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return (Continuation) new ButtonInfoSaver(worker, result, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((ButtonInfoSaver) create((CoroutineScope) receiver, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, before any preference is touched.
        ResultKt.throwOnFailure(outcome);
        PreferenceStore preferenceStore = new PreferenceStore(worker.getContext());
        Response result = this.result;
        List<ButtonInfoModel.RESPONSEBean> response;
        ButtonInfoModel.RESPONSEBean bean;
        ButtonInfoModel body = (ButtonInfoModel) result.body();
        // Only the first entry is read. A null body, list or entry, or an empty list, gives null.
        String icon = (body == null || (response = body.getRESPONSE()) == null ||
                response.isEmpty() || (bean = response.get(0)) == null) ? null : bean.getIcon();
        // The body is read again for each field; all three reads follow the same null path, so a
        // missing entry gives null for every field.
        body = (ButtonInfoModel) result.body();
        String title = (body == null || (response = body.getRESPONSE()) == null ||
                response.isEmpty() || (bean = response.get(0)) == null) ? null : bean.getTitle();
        body = (ButtonInfoModel) result.body();
        String link = (body == null || (response = body.getRESPONSE()) == null ||
                response.isEmpty() || (bean = response.get(0)) == null) ? null : bean.getLink();
        // All three keys are written even when a value is null; on Android, putString with null
        // removes that key, so an empty or missing response clears any stored button info.
        SharedPreferences.Editor edit = preferenceStore.preferences.edit();
        edit.putString(preferenceStore.ICON_KEY, icon);
        edit.putString(preferenceStore.TITLE_KEY, title);
        edit.putString(preferenceStore.LINK_KEY, link);
        // apply writes the three changes together and saves them to disk in the background,
        // without blocking the worker.
        edit.apply();
        return Unit.INSTANCE;
    }
}
