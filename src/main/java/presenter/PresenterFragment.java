package presenter;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import navigation.PresenterUi;

/**
 * A fragment driven by a presenter: the subclass makes the presenter (c0) and names its view side
 * (d0); the presenter, kept in b, is told when the views exist and when they go.
 */
public abstract class PresenterFragment extends Fragment {
    public final int kind;
    public BasePresenter b;

    public PresenterFragment(int kind) {
        this.kind = kind;
    }

    public abstract BasePresenter c0();

    public abstract PresenterUi d0();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = c0();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        b.onUiReady(d0());
    }

    @Override
    public void onDestroyView() {
        b.onUiUnready(d0());
        super.onDestroyView();
    }
}
