/*
 * Calls the dao's updateRange with the stored timestamp and a second value: the current time in
 * milliseconds when useCurrentTime is set, otherwise 0.
 */
package app.coupons;

public final class TimestampUpdateTask implements Runnable
{
    public final CouponRepository repo;
    public final boolean useCurrentTime;
    public final long timestamp;

    public TimestampUpdateTask(CouponRepository repo, boolean useCurrentTime, long timestamp)
    {
        this.repo = repo;
        this.useCurrentTime = useCurrentTime;
        this.timestamp = timestamp;
    }

    @Override
    public final void run()
    {
        long currentTime;

        // The time is read when run executes, not when the task is created.
        if(useCurrentTime)
            currentTime = System.currentTimeMillis();
        else
            currentTime = 0L;

        repo.dao.updateRange(timestamp, currentTime);
    }
}
