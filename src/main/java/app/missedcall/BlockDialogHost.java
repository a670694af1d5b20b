package app.missedcall;

/**
 * Shows the block/report dialog for a call-log row.
 */
public interface BlockDialogHost {
    void showBlockDialog(String number, String displayNumber, int callType, String countryIso, int contactSourceType);
}
