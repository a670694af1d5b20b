package picker;

/**
 * Told which row of a list picker dialog was chosen; the nearest parent fragment or activity that
 * implements it gets the position (app/campaign/holder/ClickListener).
 */
public interface ListPickerListener {
    void onItemPicked(int position);
}
