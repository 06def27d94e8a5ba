package paging;

import androidx.paging.PagedList;

/**
 * How a paged list loads: the page size, how far ahead the next page is fetched, how much the
 * first load asks for, whether items not yet loaded stand as null placeholders, and how many items
 * are kept at most.
 */
public final class PageConfig {

    public int pageSize;
    public int prefetchDistance;
    public boolean enablePlaceholders;
    public int initialLoadSizeHint;
    public int maxSize;

    /**
     * @return the configuration of the paging library with these values
     */
    public PagedList.Config build() {
        return new PagedList.Config.Builder()
                .setPageSize(pageSize)
                .setPrefetchDistance(prefetchDistance)
                .setEnablePlaceholders(enablePlaceholders)
                .setInitialLoadSizeHint(initialLoadSizeHint)
                .setMaxSize(maxSize)
                .build();
    }
}
