package dialogs;

/** A screen that closes the dialog it shows when asked (HomeScreen's exit dialog). */
public interface DismissListener {
    void dismissDialog();
}
