package blocking;

/** Told when the block/report-spam dialog is confirmed; the flag is the "report as spam" box. */
public interface BlockDialogCallback {
    void onBlockReportSpam(boolean isSpamChecked);
}
