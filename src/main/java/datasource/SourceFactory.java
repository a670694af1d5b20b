package datasource;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.aldevan.solsavel.model.getVideoList;

import java.util.Collections;
import java.util.List;

import io.reactivex.Single;
import kotlin.jvm.functions.Function1;
import retrofit2.Response;

/**
 * Paging factory over a paged API call: pageLoader takes the offset of the page's first item
 * (start_from: 0 first, then the count of items loaded so far) and answers the Single of that
 * page's response; its RESPONSE list is the page. A failed or empty page ends the
 * list. Pages load on paging's fetch thread.
 */
public final class SourceFactory extends DataSource.Factory<Integer, Object> {
    /** The owning view model's callback, as the view model hands it in. */
    public final Object owner;
    public final Function1 pageLoader;
    /** The data source made last; invalidating it reloads the list (as a like does). */
    public final MutableLiveData<DataSource<Integer, Object>> liveData = new MutableLiveData<>();

    public SourceFactory(Object owner, Function1 pageLoader) {
        this.owner = owner;
        this.pageLoader = pageLoader;
    }

    @Override
    public DataSource<Integer, Object> create() {
        PageSource source = new PageSource(pageLoader);
        liveData.postValue(source);
        return source;
    }

    static final class PageSource extends PageKeyedDataSource<Integer, Object> {
        private final Function1 pageLoader;

        PageSource(Function1 pageLoader) {
            this.pageLoader = pageLoader;
        }

        /** The items of one page; an error, a failed response or an empty body give none. */
        private List<Object> load(int page) {
            try {
                Response response = (Response) ((Single) pageLoader.invoke(page)).blockingGet();
                if (response != null && response.isSuccessful() && response.body() instanceof getVideoList) {
                    List items = ((getVideoList) response.body()).RESPONSE;
                    if (items != null) {
                        return items;
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            return Collections.emptyList();
        }

        @Override
        public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, Object> callback) {
            List<Object> items = load(0);
            callback.onResult(items, null, items.isEmpty() ? null : items.size());
        }

        @Override
        public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Object> callback) {
            callback.onResult(Collections.<Object>emptyList(), null);
        }

        @Override
        public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Object> callback) {
            List<Object> items = load(params.key);
            callback.onResult(items, items.isEmpty() ? null : params.key + items.size());
        }
    }
}
