package listeners;

/** Told when an item of a selection list is picked or swiped away. */
public interface SelectionDialog {
    void onItemSelected(int position);

    void onItemDismissed(int position);
}
