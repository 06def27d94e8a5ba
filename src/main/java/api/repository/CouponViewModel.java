package api.repository;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;

import app.amenities.AmenityItem;
import cache.DataCache;
import app.core2.BooleanArrays;
import app.core2.CouponListCallback;
import app.coupon2.CouponType;
import app.coupon2.OfferKind;
import app.coupons.CouponRepository;
import inject.InstanceProvider;
import app.search.model.SearchFormModel;
import app.search.model.SearchState;
import app.settings.AppSettings;
import app.ui.SnackbarMessage;
import app.user.ImageLoader;
import de.elvano.mgmobile.MainApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Data repository class for accessing the server for query and display.
 */
public final class CouponViewModel {
    /**
     * The tag is an instance field, so every instance computes the same value.
     */
    public final String TAG = CouponViewModel.class.getCanonicalName();
    public final MainApplication app;
    public final CouponRepository repository;
    public final SearchFormModel sessionManager;

    public final DataCache appCache;
    public final DataCache userCache;
    public final ExecutorService executor;

    // server connection
    public ApiService api;

    // pagination data
    public int pageIndex, pageLimit = 0;
    /**
     * A limit of 0 means no last page or offset is known, so paging continues without an end.
     */
    public int offsetIndex, offsetLimit = 0;

    // lock for authentication task
    public final Object lock = new Object();

    // progress display
    public Boolean loading = false;
    /**
     * Seeded with the current field value, false. Change both only through setLoading and
     * setRefreshing so they stay in sync.
     */
    public final e0_2 loadingLiveData = new e0_2(loading);
    public Boolean refreshing = false;
    public final e0_2 refreshingLiveData = new e0_2(refreshing);
    /**
     * Set by tryLogin and loadCoupon; further logins and code look-ups are refused while it is
     * true.
     */
    public Boolean requestPending = false;

    /* ACTIVITY INSTANCE EXPOSED VALUES START */
    // internal server ID for the current session
    public String oswsId;

    // activity state; loadedOnce and hasCoupons stay true while the specialties and the branches
    // around the searched place are asked for
    public Boolean loadedOnce = false;
    public Boolean online = false;
    public Boolean hasCoupons = false;

    // app status and error handling
    public final e0_2 statusLiveData = new e0_2(new NoServerConnectionException(true));
    /* ACTIVITY INSTANCE EXPOSED VALUES END */

    /**
     * Creates a new instance of the coupon fetching, processing and preparation logic.
     *
     * @param api            the API used to execute the web calls.
     * @param repository     the coupon repository.
     * @param sessionManager the session manager which holds the search state.
     * @param appCache       the cache for non-user related values.
     * @param userCache      the cache for user related values.
     * @param executor       the executor for background tasks.
     * @param app            the application.
     */
    public CouponViewModel(ApiService api, CouponRepository repository,
                           SearchFormModel sessionManager,
                           DataCache appCache, DataCache userCache,
                           ExecutorService executor, MainApplication app) {
        this.api = api;
        this.repository = repository;
        this.sessionManager = sessionManager;

        this.appCache = appCache;
        this.userCache = userCache;
        this.executor = executor;
        this.app = app;

        // Kind 0 resets paging when the search starts updating; kind 1 reacts to status changes.
        sessionManager.state.updating.f(new ValueObserver(this, 0));
        statusLiveData.f(new ValueObserver(this, 1));
    }

    /**
     * Checks if the current login credentials are valid, waiting for the pending login result.
     *
     * @param viewModel    the parent view-model.
     * @param tokenOptions the request type or option the user wants to perform.
     * @return true, if the current user credentials are accepted; otherwise false.
     */
    public static boolean checkUserAndReLogin(CouponViewModel viewModel, final int tokenOptions) {
        // Only tokenOptions 0 checks the login; any other value returns false.
        boolean success = false;
        if (tokenOptions == 0) {
            final InstanceProvider userProvider = (InstanceProvider) viewModel.userCache;
            if (((ImageLoader) userProvider.get()).hasCredentials()) {
                final LiveData liveData = ((ImageLoader) userProvider.get()).getLoginResult();
                if (liveData != null) {
                    // Busy-waits in 50 ms steps and blocks the calling thread until a login result
                    // arrives. An interrupt is logged, the interrupt status is kept and waiting
                    // stops.
                    while (liveData.getValue() == null) {
                        try {
                            //noinspection BusyWait
                            Thread.sleep(50);
                        } catch (InterruptedException ex) {
                            Log.w(viewModel.TAG,
                                    "checkUserAndReLogin: login did not get any response", ex);
                            Thread.currentThread().interrupt();
                            break;
                        }
                    }

                    // persistent is the success marker set by LoginCallback.
                    if (liveData.getValue() != null && ((SnackbarMessage) liveData.getValue()).persistent)
                        success = true;
                }
            }
        }

        return success;
    }

