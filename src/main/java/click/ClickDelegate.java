package click;

/** Selects an item by position (app.webview.feature.TaggedCallback.hideAndReset resets it to item 0). */
public interface ClickDelegate {
    void select(int position);
}
