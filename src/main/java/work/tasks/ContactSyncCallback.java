/*
 * Serves as the response callback for the contact sync worker. On HTTP 200 it raises the worker's
 * backoff counter by 100 and launches a coroutine, built by t_2 from the worker and mode, in
 * GlobalScope; any other code does nothing.
 */
package work.tasks;

import androidx.lifecycle.t_2;

import com.aldevan.solsavel.workmanager.ContactSyncAPIWorker;

import kotlinx.coroutines.GlobalScope;
import app.coroutines.CoroutineHelper;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import retrofit2.Response;

import kotlin.jvm.functions.Function1;

public final class ContactSyncCallback extends Lambda implements Function1 {
    public final int mode;
    public final ContactSyncAPIWorker worker;

    public ContactSyncCallback(ContactSyncAPIWorker worker, int mode) {
        super(1);
        this.worker = worker;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object value) {
        Response it = (Response) value;
        // A null response fails the Kotlin null check and throws.
        Intrinsics.checkNotNullParameter(it, "it");
        // on success advance the offset and sync the next batch
        if (it.code() == 200) {
            // Each success adds 100, so three successful responses move the counter from 0 to 300;
            // a non-200 response leaves it and launches nothing.
            worker.backoff += 100;
            t_2 block = new t_2(worker, mode, null);
            CoroutineHelper.launch(GlobalScope.INSTANCE, null, block, 3);
        }
        return Unit.INSTANCE;
    }
}
