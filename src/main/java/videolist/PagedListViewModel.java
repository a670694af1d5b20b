/*
 * Turns a plain list into paged LiveData: each submitList call invalidates the data source behind
 * the current paged list, then wraps the new list in a ListDataSourceFactory and builds new
 * LiveData from it with the shared config.
 */
package videolist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import datasource.ListDataSourceFactory;

import androidx.paging.DataSource;

import java.util.ArrayList;

public final class PagedListViewModel extends BaseViewModel {
    /**
     * Null until the first submitList and replaced by a new object on each call, so anything
     * observing an earlier value must observe the new one to see later lists.
     */
    public androidx.lifecycle.LiveData pagedList;
    public final androidx.paging.PagedList.Config pagedConfig;

    public PagedListViewModel() {
        new ArrayList();
        new MutableLiveData();
        // Pages of 10 with prefetch 10 and a first load of 30, so the first load covers three
        // pages' worth of items.
        pagedConfig = new androidx.paging.PagedList.Config.Builder().setPageSize(10).setPrefetchDistance(10).setInitialLoadSizeHint(30).setEnablePlaceholders(true).build();
    }

    public final void submitList(ArrayList list) {
        LiveData liveData = this.pagedList;
        // Invalidates the current list's data source before replacing it. This is skipped when
        // nothing is built yet or the value or source is null.
        if (liveData != null) {
            androidx.paging.PagedList currentList = (androidx.paging.PagedList) liveData.getValue();
            if (currentList != null) {
                DataSource dataSource = currentList.getDataSource();
                if (dataSource != null) {
                    dataSource.invalidate();
                }
            }
        }

        ListDataSourceFactory dataSourceFactory = new ListDataSourceFactory(
                list, ListIdentity.instance
        );
        androidx.paging.PagedList.Config config = pagedConfig;
        if (config == null) {
            throw new IllegalArgumentException("PagedList.Config must be provided");
        } else {
            this.pagedList = (androidx.lifecycle.LiveData) new androidx.paging.LivePagedListBuilder(
                    dataSourceFactory, config
            ).build();
        }
    }
}
