/*
 * Maps the result of a Room SQLite query into objects, picking one of six mappings by the kind
 * value fixed at construction. Kinds 0 and 1 run inside a database transaction and work in two
 * passes. The first pass gathers every row's cd_id key and passes those key collections to the
 * DAO's load methods. The second builds a CouponLists or CouponTables from the first row, with the
 * related data attached. Kinds 2 and 3 go through readList to map every row to a list, kind 4
 * reads a single Float, and any other kind reads one ProgressiveOnBoardingTip. Each cursor is
 * closed in a finally block, and the query is released from finalize.
 */
package app.coupons;

import android.database.Cursor;

import de.elvano.mgmobile.db.tables.CountrySpecialtiesTable;
import de.elvano.mgmobile.db.tables.CouponDetailTable;
import de.elvano.mgmobile.db.tables.CouponGalleryTable;
import de.elvano.mgmobile.db.tables.CouponTable;
import de.elvano.mgmobile.db.tables.ProgressiveOnBoardingTip;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.coupon.CouponLists;
import app.coupon.CouponTables;

import l4.y_2;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import o0.e_2;

/**
 * Holds a DAO and a bound query so the read can run later through call(); the constructor only
 * stores them and no query runs before call() is invoked.
 */
public final class CouponQueryTask implements Callable {
    // Selects which query this task runs
    public final int kind;
    /**
     * Supplies the database that every branch queries and, for kinds 0 and 1, the load methods
     * that fill the related-row collections.
     */
    public final CouponDaoImpl dao;
    /**
     * Bound query whose result columns the branches read by name; it is released only in finalize,
     * never at the end of call().
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores the arguments unchanged with no checks, so a null dao or query shows up only when
     * call() dereferences it.
     */
    public CouponQueryTask(CouponDaoImpl dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    /**
     * Maps every row of the query into a list presized from the cursor's row count. Kind 2 yields
     * CouponGalleryTable items, and every other kind, which from call() means kind 3, yields
     * CountrySpecialtiesTable items. An empty result gives an empty list, not null.
     */
    public final ArrayList readList() {
        final RoomSQLiteQuery query = this.query;
        final CouponDaoImpl dao = this.dao;

        switch (kind) {
            case 2: {
                // Opened with the copy flag false, unlike the transactional kinds; the finally
                // below closes it whether mapping succeeds or throws.
                Cursor _cursor = DBUtil.query(dao.database, query, false, null);
                try {
                    // Column positions are resolved once by name before the loop, so each row is
                    // then read by index instead of by name.
                    int _cursorIndexOfCunId = y_2.f(_cursor, "coupon_id");
                    int _cursorIndexOfCgPath = y_2.f(_cursor, "thumb_address");
                    int _cursorIndexOfCgUrl = y_2.f(_cursor, "address");
                    int _cursorIndexOfCgCopyright = y_2.f(_cursor, "copyright");
                    ArrayList<CouponGalleryTable> _result;
                    // Presized to the row count, so for 3 rows the list starts with capacity 3 and
                    // is filled without growing.
                    _result = new ArrayList<CouponGalleryTable>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CouponGalleryTable _item;
                        final long _tmpCoupon_id;
                        // coupon_id is read as a primitive long with no null check, unlike the
                        // three text columns below, which keep SQL NULL as a Java null.
                        _tmpCoupon_id = _cursor.getLong(_cursorIndexOfCunId);
                        _item = new CouponGalleryTable();
                        _item.couponId = _tmpCoupon_id;
                        if (_cursor.isNull(_cursorIndexOfCgPath)) {
                            _item.thumbAddress = null;
                        } else {
                            _item.thumbAddress = _cursor.getString(_cursorIndexOfCgPath);
                        }
                        if (_cursor.isNull(_cursorIndexOfCgUrl)) {
                            _item.address = null;
                        } else {
                            _item.address = _cursor.getString(_cursorIndexOfCgUrl);
                        }
                        if (_cursor.isNull(_cursorIndexOfCgCopyright)) {
                            _item.copyright = null;
                        } else {
                            _item.copyright = _cursor.getString(_cursorIndexOfCgCopyright);
                        }
                        _result.add(_item);
                    }
                    // Returned inside the try, so the finally closes the cursor only after the
                    // list has been fully built.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Reached for kind 3 from call(), and for any kind other than 2 that readList sees.
            default: {
                Cursor _cursor = DBUtil.query(dao.database, query, false, null);
                try {
                    int _cursorIndexOfCsId = y_2.f(_cursor, "cs_id");
                    int _cursorIndexOfSpecialtyName = y_2.f(_cursor, "specialty_name");
                    int _cursorIndexOfFlagSvg = y_2.f(_cursor, "flag_svg");
                    ArrayList<CountrySpecialtiesTable> _result;
                    _result = new ArrayList<CountrySpecialtiesTable>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CountrySpecialtiesTable _item;
                        _item = new CountrySpecialtiesTable();
                        // cs_id is read without a null check; specialty_name fills name and
                        // flag_svg fills code, each left null when its column is SQL NULL.
                        _item.id = _cursor.getLong(_cursorIndexOfCsId);
                        if (_cursor.isNull(_cursorIndexOfSpecialtyName)) {
                            _item.name = null;
                        } else {
                            _item.name = _cursor.getString(_cursorIndexOfSpecialtyName);
                        }
                        if (_cursor.isNull(_cursorIndexOfFlagSvg)) {
                            _item.code = null;
                        } else {
                            _item.code = _cursor.getString(_cursorIndexOfFlagSvg);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        }
    }

    /**
     * Runs the branch picked by kind. Kinds 0 and 1 build one composite result inside a
     * transaction, and 2 and 3 delegate to readList. Kind 4 reads a single Float, and every other
     * value, negatives included, reads one ProgressiveOnBoardingTip. The result is returned as
     * Object, so the caller must cast it to the type that belongs to its kind.
     */
    @Override
    public final Object call() {
        final RoomSQLiteQuery query = this.query;
        final CouponDaoImpl dao = this.dao;

        switch(kind) {
            case 0: {
                // The transaction begins before the cursor is opened and ends in the outer finally.
                // Because the cursor's finally is nested inside this try, the cursor always closes
                // first and the transaction always ends last, even when mapping throws.
                dao.database.beginTransaction();

                try {
                    // Reads through this.dao and this.query, the same objects as the locals above,
                    // with the copy flag set to true as in kind 1.
                    Cursor _cursor = DBUtil.query(this.dao.database, this.query, true, null);
                    try {
                        // All seventeen detail column indexes are resolved up front. They serve
                        // both the all-columns-null test and the filling of the CouponDetailTable
                        // in the second pass.
                        int _cursorIndexOfId = y_2.f(_cursor, "cd_id");
                        int _cursorIndexOfVmgId = y_2.f(_cursor, "vmg_id");
                        int _cursorIndexOfBlockDay = y_2.f(_cursor, "block_day");
                        int _cursorIndexOfOpeningHours = y_2.f(_cursor, "opening_hours");
                        int _cursorIndexOfDescription = y_2.f(_cursor, "description");
                        int _cursorIndexOfPhone = y_2.f(_cursor, "phone");
                        int _cursorIndexOfEmail = y_2.f(_cursor, "email");
                        int _cursorIndexOfLongitude = y_2.f(_cursor, "longitude");
                        int _cursorIndexOfLatitude = y_2.f(_cursor, "latitude");
                        int _cursorIndexOfAvailableAtTime = y_2.f(_cursor, "available_at_time");
                        int _cursorIndexOfIsVotingAvailable = y_2.f(_cursor, "is_voting_available");
                        int _cursorIndexOfIsBought = y_2.f(_cursor, "is_bought");
                        int _cursorIndexOfValidToAfterBuy = y_2.f(_cursor, "valid_to_after_buy");
                        int _cursorIndexOfAvailableAtAfterBuyTime = y_2.f(_cursor, "available_at_after_buy_time");
                        int _cursorIndexOfCodeDevaluatedTime = y_2.f(_cursor, "code_devaluated_time");
                        int _cursorIndexOfHasPin = y_2.f(_cursor, "hasPin");
                        int _cursorIndexOfValidTo = y_2.f(_cursor, "validTo");
                        // Four key-indexed collections, one per related set. Each is filled with
                        // keys in the first pass, handed to a DAO loader, and then read with f
                        // using the row's cd_id in the second pass.
                        e_2 _collectionSpecialties = new e_2();
                        e_2 _collectionAmenities = new e_2();
                        e_2 _collectionWebsites = new e_2();
                        e_2 _collectionCoupons = new e_2();
                        // Collect the keys of all rows so the related rows can be loaded in bulk
                        while (_cursor.moveToNext()) {
                            // cd_id is read afresh for each of the four collections; a row whose
                            // cd_id is SQL NULL adds nothing to any of them.
                            final Long _tmpKey;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpKey = null;
                            } else {
                                _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            }
                            if (_tmpKey != null) {
                                long _tmpKeyCollection;
                                _tmpKeyCollection = _tmpKey;
                                // h with a new empty ArrayList runs only when d on the key returns
                                // false; the same guard is used for the amenities and websites
                                // collections below.
                                if (!_collectionSpecialties.d(_tmpKeyCollection)) {
                                    ArrayList _tmpInnerSpecialties = new ArrayList<>();
                                    _collectionSpecialties.h(_tmpInnerSpecialties, _tmpKeyCollection);
                                }
                            }
                            final Long _tmpKey_1;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpKey_1 = null;
                            } else {
                                _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            }
                            if (_tmpKey_1 != null) {
                                long _tmpKeyCollection_1;
                                _tmpKeyCollection_1 = _tmpKey_1;
                                if (!_collectionAmenities.d(_tmpKeyCollection_1)) {
                                    ArrayList _tmpInnerAmenities = new ArrayList<>();
                                    _collectionAmenities.h(_tmpInnerAmenities, _tmpKeyCollection_1);
                                }
                            }
                            final Long _tmpKey_2;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpKey_2 = null;
                            } else {
                                _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                            }
                            if (_tmpKey_2 != null) {
                                long _tmpKeyCollection_2;
                                _tmpKeyCollection_2 = _tmpKey_2;
                                if (!_collectionWebsites.d(_tmpKeyCollection_2)) {
                                    ArrayList _tmpInnerWebsites = new ArrayList<>();
                                    _collectionWebsites.h(_tmpInnerWebsites, _tmpKeyCollection_2);
                                }
                            }
                            final Long _tmpKey_3;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpKey_3 = null;
                            } else {
                                _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                            }
                            if (_tmpKey_3 != null) {
                                long _tmpKeyCollection_3;
                                _tmpKeyCollection_3 = _tmpKey_3;
                                // Unlike the three collections above, this one gets h with null
                                // for every non-null key, with no d check first, so repeated keys
                                // call it again.
                                _collectionCoupons.h(null, _tmpKeyCollection_3);
                            }
                        }
                        // Rewinds the cursor to before the first row once the key pass is done, so
                        // the second pass starts from a known position.
                        _cursor.moveToPosition(-1);
                        // The four loaders run while the transaction begun above is still open,
                        // and before any row is mapped. This order matters because the mapping
                        // below reads their results out of the collections by key.
                        dao.loadCountrySpecialtiesForCoupons(_collectionSpecialties);
                        dao.loadCouponDetails(_collectionAmenities);
                        dao.loadCouponRecords(_collectionWebsites);
                        dao.loadCouponTables(_collectionCoupons);
                        final CouponLists _result;
                        // Only the first row becomes the result, even though keys were gathered
                        // from every row; with no rows the result is null rather than an empty
                        // CouponLists.
                        if (_cursor.moveToFirst()) {
                            final CouponDetailTable _tmpDetailTable;
                            // The detail object is null only when all seventeen columns are SQL
                            // NULL. If even one is set, the object is built and the primitive
                            // columns are read without null checks.
                            if (_cursor.isNull(_cursorIndexOfId)
                                    && _cursor.isNull(_cursorIndexOfVmgId)
                                    && _cursor.isNull(_cursorIndexOfBlockDay)
                                    && _cursor.isNull(_cursorIndexOfOpeningHours)
                                    && _cursor.isNull(_cursorIndexOfDescription)
                                    && _cursor.isNull(_cursorIndexOfPhone)
                                    && _cursor.isNull(_cursorIndexOfEmail)
                                    && _cursor.isNull(_cursorIndexOfLongitude)
                                    && _cursor.isNull(_cursorIndexOfLatitude)
                                    && _cursor.isNull(_cursorIndexOfAvailableAtTime)
                                    && _cursor.isNull(_cursorIndexOfIsVotingAvailable)
                                    && _cursor.isNull(_cursorIndexOfIsBought)
                                    && _cursor.isNull(_cursorIndexOfValidToAfterBuy)
                                    && _cursor.isNull(_cursorIndexOfAvailableAtAfterBuyTime)
                                    && _cursor.isNull(_cursorIndexOfCodeDevaluatedTime)
                                    && _cursor.isNull(_cursorIndexOfHasPin)
                                    && _cursor.isNull(_cursorIndexOfValidTo)) {
                                _tmpDetailTable = null;
                            } else {
                                _tmpDetailTable = new CouponDetailTable();
                                final long _tmpCd_id;
                                // cd_id is read as a primitive long here; its NULL case only
                                // affects the key lookups below, each of which re-reads it.
                                _tmpCd_id = _cursor.getLong(_cursorIndexOfId);
                                _tmpDetailTable.id = _tmpCd_id;
                                if (_cursor.isNull(_cursorIndexOfVmgId)) {
                                    _tmpDetailTable.vmgId = null;
                                } else {
                                    _tmpDetailTable.vmgId = _cursor.getString(_cursorIndexOfVmgId);
                                }
                                final int _tmpBlock_day;
                                // block_day, the coordinates and the time columns are read with
                                // getInt, getDouble and getLong without checking for NULL, unlike
                                // the text columns around them.
                                _tmpBlock_day = _cursor.getInt(_cursorIndexOfBlockDay);
                                _tmpDetailTable.blockDay = _tmpBlock_day;
                                if (_cursor.isNull(_cursorIndexOfOpeningHours)) {
                                    _tmpDetailTable.openingHours = null;
                                } else {
                                    _tmpDetailTable.openingHours = _cursor.getString(_cursorIndexOfOpeningHours);
                                }
                                if (_cursor.isNull(_cursorIndexOfDescription)) {
                                    _tmpDetailTable.description = null;
                                } else {
                                    _tmpDetailTable.description = _cursor.getString(_cursorIndexOfDescription);
                                }
                                if (_cursor.isNull(_cursorIndexOfPhone)) {
                                    _tmpDetailTable.phone = null;
                                } else {
                                    _tmpDetailTable.phone = _cursor.getString(_cursorIndexOfPhone);
                                }
                                if (_cursor.isNull(_cursorIndexOfEmail)) {
                                    _tmpDetailTable.email = null;
                                } else {
                                    _tmpDetailTable.email = _cursor.getString(_cursorIndexOfEmail);
                                }
                                final double _tmpLongitude;
                                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                                _tmpDetailTable.longitude = _tmpLongitude;
                                final double _tmpLatitude;
                                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                                _tmpDetailTable.latitude = _tmpLatitude;
                                final long _tmpAvailable_at_time;
                                _tmpAvailable_at_time = _cursor.getLong(_cursorIndexOfAvailableAtTime);
                                _tmpDetailTable.availableAtTime = _tmpAvailable_at_time;
                                final int _tmp;
                                _tmp = _cursor.getInt(_cursorIndexOfIsVotingAvailable);
                                // Stored integers become booleans by comparing with zero: 1 gives
                                // true, 0 gives false and 2 also gives true. The same rule applies
                                // to is_bought and hasPin below.
                                _tmpDetailTable.isVotingAvailable = _tmp != 0;
                                final int _tmp_1;
                                _tmp_1 = _cursor.getInt(_cursorIndexOfIsBought);
                                _tmpDetailTable.isBought = _tmp_1 != 0;
                                if (_cursor.isNull(_cursorIndexOfValidToAfterBuy)) {
                                    _tmpDetailTable.validToAfterBuy = null;
                                } else {
                                    _tmpDetailTable.validToAfterBuy = _cursor.getString(_cursorIndexOfValidToAfterBuy);
                                }
                                final long _tmpAvailable_at_after_buy_time;
                                _tmpAvailable_at_after_buy_time = _cursor.getLong(_cursorIndexOfAvailableAtAfterBuyTime);
                                _tmpDetailTable.availableAtAfterBuyTime = _tmpAvailable_at_after_buy_time;
                                final long _tmpCode_devaluated_time;
                                _tmpCode_devaluated_time = _cursor.getLong(_cursorIndexOfCodeDevaluatedTime);
                                _tmpDetailTable.codeDevaluatedTime = _tmpCode_devaluated_time;
                                final int _tmp_2;
                                _tmp_2 = _cursor.getInt(_cursorIndexOfHasPin);
                                _tmpDetailTable.hasPin = _tmp_2 != 0;
                                final long _tmpValid_to;
                                _tmpValid_to = _cursor.getLong(_cursorIndexOfValidTo);
                                _tmpDetailTable.validTo = _tmpValid_to;
                            }
                            final ArrayList _tmpCouponList;
                            final Long _tmpKey_4;
                            // The key is read again for each related field. With a NULL cd_id, the
                            // three lists fall back to new empty ArrayLists and the coupon table
                            // to null.
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpKey_4 = null;
                            } else {
                                _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
                            }
                            if (_tmpKey_4 != null) {
                                // Looks up the specialties collection with f, passing null first
                                // and the row's key second; the cast to ArrayList matches the
                                // empty ArrayList stored for each key in the first pass.
                                _tmpCouponList = (ArrayList) _collectionSpecialties.f(null, _tmpKey_4);
                            } else {
                                final ArrayList _tmpInnerSpecialties_1 = new ArrayList<>();
                                _tmpCouponList = _tmpInnerSpecialties_1;
                            }
                            final ArrayList _tmpCouponDetails;
                            final Long _tmpKey_5;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpKey_5 = null;
                            } else {
                                _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
                            }
                            if (_tmpKey_5 != null) {
                                _tmpCouponDetails = (ArrayList) _collectionAmenities.f(null, _tmpKey_5);
                            } else {
                                final ArrayList _tmpInnerAmenities_1 = new ArrayList<>();
                                _tmpCouponDetails = _tmpInnerAmenities_1;
                            }
                            final ArrayList _tmpCouponRecords;
                            final Long _tmpKey_6;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpKey_6 = null;
                            } else {
                                _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
                            }
                            if (_tmpKey_6 != null) {
                                _tmpCouponRecords = (ArrayList) _collectionWebsites.f(null, _tmpKey_6);
                            } else {
                                final ArrayList _tmpInnerWebsites_1 = new ArrayList<>();
                                _tmpCouponRecords = _tmpInnerWebsites_1;
                            }
                            final CouponTable _tmpCouponTable;
                            final Long _tmpKey_7;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpKey_7 = null;
                            } else {
                                _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
                            }
                            if (_tmpKey_7 != null) {
                                // Cast to CouponTable, so whatever loadCouponTables leaves under
                                // this key must be a CouponTable or null.
                                _tmpCouponTable = (CouponTable) _collectionCoupons.f(null, _tmpKey_7);
                            } else {
                                _tmpCouponTable = null;
                            }
                            // couponList is filled from the specialties collection, couponDetails
                            // from the amenities collection and couponRecords from the websites
                            // collection.
                            _result = new CouponLists();
                            _result.detailTable = _tmpDetailTable;
                            _result.couponList = _tmpCouponList;
                            _result.couponDetails = _tmpCouponDetails;
                            _result.couponRecords = _tmpCouponRecords;
                            _result.couponTable = _tmpCouponTable;
                        } else {
                            // An empty cursor skips all mapping, yet the transaction is still
                            // marked successful below and null is returned.
                            _result = null;
                        }
                        // Success is marked only when every step above finished without throwing. An
                        // exception skips it but still runs both finally blocks.
                        dao.database.setTransactionSuccessful();
                        // Returning from inside the nested tries runs the cursor close first and
                        // endTransaction second, so the caller gets the result only after the
                        // transaction has ended.
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    dao.database.endTransaction();
                }
            }

