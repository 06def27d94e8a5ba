/*
 * Turns an observed input into a LiveData query result, with the kind fixed at construction
 * choosing the query and the types expected of owner and parameter. Kind 0 takes a SearchCriteria
 * with a CouponRepository owner, builds a raw SQL string and a matching bind list step by step,
 * and wraps the dao's data source factory in a paged live list. Kind 1 passes a list to the dao's
 * queryByIds. Any other kind queries the geo table of a GeoRepository owner by name or zip prefix.
 * In kind 0 the SQL text and the bind list must grow in step, because each "?" takes the next list
 * entry in order.
 */
package app.coupons;

import android.util.Log;


import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CountrySpecialtiesTable;

import app.amenities.AmenityItem;
import app.coupon2.OfferKind;
import app.payment.PaymentCallback;
import app.search.model.SearchCriteria;
import app.settings.AppSettings;
import app.sync.NetworkListener;
import inject.InstanceProvider;
import geo.query.GeoDao;
import geo.query.GeoRepository;
import geo.query.GeoTableQuery;
import paging.PageConfig;
import paging.LivePagedList;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Executor;

public final class CouponQueryFunction implements NetworkListener
{
    public final int kind;
    public final Object owner;

    public CouponQueryFunction(Object owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object parameter)
    {
        switch(kind)
        {
            case 0:
            {
                // Builds the filtered coupon query and wraps it in paged live data.
                CouponRepository repo = (CouponRepository)owner;
                SearchCriteria filterState = (SearchCriteria)parameter;
                AppSettings prefs = (AppSettings)((InstanceProvider)repo.configProvider).get();
                ArrayList<String> amenityList = new ArrayList<>();

                // Only checked amenity items count. Their labels feed the amenity IN list, and
                // their number decides the GROUP BY and HAVING clauses below.
                for(AmenityItem item : (List<AmenityItem>) filterState.sectors)
                {
                    if(item.checked)
                        amenityList.add(item.label);
                }

                // Holds the bind values in the same order as the placeholders written into
                // couponQuery.
                ArrayList<Object> filterList = new ArrayList<>();
                String couponQuery =
                "SELECT * FROM coupontable as c ";

                // Joins are added only for non-online modes, matching the amenity and specialty
                // conditions further down that also apply only then. An online search therefore
                // ignores chosen amenities and specialties.
                if(filterState.sortMode != OfferKind.ONLINE)
                {
                    if(amenityList.size() > 0)
                        couponQuery += "INNER JOIN couponamenitiesjoin as ca ON c.c_id = ca.coupon_id "
                                    +  "INNER JOIN amenitiestable as am ON ca.amenities_id = am.am_id ";

                    if(filterState.specialties != null && filterState.specialties.size() > 0)
                        couponQuery += "INNER JOIN couponspecialtiesjoin as csj ON c.c_id = csj.coupon_id ";
                }

                // Every branch writes a first condition without AND, and every later condition
                // starts with AND.
                couponQuery += "WHERE ";

                if(filterState.sortMode != OfferKind.ONLINE)
                {
                    int ordinal = filterState.sortMode.ordinal();

                    // Ordinal 3 selects the watchlist, 4 bought coupons; everything else filters by distance.
                    if(ordinal == 3)
                    {
                        couponQuery += "watchlist_time > ? ";
                        filterList.add(0);
                        couponQuery += "AND is_public = ? ";
                        filterList.add(true);
                    }
                    else if(ordinal == 4)
                    {
                        couponQuery += "code_hash IS NOT NULL AND code_hash != \"\" ";
                    }
                    else
                    {
                        // Ordinals 0 and 2 are expected here. Any other ordinal logs a warning,
                        // with a fresh exception for the stack trace, and still gets the distance
                        // filter.
                        if(ordinal != 0 && ordinal != 2)
                        {
                            Throwable throwable = new IllegalArgumentException();
                            Log.w(repo.tag, "getCouponListQuery: CouponType is unknown", throwable);
                        }

                        couponQuery += "distance <= ? ";
                        // The radius is bound times 1000, so a radius of 5 binds 5000.
                        filterList.add(filterState.radius * 1000);
                        couponQuery += "AND is_normal = ? ";
                        filterList.add(true);
                        couponQuery += "AND is_public = ? ";
                        filterList.add(true);
                    }

                    // The loop only detects whether any of flags 0 to 6 is set. The group written
                    // inside lists every set flag, and the break keeps the group from appearing
                    // more than once. Example: flags 0 and 5 give AND ( is_category_21 = ? OR
                    // is_category_delivery = ? ) with two true bindings.
                    for(int flagIndex = 0; flagIndex < 7; flagIndex++)
                    {
                        if(filterState.amenityFlags[flagIndex])
                        {
                            couponQuery += "AND ( ";
                            // anyFlag stays true until the first term is written, so only later
                            // terms get an OR prefix.
                            boolean anyFlag = true;

                            if(filterState.amenityFlags[0])
                            {
                                couponQuery += "is_category_21 = ? ";
                                filterList.add(true);
                                anyFlag = false;
                            }

                            // Terms are written in index order 0, 2, 1, 3, 4, 5, 6, which also
                            // fixes their binding order.
                            if(filterState.amenityFlags[2])
                            {
                                if(anyFlag)
                                    anyFlag = false;
                                else
                                    couponQuery += "OR ";

                                couponQuery += "is_category_fa = ? ";
                                filterList.add(true);
                            }

                            if(filterState.amenityFlags[1])
                            {
                                if(anyFlag)
                                    anyFlag = false;
                                else
                                    couponQuery += "OR ";

                                couponQuery += "is_category_si = ? ";
                                filterList.add(true);
                            }

                            if(filterState.amenityFlags[3])
                            {
                                if(anyFlag)
                                    anyFlag = false;
                                else
                                    couponQuery += "OR ";

                                couponQuery += "is_category_42 = ? ";
                                filterList.add(true);
                            }

                            if(filterState.amenityFlags[4])
                            {
                                if(anyFlag)
                                    anyFlag = false;
                                else
                                    couponQuery += "OR ";

                                couponQuery += "is_category_pickup = ? ";
                                filterList.add(true);
                            }

                            if(filterState.amenityFlags[5])
                            {
                                if(anyFlag)
                                    anyFlag = false;
                                else
                                    couponQuery += "OR ";

                                couponQuery += "is_category_delivery = ? ";
                                filterList.add(true);
                            }

                            if(filterState.amenityFlags[6])
                            {
                                if(anyFlag)
                                    anyFlag = false;
                                else
                                    couponQuery += "OR ";

                                // Flag 6 adds one term with two placeholders, binding 7 and then
                                // 14, both compared with current_sector.
                                couponQuery += "(current_sector = ? OR current_sector = ?) ";
                                filterList.add(7);
                                filterList.add(14);
                            }

                            couponQuery += ") ";
                            break;
                        }
                    }

                    // A null or non-positive maxSaving adds no condition.
                    if(filterState.maxSaving != null && filterState.maxSaving > 0)
                    {
                        couponQuery += "AND max_saving >= ? ";
                        filterList.add(filterState.maxSaving);
                    }
                }
                else
                {
                    couponQuery += "is_online = ? ";
                    filterList.add(true);
                    couponQuery += "AND is_public = ? ";
                    filterList.add(true);
                }

                // Flag index 7 is read outside the grouped loop, so like sortMode NEW it also
                // narrows online searches. The array must therefore hold at least eight entries.
                if(filterState.amenityFlags[7] || filterState.sortMode == OfferKind.NEW)
                {
                    couponQuery += "AND is_new = ? ";
                    filterList.add(true);
                }

                // This is a substring match: a name of Rome binds %Rome%. A null or empty name
                // adds nothing.
                if(filterState.countryName != null && !filterState.countryName.equals(""))
                {
                    couponQuery += "AND coupon_name LIKE ? ";
                    filterList.add("%" + filterState.countryName + "%");
                }

                // A page of 0 means no sector filter; any other value must equal current_sector.
                if(filterState.page != 0)
                {
                    couponQuery += "AND current_sector = ? ";
                    filterList.add(filterState.page);
                }

                if(filterState.sortMode != OfferKind.ONLINE)
                {
                    if(amenityList.size() > 0)
                    {
                        // Each amenity appends "?, ". Cutting the last two characters drops the
                        // trailing comma and space, so two amenities give IN (?, ?). The list is
                        // non-empty here, so the cut never reaches the parenthesis.
                        StringBuilder sb = new StringBuilder(couponQuery + "AND amenity_identifier IN (");

                        for(String amenity : amenityList)
                        {
                            sb.append(("?, "));
                            filterList.add(amenity);
                        }

                        couponQuery = sb.substring(0, (sb.length() - 2)) + ") ";
                    }

                    if(filterState.specialties != null && filterState.specialties.size() > 0)
                    {
                        // Binds the specialty ids in list order, using the same trailing-comma cut
                        // as the amenity list.
                        StringBuilder sb = new StringBuilder(couponQuery + "AND csj.country_specialties_id IN (");

                        for(CountrySpecialtiesTable table : (List<CountrySpecialtiesTable>) filterState.specialties)
                        {
                            sb.append(("?, "));
                            filterList.add(table.id);
                        }

                        couponQuery = sb.substring(0, (sb.length() - 2)) + ") ";
                    }

                    // With more than one amenity, rows are grouped per coupon and the count of
                    // distinct amenities must equal the number chosen: three amenities bind 3.
                    if(amenityList.size() > 1)
                        couponQuery += "GROUP BY c_id ";

                    if(amenityList.size() > 1)
                    {
                        couponQuery += "HAVING COUNT(DISTINCT amenity_identifier) = ? ";
                        filterList.add(amenityList.size());
                    }
                }

                couponQuery += "ORDER BY ";
                // The sort option's size field is compared with the sort string resource ids. An
                // unmatched value sorts by distance, the same as the distance option.
                int selectedSortOption = filterState.sortOption.size;

                if(selectedSortOption == R.string.overview_sort_rating)
                    couponQuery += "rating DESC ";
                else if(selectedSortOption == R.string.overview_sort_date_watchlist)
                    couponQuery += "watchlist_time DESC ";
                else if(selectedSortOption == R.string.overview_sort_date_watchlist_asc)
                    couponQuery += "watchlist_time ASC ";
                else if(selectedSortOption == R.string.overview_sort_date_bought)
                    couponQuery += "code_time DESC ";
                else if(selectedSortOption == R.string.overview_sort_date_bought_asc)
                    couponQuery += "code_time ASC ";
                else if(selectedSortOption == R.string.overview_sort_alphabet_asc)
                    couponQuery += "coupon_name COLLATE NOCASE ASC ";
                else if(selectedSortOption == R.string.overview_sort_alphabet_desc)
                    couponQuery += "coupon_name COLLATE NOCASE DESC ";
                else if(selectedSortOption == R.string.overview_sort_distance)
                    couponQuery += "distance ASC ";
                else
                    couponQuery += "distance ASC ";

                // toArray keeps insertion order, so the values line up with the placeholders.
                Object[] parameters = filterList.toArray(new Object[0]);
                SimpleSQLiteQuery querySource = new SimpleSQLiteQuery(couponQuery, parameters);
                CouponQueries factory = repo.dao.queryByFilter(querySource);
                // Pages hold 15 rows, loading starts 15 rows before an edge, and the first load
                // asks for 45 rows (three pages). Placeholders are enabled, and the number of kept
                // rows has no bound.
                PageConfig config = new PageConfig();
                config.pageSize = 15;
                config.prefetchDistance = 15;
                config.enablePlaceholders = true;
                config.initialLoadSizeHint = 45;
                config.maxSize = Integer.MAX_VALUE;
                Executor executor = ArchTaskExecutor.getIOThreadExecutor();

                if(factory == null)
                    throw new IllegalArgumentException("DataSource.Factory must be provided");

                PaymentCallback callback = new PaymentCallback(repo.specialtyProvider, 0);

                // The same IO executor fills both executor slots, and only the list's liveData is
                // returned.
                return new LivePagedList(executor, null, factory
                , config, executor, callback).liveData;
            }

            // The parameter is cast to a list of Long ids, and the dao result is returned
            // unchanged.
            case 1:
                // The parameter is the list of specialty names the search form offers.
                return ((CouponRepository)owner).dao.queryByIds((List<Long>)parameter);

            default:
            {
                GeoRepository geoRepository = (GeoRepository)owner;
                String term = (String)parameter;
                LiveData liveData;

                // An empty term lists one row per geo_country, ordered by geo_name.
                if(term.equals(""))
                {
                    GeoDao geoDao = geoRepository.geoDao;
                    TreeMap pool = RoomSQLiteQuery.queryPool;
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM osw_geodb_lite GROUP BY geo_country ORDER BY geo_name", 0);
                    // Room's invalidation tracker ties the result to the osw_geodb_lite table, so
                    // it is recomputed when that table changes. The false argument means the query
                    // runs outside a transaction.
                    liveData = geoDao.database.getInvalidationTracker().createLiveData(new String[]{"osw_geodb_lite"}, false, new GeoTableQuery(geoDao, query, 0));
                }
                else
                {
                    // This is a prefix match: the term Ber binds Ber% to both the name and the zip
                    // placeholder.
                    String pattern = term.concat("%");
                    GeoDao geoDao = geoRepository.geoDao;
                    TreeMap pool = RoomSQLiteQuery.queryPool;
                    // The argument count 2 passed to acquire matches the two bindings that follow.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM osw_geodb_lite WHERE geo_name LIKE ? OR geo_zip LIKE ? ORDER BY geo_name", 2);

                    if(pattern == null)
                        query.bindNull(1);
                    else
                        query.bindString(1, pattern);

                    if(pattern == null)
                        query.bindNull(2);
                    else
                        query.bindString(2, pattern);

                    liveData = geoDao.database.getInvalidationTracker().createLiveData(new String[]{"osw_geodb_lite"}, false, new GeoTableQuery(geoDao, query, 1));
                }

                return liveData;
            }
        }
    }
}
