package videolist;

import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * All three LiveData start without a value. Shared access goes through scopeLazy.
 */
public final class SelectionViewModel extends BaseViewModel {

    public static final Lazy<SelectionViewModel> scopeLazy = LazyKt.lazy(SingletonProvider.selectionProvider);
    public final MutableLiveData ringtones = new MutableLiveData();
    public final MutableLiveData selection = new MutableLiveData();
    public final MutableLiveData videos = new MutableLiveData();
    /** The player's list under the name NewVideoPlayerActivity reads it by: the same LiveData as ringtones. */
    public final MutableLiveData videoClick = ringtones;
}
