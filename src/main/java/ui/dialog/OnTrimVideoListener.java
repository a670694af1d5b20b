package ui.dialog;

/** The editor trimmer's listener type (VideoTrimmerView.setOnTrimVideoListener); no member is called on it. */
public interface OnTrimVideoListener {
}
