package navigation;

/** The view side a presenter drives (a fragment of the in-call screens). */
public interface PresenterUi {
}
