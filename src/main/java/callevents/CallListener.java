package callevents;

import android.telecom.Call;

/** Told about the telecom calls as they are added, change and go. */
public interface CallListener {
    void onCallAdded(Call call);

    void onCallRemoved(Call call);

    void onCallStateChanged(Call call);

    void onCallDetailsChanged(Call call);
}
