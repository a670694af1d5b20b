package videolist;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class RingtoneViewModel extends BaseViewModel {
    /**
     * Resolves to RingtoneViewModelHolder.instance, a single shared view model.
     */
    public static final Lazy<RingtoneViewModel> scopeLazy = LazyKt.lazy(SingletonProvider.ringtoneProvider);
    public final MutableLiveData ringtones = new MutableLiveData();

    /** The tags worth a chip: each non-blank tag once, in the server's order. */
    public List<String> filterTags(List<String> tags) {
        LinkedHashSet<String> kept = new LinkedHashSet<>();
        for (String tag : tags) {
            if (tag != null && !tag.trim().isEmpty()) {
                kept.add(tag);
            }
        }
        return new ArrayList<>(kept);
    }

    /** The first max tags of the list (all of them when there are fewer). */
    public List<String> getTagsWithMin(List<String> tags, int max) {
        return new ArrayList<>(tags.subList(0, Math.min(max, tags.size())));
    }

    /** The kept tags that are also among the allowed ones, so the chip row stays within its limit. */
    public List<String> getKeyWithFallback(List<String> kept, List<String> allowed) {
        ArrayList<String> result = new ArrayList<>();
        for (String tag : kept) {
            if (allowed.contains(tag)) {
                result.add(tag);
            }
        }
        return result;
    }
}