    /**
     * Devaluates the given coupon in the background.
     *
     * @param couponId   the coupon ID
     * @param voucherId  the voucher ID
     * @param couponCode the coupon code
     * @param offerType  the coupon type
     * @param cartId     the cart ID
     * @return the live data container with the result.
     */
    public e0_2 devaluateCoupon(long couponId, String voucherId, String couponCode,
                                           CouponType offerType, final String cartId) {
        Log.d(TAG, "devaluateCoupon: " + offerType);

        // Returned at once and filled later by the background task.
        final e0_2 resultLiveData = new e0_2();
        final DevaluateCouponTask devaluateTask =
                new DevaluateCouponTask(this, offerType, resultLiveData,
                        voucherId, couponCode, cartId, couponId);
        executor.execute(devaluateTask);

        return resultLiveData;
    }

    public void getCouponList(final SearchState state, final int limit, final int offset,
                              CouponListCallback callback) {
        // get coupon type
        String couponType = "mobile";
        // Maps the sort mode by ordinal: 0 and 2 keep "mobile", 1 is online, 3 is watchlist, 4 is
        // bought. Reordering the enum changes the request. Unknown ordinals log a warning and keep
        // "mobile".
        if (state.sortMode.getValue() != null) {
            switch (state.sortMode.getValue().ordinal()) {
                case 0:
                case 2:
                    break;
                case 1:
                    couponType = "online";
                    break;
                case 3:
                    couponType = "watchlist";
                    break;
                case 4:
                    couponType = "bought";
                    break;
                default:
                    final Throwable tr = new IllegalArgumentException();
                    Log.w(TAG, "getCouponList: no coupon type defined", tr);
                    break;
            }
        }

        // get search parameters
        final Integer radius;
        final Double lat;
        final Double lng;
        final List<Integer> sectorsList;
        final String sectors;
        final String filterKeys;
        String specialties = null;
        final String country;
        final Integer sector;
        final String orderBy;
        final Double maxSaving;

        // A null sort mode also takes this branch and collects filters.
        if (state.sortMode.getValue() != OfferKind.ONLINE) {
            // These ternaries pass null through unchanged; a null value leaves out the parameter.
            radius = state.radius.getValue() != null ? state.radius.getValue() : null;
            // get location
            lat = state.latitude.getValue() != null ? state.latitude.getValue() : null;
            lng = state.longitude.getValue() != null ? state.longitude.getValue() : null;
            // collect amenity filter and sorting parameters
            final Boolean[] filterStates = state.amenityFlags.getValue();
            final List<String> params = new ArrayList<>();
            // When sorting by new, "by_new" becomes the first key, and the check below keeps it
            // from being added twice.
            if (state.sortMode.getValue() != null && state.sortMode.getValue() == OfferKind.NEW)
                params.add("by_new");

            // When the flag array is null, filterKeys is null even if "by_new" was added from the
            // sort mode.
            if (filterStates != null) {
                // Flags are read only when the array has the same length as
                // BooleanArrays.create(8). With any other length, only a sort-mode "by_new" is
                // kept.
                if (filterStates.length == BooleanArrays.create(8).length) {
                    if (filterStates[0])
                        params.add("by_21");

                    if (filterStates[1])
                        params.add("by_single");

                    if (filterStates[2])
                        params.add("by_family");

                    if (filterStates[3])
                        params.add("by_friends");

                    if (filterStates[4])
                        params.add("by_pickup");

                    if (filterStates[5])
                        params.add("by_delivery");

                    if (filterStates[6])
                        params.add("by_percentage");

                    // add "by_new" only if it is not already the first key
                    if (filterStates[7] && (params.isEmpty() ||
                            !"by_new".equals(params.get(0))))
                        params.add("by_new");
                }
                // transform the filter key names into a comma-separated list
                filterKeys = params.size() != 0 ? TextUtils.join(",", params) : null;
            } else filterKeys = null;

            // transform the selected sector IDs to a comma-separated list
            sectorsList = state.sectors.getValue();
            // For example, sectors [3, 7] become "3,7". An empty list becomes null so the
            // parameter is left out.
            sectors =
                    sectorsList != null && sectorsList.size() != 0 ?
                            TextUtils.join(",", sectorsList) :
                            null;

            // transform the specialty list to API parameters
            final List<AmenityItem> specialtiesApiVar = state.specialties.getValue();
            if (specialtiesApiVar != null) {
                final List<String> specialtiesFacetKeys = new ArrayList<>();
                for (AmenityItem specialtyVar : specialtiesApiVar)
                    if (specialtyVar.checked)
                        specialtiesFacetKeys.add(specialtyVar.label);

                // Only checked items are sent; if none is checked, the value is null.
                specialties = specialtiesFacetKeys.size() != 0 ?
                        TextUtils.join(",", specialtiesFacetKeys) : null;
            }

            // maximum savings with a percentage coupon
            maxSaving = state.maxSaving.getValue() != null && state.maxSaving.getValue() > 0 ?
                    state.maxSaving.getValue() : null;
        } else {
            // online offers need none of the specified filters
            radius = null;
            // Online offers drop the location, filters and max saving. Country, sector and order
            // are still sent below.
            lng = lat = null;
            filterKeys = sectors = specialties = null;
            maxSaving = null;
        }

        // get the profile field information from search state
        country = state.countryName.getValue() != null && !state.countryName.getValue().equals("") ?
                state.countryName.getValue() : null;
        sector = state.sector.getValue() != null ? Integer.valueOf(state.sector.getValue().id) : null;
        // Falls back to ordering "km01" when no sort option is set.
        orderBy = state.sortOption.getValue() != null ? state.sortOption.getValue().name : "km01";

        final int[] attempts = {0};
        api.getCouponList(oswsId, radius, sector, limit, offset, couponType, lat, lng,
                "min", orderBy, specialties, sectors, filterKeys, country,
                maxSaving)
                .enqueue(new CouponSpecCallback(this, this,
                        (AppSettings) ((InstanceProvider) appCache).get(), attempts, callback, 0));
    }

