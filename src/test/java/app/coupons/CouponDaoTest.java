/*
 * Exercises the coupon DAO on an in-memory Room database in one test. An upsert of an existing id
 * replaces its row, and an inserted offline coupon comes back through the paged query with its
 * code. A specialty stored by name is found again with the value updateField wrote.
 */
package app.coupons;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;

import app.coupon.CouponRecord;

import de.elvano.mgmobile.db.CouponDatabase;
import de.elvano.mgmobile.db.tables.CountrySpecialtiesTable;
import de.elvano.mgmobile.db.tables.CouponTable;
import de.elvano.mgmobile.db.tables.OfflineCouponTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/**
 * The coupon database the repository writes to: stored coupons are updated in place, the offline
 * list pages the stored offline coupons, and specialty flags are stored by name.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponDaoTest {

    @Test
    public void storesUpdatesAndPagesCoupons() {
        // allowMainThreadQueries lets the DAO be called directly on the test thread.
        CouponDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CouponDatabase.class)
                .allowMainThreadQueries().build();
        CouponTableBase dao = db.couponDao();

        CouponTable coupon = new CouponTable();
        coupon.id = 101;
        coupon.title = "Trattoria";
        dao.upsertCoupons(coupon);
        coupon.title = "Trattoria Da Marco";
        // The second upsert reuses id 101, so it overwrites the first row's title rather than
        // adding a row.
        dao.upsertCoupons(coupon);
        assertEquals("Trattoria Da Marco", dao.getCouponById(101).title);

        OfflineCouponTable offline = new OfflineCouponTable();
        offline.id = 101;
        offline.title = "Trattoria Da Marco";
        offline.codeValue = "40998877665544";
        dao.insertOfflineCoupons(offline);
        // create() builds the paged source, and loadRange(0, 15) reads up to the first 15 rows;
        // with one offline coupon stored, one row comes back.
        List page = dao.queryAll().create().loadRange(0, 15);
        assertEquals(1, page.size());
        assertEquals("40998877665544", ((CouponRecord) page.get(0)).couponTable.codeValue);

        dao.insertCountrySpecialty(new CountrySpecialtiesTable("Italien"));
        dao.updateField("Italien", "<svg/>");
        assertEquals("<svg/>", dao.findMatching(Collections.singletonList("Italien")).get(0).code);
        db.close();
    }
}
