package app.coupons;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.e0_2;

import api.repository.CouponViewModel;
import app.settings.AppSettings;
import cache.DataCache;
import de.elvano.mgmobile.db.CouponDatabase;
import de.elvano.mgmobile.db.tables.CountrySpecialtiesTable;
import de.elvano.mgmobile.db.tables.ProgressiveOnBoardingTip;
import inject.InstanceProvider;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Holds the coupon dao, three providers and the executor; clean-ups are queued on the executor,
 * not run on the calling thread.
 */
public final class CouponRepository
{
    public final DataCache analyticsProvider;
    public final DataCache configProvider;
    public final DataCache specialtyProvider;
    public final CouponTableBase dao;
    public final ExecutorService executor;
    /**
     * The canonical class name serves as the log tag for the tasks in this package.
     */
    public final String tag = CouponRepository.class.getCanonicalName();
    public b0_2 pagedList;
    /**
     * The paged list of the user's bookings, built once by the booking summary.
     */
    public androidx.lifecycle.LiveData bookings;
    public d0_2 filterLiveData;
    /**
     * pendingLiveData starts null; filterLiveData is set back to null by CouponObserver kind 1.
     */
    public d0_2 pendingLiveData = null;

    /**
     * Constructor. Gets a handle to the coupon dao and initializes the
     * member variables.
     */
    public CouponRepository(CouponDatabase couponDb, DataCache prov1, DataCache prov2, DataCache prov3
    , ExecutorService executor)
    {
        // The second argument becomes specialtyProvider and the third configProvider, which is not
        // the order the fields are declared in.
        dao = couponDb.couponDao();
        analyticsProvider = prov1;
        specialtyProvider = prov2;
        configProvider = prov3;
        this.executor = executor;
    }

    /**
     * Checks if any specialty flags are missing, in which case it requests them.
     * @param clist the specialty list.
     */
    public final void ensureSpecialtyNames(List<CountrySpecialtiesTable> clist)
    {
        for(CountrySpecialtiesTable specialty : clist)
        {
            String flag = specialty.code;

            // Only null or empty flags are requested. Each missing flag queues its own request by
            // name, so a list with three missing flags queues three tasks.
            if(flag != null && !flag.isEmpty())
                continue;

            CouponViewModel viewModel = (CouponViewModel)((InstanceProvider)specialtyProvider).get();
            viewModel.executor.execute(new androidx.fragment.app.f_2(viewModel, 6, specialty.name));
        }
    }

    /**
     * Removes the stored payments, so that they load anew. Runs on the executor.
     */
    public final void refreshCoupons()
    {
        executor.execute(new DbRunnable(dao, 2));
    }

    /**
     * Removes the coupons whose validity has run out. Runs on the executor.
     */
    public final void syncCoupons()
    {
        executor.execute(new DbRunnable(dao, 1));
    }

    /**
     * Gets an Onboarding Helper tip to help new users get oriented.
     * @param tipName the name of the tip to get.
     * @return a b0_2 wrapping the resulting {@link ProgressiveOnBoardingTip}.
     */
    public final b0_2 getOnboardingTip(String tipName)
    {
        // With tips turned off in settings, an e0_2 holding a new tip of this name is returned and
        // the dao is not queried.
        if(((AppSettings)((InstanceProvider)configProvider).get()).showTips)
            return dao.queryByName(tipName);
        else
            return new e0_2(new ProgressiveOnBoardingTip(tipName));
    }
}
