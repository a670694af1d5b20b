/*
 * Runs perform on the AsyncTask worker thread and hands back an AsyncResult holding either its
 * value or its failure.
 */
package async;

import android.os.AsyncTask;

import java.io.IOException;

public abstract class AsyncWork<P, Q, R> extends AsyncTask<P, Q, AsyncResult<R>> {
    @Override
    public final AsyncResult<R> doInBackground(P... args) {
        try {
            return new AsyncResult<>(perform(args), null);
        } catch (Throwable ex) {
            return new AsyncResult<>(null, ex);
        }
    }


    public abstract R perform(P... param) throws IOException;
}