    /**
     * Starts a login in the background unless a request is already pending.
     *
     * @param login   the login data.
     * @param result  the live data receiving the login result.
     * @param toLogin passed on to the login task.
     * @return true, if the login task was started; otherwise false.
     */
    public boolean tryLogin(String login, e0_2 result, boolean toLogin) {
        // A second call while a request is pending returns false and starts nothing.
        if (!requestPending) {
            requestPending = true;
            final LoginTask loginTask = new LoginTask(this, null, null, login, toLogin, result);
            executor.execute(loginTask);
            return true;
        }
        return false;
    }

    /**
     * Looks a bought coupon up by its code in the background, unless a request is already pending.
     *
     * @param code     the code of the coupon.
     * @param result   the live data receiving the coupon.
     * @param show     whether a failed look-up is kept on screen a moment before the next one.
     * @return true, if the look-up was started; otherwise false.
     */
    public boolean loadCoupon(String code, e0_2 result, boolean show) {
        if (requestPending) return false;
        requestPending = true;
        executor.execute(() -> api.getCouponByCode(oswsId, code)
                .enqueue(new CouponCodeCallback(this, this, (AppSettings) ((InstanceProvider) appCache).get(),
                        new int[]{0}, result, show)));
        return true;
    }

    /**
     * Issues an asynchronous fetch request for a coupon with the {@link ApiService#getCouponById}
     * API call.
     *
     * @param couponId the coupon to be fetched.
     */
    public void loadCouponAsync(long couponId) {
        // Kind 2 makes CouponLoadTask call getCouponById.
        final CouponLoadTask webTask = new CouponLoadTask(this, couponId, 2);
        executor.execute(webTask);
    }

    /**
     * Loads the next page of coupons, unless the last page was already loaded.
     *
     * @param goBack true, if the results should always start from the first page.
     */
    public void loadNextPage(boolean goBack) {
        // setLoading(true) runs before the task is queued, so calls made meanwhile are skipped
        // until loading is reset.
        if (!loading) {
            setLoading(true);
            // app settings are fetched but not used here
            ((InstanceProvider) appCache).get();
            final int nextPage;
            // Pages start at 1. It stops when pageIndex equals a known pageLimit: for example,
            // page 4 of 4 queues nothing and clears loading.
            if (goBack || pageIndex == 0) {
                nextPage = 1;
            } else {
                if (pageLimit == 0 || pageIndex != pageLimit) nextPage = pageIndex + 1;
                else {
                    setLoading(false);
                    return;
                }
            }

            // Kind 1 passes 15 as the limit and the page number as the offset argument of
            // getCouponList. pageIndex is not advanced here.
            final ViewModelTask getCoupon =
                    new ViewModelTask(this, 15, nextPage, 1);
            executor.execute(getCoupon);
        }
    }

    /**
     * Loads the next offset of results, unless the last offset was already loaded.
     *
     * @param goBack true, if the results should always start from the first page.
     */
    public void loadNextOffset(Boolean goBack) {
        if (!refreshing) {
            setRefreshing(true);
            // app settings are fetched but not used here
            ((InstanceProvider) appCache).get();
            final int nextOffset;
            if (goBack || offsetIndex == 0) {
                nextOffset = 1;
            } else {
                if (offsetLimit == 0 || offsetIndex != offsetLimit)
                    nextOffset = offsetIndex + 1;
                else {
                    setRefreshing(false);
                    return;
                }
            }

            // The argument order is the reverse of loadNextPage: kind 0 sends nextOffset first and
            // 15 second to getPayments.
            final ViewModelTask getPayments =
                    new ViewModelTask(this, nextOffset, 15, 0);
            executor.execute(getPayments);
        }
    }

    /**
     * Retries the config status or anything else that did not finish properly.
     */
    public void retryLoad() {
        // Kind 0 of ApiCallTask.
        final ApiCallTask retryTask = new ApiCallTask(this, 0);
        executor.execute(retryTask);
    }

    /**
     * Updates the loading and loading-LiveData to the new status value.
     *
     * @param value the new value.
     */
    public void setLoading(boolean value) {
        // Assigns the field and posts the same value, so both always agree after the call.
        loadingLiveData.i(loading = value);
    }

    /**
     * Updates the refreshing and refreshing-LiveData to the new status value.
     *
     * @param value the new value.
     */
    public void setRefreshing(boolean value) {
        refreshingLiveData.i(refreshing = value);
    }
}
