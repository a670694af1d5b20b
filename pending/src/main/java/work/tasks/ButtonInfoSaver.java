package work.tasks;

import android.content.SharedPreferences;

import com.aldevan.solsavel.model.ButtonInfoModel;
import com.aldevan.solsavel.workmanager.ButtonInfoWorker;

import app.coroutines.CoroutineScope;

import coroutines.Continuation2;

import app.prefs.PreferenceStore;

import java.util.List;

import app.base.Unit;

import app.network.ApiResponse;

import app.intrinsics.SuspendState;

import app.result.ResultUtil;

import app.lambdas.SuspendLambda;

import app.functions.Function2;

// Stores icon, title and link of the first button entry in the preferences
public final class ButtonInfoSaver extends SuspendLambda implements Function2 {
    public final ButtonInfoWorker worker;
    public final ApiResponse result;

    public ButtonInfoSaver(ButtonInfoWorker worker, ApiResponse result, Continuation2 continuation) {
        super(2, continuation);
        this.worker = worker;
        this.result = result;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        return (Continuation2) new ButtonInfoSaver(worker, result, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((ButtonInfoSaver) create((CoroutineScope) receiver, (Continuation2) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Completes in one pass without suspending. A failed outcome is rethrown before anything is
     * written.
     */
    @Override
    public final Object invokeSuspend(Object outcome) {
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        ResultUtil.throwOnFailure(outcome);
        PreferenceStore preferenceStore = new PreferenceStore(worker.context);
        ApiResponse result = this.result;
        List<ButtonInfoModel.RESPONSEBean> response;
        ButtonInfoModel.RESPONSEBean bean;
        ButtonInfoModel body = (ButtonInfoModel) result.body;
        // Only the first entry is read. A null body, list or entry gives null, while an empty list
        // throws IndexOutOfBoundsException from get(0).
        String icon = (body == null || (response = body.getRESPONSE()) == null ||
                (bean = response.get(0)) == null) ? null : bean.getIcon();
        // The body is read again for each field, but all three values come from the same first
        // entry.
        body = (ButtonInfoModel) result.body;
        String title = (body == null || (response = body.getRESPONSE()) == null ||
                (bean = response.get(0)) == null) ? null : bean.getTitle();
        body = (ButtonInfoModel) result.body;
        String link = (body == null || (response = body.getRESPONSE()) == null ||
                (bean = response.get(0)) == null) ? null : bean.getLink();
        // Nulls are written as they are. putString with null removes the key, so a missing entry
        // clears the stored icon, title and link.
        SharedPreferences.Editor edit = preferenceStore.preferences.edit();
        edit.putString(preferenceStore.ICON_KEY, icon);
        edit.putString(preferenceStore.TITLE_KEY, title);
        edit.putString(preferenceStore.LINK_KEY, link);
        // apply updates the in-memory values at once and writes to disk in the background, so no
        // write result comes back.
        edit.apply();
        return Unit.INSTANCE;
    }
}
