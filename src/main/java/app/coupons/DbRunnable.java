package app.coupons;

/**
 * Runs one clean-up on the dao, chosen by kind: 0 removes the onboarding tips, 1 the outdated
 * coupons, 2 the payments, anything else every coupon.
 */
public final class DbRunnable implements Runnable
{
    public final int kind;
    public final CouponTableBase dao;

    public DbRunnable(CouponTableBase dao, int kind)
    {
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public final void run()
    {
        switch(kind)
        {
            case 0:
                dao.deleteTips();
                break;

            case 1:
                dao.deleteOutdatedCoupons();
                break;

            case 2:
                dao.deletePayments();
                break;

            default:
                dao.deleteAllCoupons();
                break;
        }
    }
}
