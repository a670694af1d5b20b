package videolist;

import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class RingtoneViewModel extends BaseViewModel {
    /**
     * Resolves to RingtoneViewModelHolder.instance, a single shared view model.
     */
    public static final Lazy<RingtoneViewModel> scopeLazy = LazyKt.lazy(SingletonProvider.ringtoneProvider);
    public final MutableLiveData ringtones = new MutableLiveData();
}
