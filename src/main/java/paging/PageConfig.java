package paging;

import androidx.paging.PagedList;

/**
 * The settings of a paged list, set field by field and then turned into paging's config.
 */
public final class PageConfig {
    public int pageSize;
    public int prefetchDistance;
    public boolean enablePlaceholders;
    public int initialLoadSize;
    public int maxSize;

    /**
     * @return the paging config with these settings
     */
    public PagedList.Config toConfig() {
        return new PagedList.Config.Builder()
                .setPageSize(pageSize)
                .setPrefetchDistance(prefetchDistance)
                .setEnablePlaceholders(enablePlaceholders)
                .setInitialLoadSizeHint(initialLoadSize)
                .setMaxSize(maxSize)
                .build();
    }
}
