/*
 * Stores one rating as a new VoteTable row through the repository's dao. Only the coupon id and
 * the vote value are filled; every other field keeps its default.
 */
package app.coupons;

import de.elvano.mgmobile.db.tables.VoteTable;

public final class VoteInsertTask implements Runnable
{
    public final CouponRepository repo;
    public final long couponId;
    public final float rating;

    public VoteInsertTask(CouponRepository repo, long couponId, float rating)
    {
        this.repo = repo;
        this.couponId = couponId;
        this.rating = rating;
    }

    @Override
    public final void run()
    {
        VoteTable vote = new VoteTable();
        vote.couponId = couponId;
        vote.vote = rating;
        repo.dao.insertVote(vote);
    }
}
