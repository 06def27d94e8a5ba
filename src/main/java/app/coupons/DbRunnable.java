package app.coupons;

/**
 * Runs one transaction step on the dao, chosen by kind: 0 closes, 1 begins, 2 marks successful,
 * anything else ends.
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
                dao.closeDatabase();
                break;

            case 1:
                dao.beginTransaction();
                break;

            case 2:
                dao.markSuccessful();
                break;

            default:
                dao.endTransaction();
                break;
        }
    }
}
