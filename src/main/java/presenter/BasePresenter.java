package presenter;

import navigation.PresenterUi;

/** A screen's presenter: told when its fragment's views exist and when they go. */
public abstract class BasePresenter {
    public PresenterUi ui;

    public void onUiReady(PresenterUi ui) {
        this.ui = ui;
    }

    public void onUiUnready(PresenterUi ui) {
        this.ui = null;
    }
}
