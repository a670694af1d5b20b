/*
 * ViewModel base that collects Rx subscriptions in one CompositeDisposable and disposes all of
 * them when the model is cleared.
 */
package videolist;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public final void onCleared() {
        this.disposables.dispose();
    }
}
