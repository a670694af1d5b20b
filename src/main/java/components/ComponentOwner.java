package components;

import com.aldevan.solsavel.ringtone.binary.common.AppComponent;

/** An application that holds the app's root component (DialerApplication). */
public interface ComponentOwner {
    AppComponent component();
}
