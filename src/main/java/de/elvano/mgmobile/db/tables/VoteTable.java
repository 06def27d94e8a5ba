package de.elvano.mgmobile.db.tables;

public class VoteTable {
    public long id;
    public float rating;
    /**
     * The columns of the vote table, named as the table adapters read and write them.
     */
    public long couponId;
    public float vote;

    /**
     * rating is a float compared with ==, so a NaN rating never compares equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof VoteTable)) {
            return false;
        }
        VoteTable voteTable = (VoteTable) obj;
        return voteTable.id == this.id && voteTable.rating == this.rating
                && voteTable.couponId == this.couponId && voteTable.vote == this.vote;
    }
}
