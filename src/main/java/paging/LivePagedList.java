package paging;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import java.util.concurrent.Executor;

/**
 * A paged list as live data: pages of the data source's items, loaded on the fetch executor;
 * the boundary callback is told when the list runs out of items.
 */
public final class LivePagedList {

    public final LiveData<PagedList<Object>> liveData;

    /**
     * @param notifyExecutor not used: new lists are posted on the main thread
     */
    public LivePagedList(Executor notifyExecutor, Object initialLoadKey, DataSource.Factory<Object, Object> factory,
            PageConfig config, Executor fetchExecutor, PagedList.BoundaryCallback<Object> boundaryCallback) {
        liveData = new LivePagedListBuilder<>(factory, config.build())
                .setInitialLoadKey(initialLoadKey)
                .setBoundaryCallback(boundaryCallback)
                .setFetchExecutor(fetchExecutor)
                .build();
    }
}
