package spamdialog;

/** Told when the number's data is ready, so the block / report-spam dialog can be shown. */
public interface OnCompleteListener {
    void onComplete();
}