            // Same transactional two-pass shape as kind 0, but only the coupons collection is
            // built and loaded, and the result is a CouponTables holding the detail row and its
            // CouponTable.
            case 1: {
                dao.database.beginTransaction();

                try {
                    // Uses the locals, which refer to the same dao and query as the fields, again
                    // with the copy flag true.
                    Cursor _cursor = DBUtil.query(dao.database, query, true, null);
                    try {
                        int _cursorIndexOfId = y_2.f(_cursor, "cd_id");
                        int _cursorIndexOfVmgId = y_2.f(_cursor, "vmg_id");
                        int _cursorIndexOfBlockDay = y_2.f(_cursor, "block_day");
                        int _cursorIndexOfOpeningHours = y_2.f(_cursor, "opening_hours");
                        int _cursorIndexOfDescription = y_2.f(_cursor, "description");
                        int _cursorIndexOfPhone = y_2.f(_cursor, "phone");
                        int _cursorIndexOfEmail = y_2.f(_cursor, "email");
                        int _cursorIndexOfLongitude = y_2.f(_cursor, "longitude");
                        int _cursorIndexOfLatitude = y_2.f(_cursor, "latitude");
                        int _cursorIndexOfAvailableAtTime = y_2.f(_cursor, "available_at_time");
                        int _cursorIndexOfIsVotingAvailable = y_2.f(_cursor, "is_voting_available");
                        int _cursorIndexOfIsBought = y_2.f(_cursor, "is_bought");
                        int _cursorIndexOfValidToAfterBuy = y_2.f(_cursor, "valid_to_after_buy");
                        int _cursorIndexOfAvailableAtAfterBuyTime = y_2.f(_cursor, "available_at_after_buy_time");
                        int _cursorIndexOfCodeDevaluatedTime = y_2.f(_cursor, "code_devaluated_time");
                        int _cursorIndexOfHasPin = y_2.f(_cursor, "hasPin");
                        int _cursorIndexOfValidTo = y_2.f(_cursor, "validTo");
                        // Only one collection here. As in kind 0, h is called with null for each
                        // non-null cd_id, and a repeated key calls it again.
                        e_2 _collectionCoupons = new e_2();
                        while (_cursor.moveToNext()) {
                            final Long _tmpKey;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpKey = null;
                            } else {
                                _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            }
                            if (_tmpKey != null) {
                                long _tmpKeyCollection;
                                _tmpKeyCollection = _tmpKey;
                                _collectionCoupons.h(null, _tmpKeyCollection);
                            }
                        }
                        // Rewound after the key pass. loadCouponTables must run before the first
                        // row is mapped, because the mapping reads its CouponTable from this
                        // collection.
                        _cursor.moveToPosition(-1);
                        dao.loadCouponTables(_collectionCoupons);
                        final CouponTables _result;
                        // Only the first row is mapped; an empty result returns null instead of an
                        // empty CouponTables.
                        if (_cursor.moveToFirst()) {
                            final CouponDetailTable _tmpDetailTable;
                            // Same all-null rule as kind 0: any one non-NULL value among the
                            // seventeen columns yields a CouponDetailTable.
                            if (_cursor.isNull(_cursorIndexOfId)
                                    && _cursor.isNull(_cursorIndexOfVmgId)
                                    && _cursor.isNull(_cursorIndexOfBlockDay)
                                    && _cursor.isNull(_cursorIndexOfOpeningHours)
                                    && _cursor.isNull(_cursorIndexOfDescription)
                                    && _cursor.isNull(_cursorIndexOfPhone)
                                    && _cursor.isNull(_cursorIndexOfEmail)
                                    && _cursor.isNull(_cursorIndexOfLongitude)
                                    && _cursor.isNull(_cursorIndexOfLatitude)
                                    && _cursor.isNull(_cursorIndexOfAvailableAtTime)
                                    && _cursor.isNull(_cursorIndexOfIsVotingAvailable)
                                    && _cursor.isNull(_cursorIndexOfIsBought)
                                    && _cursor.isNull(_cursorIndexOfValidToAfterBuy)
                                    && _cursor.isNull(_cursorIndexOfAvailableAtAfterBuyTime)
                                    && _cursor.isNull(_cursorIndexOfCodeDevaluatedTime)
                                    && _cursor.isNull(_cursorIndexOfHasPin)
                                    && _cursor.isNull(_cursorIndexOfValidTo)) {
                                _tmpDetailTable = null;
                            } else {
                                _tmpDetailTable = new CouponDetailTable();
                                final long _tmpCd_id;
                                _tmpCd_id = _cursor.getLong(_cursorIndexOfId);
                                _tmpDetailTable.id = _tmpCd_id;
                                if (_cursor.isNull(_cursorIndexOfVmgId)) {
                                    _tmpDetailTable.vmgId = null;
                                } else {
                                    _tmpDetailTable.vmgId = _cursor.getString(_cursorIndexOfVmgId);
                                }
                                final int _tmpBlock_day;
                                _tmpBlock_day = _cursor.getInt(_cursorIndexOfBlockDay);
                                _tmpDetailTable.blockDay = _tmpBlock_day;
                                if (_cursor.isNull(_cursorIndexOfOpeningHours)) {
                                    _tmpDetailTable.openingHours = null;
                                } else {
                                    _tmpDetailTable.openingHours = _cursor.getString(_cursorIndexOfOpeningHours);
                                }
                                if (_cursor.isNull(_cursorIndexOfDescription)) {
                                    _tmpDetailTable.description = null;
                                } else {
                                    _tmpDetailTable.description = _cursor.getString(_cursorIndexOfDescription);
                                }
                                if (_cursor.isNull(_cursorIndexOfPhone)) {
                                    _tmpDetailTable.phone = null;
                                } else {
                                    _tmpDetailTable.phone = _cursor.getString(_cursorIndexOfPhone);
                                }
                                if (_cursor.isNull(_cursorIndexOfEmail)) {
                                    _tmpDetailTable.email = null;
                                } else {
                                    _tmpDetailTable.email = _cursor.getString(_cursorIndexOfEmail);
                                }
                                final double _tmpLongitude;
                                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                                _tmpDetailTable.longitude = _tmpLongitude;
                                final double _tmpLatitude;
                                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                                _tmpDetailTable.latitude = _tmpLatitude;
                                final long _tmpAvailable_at_time;
                                _tmpAvailable_at_time = _cursor.getLong(_cursorIndexOfAvailableAtTime);
                                _tmpDetailTable.availableAtTime = _tmpAvailable_at_time;
                                final int _tmp;
                                _tmp = _cursor.getInt(_cursorIndexOfIsVotingAvailable);
                                _tmpDetailTable.isVotingAvailable = _tmp != 0;
                                final int _tmp_1;
                                _tmp_1 = _cursor.getInt(_cursorIndexOfIsBought);
                                _tmpDetailTable.isBought = _tmp_1 != 0;
                                if (_cursor.isNull(_cursorIndexOfValidToAfterBuy)) {
                                    _tmpDetailTable.validToAfterBuy = null;
                                } else {
                                    _tmpDetailTable.validToAfterBuy = _cursor.getString(_cursorIndexOfValidToAfterBuy);
                                }
                                final long _tmpAvailable_at_after_buy_time;
                                _tmpAvailable_at_after_buy_time = _cursor.getLong(_cursorIndexOfAvailableAtAfterBuyTime);
                                _tmpDetailTable.availableAtAfterBuyTime = _tmpAvailable_at_after_buy_time;
                                final long _tmpCode_devaluated_time;
                                _tmpCode_devaluated_time = _cursor.getLong(_cursorIndexOfCodeDevaluatedTime);
                                _tmpDetailTable.codeDevaluatedTime = _tmpCode_devaluated_time;
                                final int _tmp_2;
                                _tmp_2 = _cursor.getInt(_cursorIndexOfHasPin);
                                _tmpDetailTable.hasPin = _tmp_2 != 0;
                                final long _tmpValid_to;
                                _tmpValid_to = _cursor.getLong(_cursorIndexOfValidTo);
                                _tmpDetailTable.validTo = _tmpValid_to;
                            }
                            final CouponTable _tmpCouponTable;
                            final Long _tmpKey_1;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpKey_1 = null;
                            } else {
                                _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            }
                            if (_tmpKey_1 != null) {
                                // A NULL cd_id skips the lookup entirely and leaves couponTable
                                // null, even if a detail object was built.
                                _tmpCouponTable = (CouponTable) _collectionCoupons.f(null, _tmpKey_1);
                            } else {
                                _tmpCouponTable = null;
                            }
                            _result = new CouponTables();
                            _result.detailTable = _tmpDetailTable;
                            _result.couponTable = _tmpCouponTable;
                        } else {
                            _result = null;
                        }
                        // Skipped if anything above throws. The outer finally still ends the transaction.
                        dao.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    dao.database.endTransaction();
                }
            }

            // Kind 2 maps every row to a CouponGalleryTable in readList.
            case 2: {
                return this.readList();
            }

            // readList has no case for kind 3, so this takes its default branch and returns
            // CountrySpecialtiesTable items.
            case 3: {
                return this.readList();
            }

            // Reads a single scalar without a transaction; only column 0 of the first row is used,
            // and any further rows are ignored.
            case 4: {
                Cursor _cursor_2 = DBUtil.query(dao.database, query, false, null);
                try {
                    Float _result_2;
                    // Returns null both for an empty result and for SQL NULL in the first row, so
                    // the caller cannot tell these apart. A stored 4.5 comes back as Float 4.5.
                    if (_cursor_2.moveToFirst()) {
                        if (_cursor_2.isNull(0)) {
                            _result_2 = null;
                        } else {
                            _result_2 = _cursor_2.getFloat(0);
                        }
                    } else {
                        _result_2 = null;
                    }
                    return _result_2;
                } finally {
                    _cursor_2.close();
                }
            }

            // Every kind other than 0 to 4 ends here, negatives included. One
            // ProgressiveOnBoardingTip is built from the first row, or null when there are no
            // rows; extra rows are ignored.
            default: {
                Cursor _cursor_3 = DBUtil.query(dao.database, query, false, null);
                try {
                    // The two column indexes are looked up by name before the row is read, as in
                    // the list branches.
                    int _cursorIndexOfTipKey = y_2.f(_cursor_3, "tip_identifier");
                    int _cursorIndexOfIsShown = y_2.f(_cursor_3, "show_tip");
                    ProgressiveOnBoardingTip _result_3;
                    if(_cursor_3.moveToFirst()) {
                        _result_3 = new ProgressiveOnBoardingTip();
                        if (_cursor_3.isNull(_cursorIndexOfTipKey)) {
                            _result_3.tipKey = null;
                        } else {
                            _result_3.tipKey = _cursor_3.getString(_cursorIndexOfTipKey);
                        }
                        final int _tmp_2;
                        _tmp_2 = _cursor_3.getInt(_cursorIndexOfIsShown);
                        // show_tip becomes isShown by comparing with zero, so 0 reads as false and
                        // any other integer as true.
                        _result_3.isShown = (_tmp_2 != 0);
                    } else {
                        _result_3 = null;
                    }
                    return _result_3;
                } finally {
                    _cursor_3.close();
                }
            }
        }
    }

    /**
     * Releases the bound query when this object is finalized, so the release follows the task
     * becoming unreachable rather than the end of call(). Every kind takes the same action here.
     */
    @Override
    public final void finalize() {
        switch(kind) {
            case 0: {
                query.release();
                return;
            }
            case 1: {
                query.release();
                return;
            }
            case 2: {
                query.release();
                return;
            }
            case 3: {
                query.release();
                return;
            }
            case 4: {
                query.release();
                return;
            }
            // Covers every kind outside 0 to 4, matching the catch-all branch in call().
            default: {
                query.release();
            }
        }
    }
}
