package async;

import android.os.AsyncTask;

import java.io.IOException;

public abstract class AsyncWork extends AsyncTask {
    @Override
    public final Object doInBackground(Object... args) {
        // Every outcome, including any Throwable, comes back wrapped in an AsyncResult, so nothing
        // is thrown from here.
        try {
            return new AsyncResult(perform(args), null);
        } catch (Throwable ex) {
            return new AsyncResult(null, ex);
        }
    }


    public abstract Object perform(Object... param) throws IOException;
}
