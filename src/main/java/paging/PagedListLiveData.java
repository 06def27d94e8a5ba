package paging;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import java.util.concurrent.Executor;

/**
 * The live paged list of a data source, as paging's LivePagedListBuilder builds it.
 */
public final class PagedListLiveData {

    /**
     * The paged lists, loaded on the fetch executor; a new one each time the source is invalidated.
     */
    public final LiveData liveData;

    /**
     * The list is delivered on the main thread whatever the notify executor.
     */
    public PagedListLiveData(Executor notifyExecutor, Object initialKey, DataSource.Factory factory, PageConfig config,
            Executor fetchExecutor, PagedList.BoundaryCallback boundaryCallback) {
        liveData = new LivePagedListBuilder(factory, config.toConfig())
                .setInitialLoadKey(initialKey)
                .setBoundaryCallback(boundaryCallback)
                .setFetchExecutor(fetchExecutor)
                .build();
    }
}
