/*
 * Builds paged LiveData once, in the constructor, over the given list through a
 * ListDataSourceFactory with ArrayListIdentity, using pages of 10, prefetch 10, a first load of 30
 * and placeholders.
 */
package videolist;

import datasource.ListDataSourceFactory;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PagedVideoViewModel extends BaseViewModel {
    public final androidx.lifecycle.LiveData pagedList;

    public PagedVideoViewModel(ArrayList arrayList) {
        androidx.paging.PagedList.Config pagedListConfig = new androidx.paging.PagedList.Config.Builder().setPageSize(10).setPrefetchDistance(10).setInitialLoadSizeHint(30).setEnablePlaceholders(true).build();
        ListDataSourceFactory listDataSourceFactory = new ListDataSourceFactory(arrayList, ArrayListIdentity.instance);
        androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) new androidx.paging.LivePagedListBuilder(listDataSourceFactory, pagedListConfig).build();
        // Throws if the builder returned null, so pagedList is never null once constructed.
        Intrinsics.checkNotNullExpressionValue(liveData, "build(...)");
        this.pagedList = liveData;
    }
}
