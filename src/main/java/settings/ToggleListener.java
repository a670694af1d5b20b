package settings;

/** Receives an on/off setting. */
public interface ToggleListener {
    void setEnabledState(boolean enabled);
}
