package blocking;

/** Told when a plain block dialog is confirmed. */
public interface BlockDialogClickListener {
    void onClick();
}
