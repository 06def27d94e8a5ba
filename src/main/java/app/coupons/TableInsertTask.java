/*
 * Writes a list of rows into one coupon table through the repository's dao, with the kind choosing
 * the table: 0 payments, 1 offline coupons, 2 websites and 3 gallery images. All other kinds go to
 * the coupon upsert.
 */
package app.coupons;

import de.elvano.mgmobile.db.tables.CouponGalleryTable;
import de.elvano.mgmobile.db.tables.CouponTable;
import de.elvano.mgmobile.db.tables.CouponWebsiteTable;
import de.elvano.mgmobile.db.tables.OfflineCouponTable;
import de.elvano.mgmobile.db.tables.PaymentTable;

import java.util.List;

public final class TableInsertTask implements Runnable
{
    public final int kind;
    public final CouponRepository repo;
    public final List items;

    public TableInsertTask(CouponRepository repo, List items, int kind)
    {
        this.kind = kind;
        this.repo = repo;
        this.items = items;
    }

    @Override
    public final void run()
    {
        switch(kind)
        {
            // Any kind outside 0 to 3 stores coupon rows, inserting new ones and updating the others.
            default:
                // toArray with a zero-length typed array returns an array of that element type
                // sized to the list. Every item must be of that type, or the copy throws
                // ArrayStoreException.
                repo.dao.upsertCoupons((CouponTable[])items.toArray(new CouponTable[0]));
                break;

            case 0:
                repo.dao.insertPayments((PaymentTable[])items.toArray(new PaymentTable[0]));
                break;

            case 1:
                repo.dao.insertOfflineCoupons((OfflineCouponTable[])items.toArray(new OfflineCouponTable[0]));
                break;

            case 2:
                repo.dao.insertCouponWebsites((CouponWebsiteTable[])items.toArray(new CouponWebsiteTable[0]));
                break;

            case 3:
                repo.dao.insertCouponGallery((CouponGalleryTable[])items.toArray(new CouponGalleryTable[0]));
                break;
        }
    }
}
