package calldetails;

import android.telecom.Call;

/** When a call was created (epoch milliseconds) from its telecom details; 0 without details. */
public final class DetailsReader {
    private DetailsReader() {
    }

    public static long read(Call.Details details) {
        return details != null ? details.getCreationTimeMillis() : 0L;
    }
}
