package videolist;

import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class VideoListViewModel extends BaseViewModel {
    /**
     * Resolves to ViewModelHolder.instance, so every caller shares one view model.
     */
    public static final Lazy scopeLazy = LazyKt.lazy(SingletonProvider.holderProvider);
    public final MutableLiveData videos = new MutableLiveData();
}
