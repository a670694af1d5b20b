package listeners;

/** Told when the user confirms (the positive button of a prompt). */
public interface ConfirmListener {
    void onClick();
}
