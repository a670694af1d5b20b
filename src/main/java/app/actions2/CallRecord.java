/*
 * Pairs a telecom Call with a fixed state, and keeps name, number and photo as mutable fields.
 */
package app.actions2;

import android.graphics.Bitmap;
import android.telecom.Call;

public final class CallRecord {
    public final Call call;
    public final int state;

    public String name;
    public String number;
    public Bitmap photo;

    public CallRecord(Call call, int state) {
        this.call = call;
        this.state = state;
    }
}
