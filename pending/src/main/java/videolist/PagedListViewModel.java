package videolist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import datasource.ListDataSourceFactory;

import androidx.paging.DataSource;

import java.util.ArrayList;

public final class PagedListViewModel extends BaseViewModel {
    public androidx.lifecycle.LiveData pagedList;
    public final z1.l_2 pagedConfig;

    /**
     * The config is fixed at construction and reused by every submitList call.
     */
    public PagedListViewModel() {
        new ArrayList();
        new MutableLiveData();
        pagedConfig = new z1.l_2(10, 10, 30, true);
    }

    /**
     * Builds a new paged LiveData each call, so observers of the previous pagedList must
     * re-subscribe to the new object.
     */
    public final void submitList(ArrayList list) {
        LiveData liveData = this.pagedList;
        // Calls p() on the current list's data source before replacing it. This is skipped when
        // nothing is built yet or the value or source is null.
        if (liveData != null) {
            z1.m_2 currentList = (z1.m_2) liveData.getValue();
            if (currentList != null) {
                DataSource dataSource = currentList.k();
                if (dataSource != null) {
                    dataSource.invalidate();
                }
            }
        }

        ListDataSourceFactory dataSourceFactory = new ListDataSourceFactory(
                list, ListIdentity.instance
        );
        z1.l_2 config = pagedConfig;
        if (config == null) {
            throw new IllegalArgumentException("PagedList.Config must be provided");
        } else {
            this.pagedList = (androidx.lifecycle.LiveData) new l8.a_2(
                    dataSourceFactory, config, null
            ).d;
        }
    }
}
