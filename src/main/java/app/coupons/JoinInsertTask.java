/*
 * Links one coupon to a list of keys through join rows, creating missing lookup rows first. Kind 0
 * handles specialty codes, and any other kind handles amenity names. For each key it looks up an
 * id, inserts a lookup row when none exists, and stores one join at the same index. All joins are
 * then inserted in one dao call.
 */
package app.coupons;

import android.util.Log;

import de.elvano.mgmobile.db.tables.AmenitiesTable;
import de.elvano.mgmobile.db.tables.CountrySpecialtiesTable;
import de.elvano.mgmobile.db.tables.CouponAmenitiesJoin;
import de.elvano.mgmobile.db.tables.CouponSpecialtiesJoin;

import api.repository.CouponViewModel;
import inject.InstanceProvider;

import java.util.List;

public final class JoinInsertTask implements Runnable
{
    public final int kind;
    public final CouponRepository repo;
    public final String[] keys;
    public final long couponId;

    public JoinInsertTask(CouponRepository repo, String[] keys, long couponId, int kind)
    {
        this.kind = kind;
        this.repo = repo;
        this.keys = keys;
        this.couponId = couponId;
    }

    @Override
    public final void run()
    {
        switch(kind)
        {
            default:
            {
                final CouponAmenitiesJoin[] joins = new CouponAmenitiesJoin[keys.length];
                CouponTableBase dao = repo.dao;
                long amenitiesId;

                for(int i = 0; i < keys.length; i++)
                {
                    // The count result is used directly as the amenity id; zero or less means none
                    // was found.
                    amenitiesId = dao.countByName(keys[i]);

                    if(amenitiesId <= 0)
                    {
                        List result = dao.insertAmenities(new AmenitiesTable(keys[i]));

                        // A failed insert logs and returns before any join is inserted, so a
                        // partly filled array is never written.
                        if(result == null || result.size() != 1)
                        {
                            Throwable throwable = new IllegalStateException();
                            Log.e(repo.tag, "insertCouponAmenitiesJoins: amenity ID was not found and could not be inserted ", throwable);
                            return;
                        }

                        // The single returned row id becomes the amenity id.
                        amenitiesId = (Long)result.get(0);
                    }

                    CouponAmenitiesJoin join = new CouponAmenitiesJoin(0);
                    join.couponId = couponId;
                    join.amenityId = amenitiesId;
                    joins[i] = join;
                }

                dao.insertCouponAmenities(joins);
                break;
            }

            case 0:
            {
                final CouponSpecialtiesJoin[] joins = new CouponSpecialtiesJoin[keys.length];
                CouponTableBase dao = repo.dao;
                long idResult;

                for(int i = 0; i < keys.length; i++)
                {
                    // Only an exact 0 counts as missing here, unlike the amenity branch. A missing
                    // key queues the same view-model task that ensureSpecialtyNames uses for empty
                    // codes. A new specialty row named by the key is then inserted, and its
                    // returned id is used.
                    if((idResult = dao.countByCode(keys[i])) == 0)
                    {
                        String name = keys[i];
                        CouponViewModel viewModel = (CouponViewModel)((InstanceProvider)repo.specialtyProvider).get();
                        viewModel.executor.execute(new androidx.fragment.app.f_2(viewModel, 6, name));
                        idResult = dao.insertCountrySpecialty(new CountrySpecialtiesTable(name));
                    }

                    CouponSpecialtiesJoin join = new CouponSpecialtiesJoin(0);
                    join.couponId = couponId;
                    join.specialtyId = idResult;
                    joins[i] = join;
                }

                // Every index was filled in the loop, so the array has no null gaps.
                dao.insertCouponSpecialties(joins);
                break;
            }
        }
    }
}
