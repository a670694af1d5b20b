package app.widget;

/**
 * Told when the action button of an empty-list view is clicked. The first commit names it
 * listeners.ActionClickListener as well.
 */
public interface ActionClickListener {
    void onActionClicked();
}
