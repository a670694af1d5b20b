package datasource;

import androidx.paging.DataSource;
import androidx.paging.PositionalDataSource;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Paging factory over a list held in memory: each data source it creates pages through the list
 * that the mapper gives for the source list (paging's own ListDataSource is not public).
 */
public final class ListDataSourceFactory extends DataSource.Factory<Integer, Object> {
    public final Object list;
    public final Function1 mapper;

    public ListDataSourceFactory(Object list, Function1 mapper) {
        this.list = list;
        this.mapper = mapper;
    }

    @Override
    public DataSource<Integer, Object> create() {
        return new InMemorySource((List<Object>) mapper.invoke(list));
    }

    /** A positional source over a fixed list: initial and range loads are sub-lists of it. */
    static final class InMemorySource extends PositionalDataSource<Object> {
        private final List<Object> items;

        InMemorySource(List<Object> items) {
            this.items = items;
        }

        @Override
        public void loadInitial(LoadInitialParams params, LoadInitialCallback<Object> callback) {
            int totalCount = items.size();
            int position = computeInitialLoadPosition(params, totalCount);
            int loadSize = computeInitialLoadSize(params, position, totalCount);
            callback.onResult(items.subList(position, position + loadSize), position, totalCount);
        }

        @Override
        public void loadRange(LoadRangeParams params, LoadRangeCallback<Object> callback) {
            int end = Math.min(items.size(), params.startPosition + params.loadSize);
            callback.onResult(items.subList(params.startPosition, end));
        }
    }
}
