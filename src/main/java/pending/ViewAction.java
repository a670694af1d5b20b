package pending;

/** A click on one item of a list, to be handed to listener later: the item and its view. */
public final class ViewAction {
    public final Object listener;
    public final Object item;
    public final Object view;

    public ViewAction(Object listener, Object item, Object view) {
        this.listener = listener;
        this.item = item;
        this.view = view;
    }
}
