package callback;

/** Status updates of a running task: a toggle, a text, an item, then cancel or finish. */
public interface StatusCallback {
    void onToggle(boolean on);

    void onText(String text);

    void onItem(Object item);

    void onCancel();

    void onFinish();
}
