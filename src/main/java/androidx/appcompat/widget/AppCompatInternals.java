package androidx.appcompat.widget;

/**
 * Reaches AppCompat's package-private members that the project's merged listeners (copies of
 * SearchView's text watcher and AppCompatSpinner's layout listener) act on.
 */
public final class AppCompatInternals {
    private AppCompatInternals() {
    }

    /** SearchView's own reaction to a change of its query text (buttons, listener, old query). */
    public static void onTextChanged(SearchView searchView, CharSequence text) {
        searchView.onTextChanged(text);
    }

    public static boolean isPopupShowing(AppCompatSpinner spinner) {
        return spinner.getInternalPopup().isShowing();
    }

    /** Shows the list selection of the popup again once an item of its list is selected. */
    public static void showListSelection(ListPopupWindow popup) {
        DropDownListView list = popup.mDropDownList;
        if (list != null) list.setListSelectionHidden(false);
    }

    /** SearchView's reaction to a suggestion being selected (it rewrites the query from it). */
    public static boolean onItemSelected(SearchView searchView, int position) {
        return searchView.onItemSelected(position);
    }

    /** Shows the spinner's popup with the spinner's text direction and alignment. */
    public static void showPopup(AppCompatSpinner spinner) {
        spinner.showPopup();
    }
}
