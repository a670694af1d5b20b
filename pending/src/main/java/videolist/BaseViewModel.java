package videolist;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
    /**
     * Shared by every subclass; onCleared is final, so subclasses cannot skip this cleanup.
     */
    public final nn.a_2 disposables = new nn.a_2();

    @Override
    public final void onCleared() {
        this.disposables.d();
    }
}
