package de.elvano.mgmobile.db;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import app.coupons.CouponDaoImpl;
import app.coupons.CouponTableBase;
import app.coupons.SchemaDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import n2.c_2;
import n2.n_2;
import n2.z_2;

import s2.e_2;

public final class CouponDatabase_Impl extends CouponDatabase {

    /**
     * Volatile so that the double-checked lazy setup in couponDao hands other threads a fully
     * built instance, never a partly constructed one.
     */
    public volatile CouponDaoImpl couponDaoImpl;

    @Override
    public final List f(LinkedHashMap linkedHashMap) {
        return new ArrayList();
    }

    @Override
    public final n_2 d() {
        // The table names are passed exactly as written. Each must match the name its table is
        // stored under, or that table is not covered.
        return new n_2(this, new HashMap(0), new HashMap(0), "CouponTable", "CouponDetailTable", "CouponGalleryTable", "CouponSpecialtiesJoin", "CountrySpecialtiesTable", "AmenitiesTable", "CouponAmenitiesJoin", "VoteTable", "ProgressiveOnBoardingTip", "PaymentTable", "OfflineCouponTable", "CouponWebsiteTable");
    }

    @Override
    public final Set h() {
        return new HashSet();
    }

    @Override
    public final Map i() {
        Map map = new HashMap();
        map.put(CouponTableBase.class, Collections.emptyList());
        return map;
    }

    @Override
    public final e_2 e(c_2 databaseConfiguration) {
        // The 9 here equals the target version of the last migration constant, MIGRATION_8_9.
        SchemaDelegate schemaDelegate = new SchemaDelegate(this, 9, 0);
        z_2 find = new z_2(databaseConfiguration, schemaDelegate, "c974de2f8ca4d8488078a33349f7aa8f", "a36de7b7a22880034ae5687da75b62de");
        Context context = databaseConfiguration.a;
        s0_2.m(context, "context");
        s2.c_2 callback = new s2.c_2(context, databaseConfiguration.b, find);

        return databaseConfiguration.c.c(callback);
    }

    /**
     * Lazily creates one CouponDaoImpl per database and returns that same one on every later call.
     */
    @Override
    public final CouponTableBase couponDao() {
        CouponDaoImpl couponDaoImpl;
        // The fast path reads without locking once the instance exists.
        if (this.couponDaoImpl != null) {
            return this.couponDaoImpl;
        }
        synchronized (this) {
            // Checked again under the lock so that two threads passing the first check do not each
            // build their own CouponDaoImpl.
            if (this.couponDaoImpl == null) {
                this.couponDaoImpl = new CouponDaoImpl(this);
            }
            // Copied into a local inside the lock so the method returns exactly the instance seen
            // there.
            couponDaoImpl = this.couponDaoImpl;
        }
        return couponDaoImpl;
    }
}
