package de.elvano.mgmobile.db.tables;

public class VoteTable {
    public long id;
    public float rating;

    /**
     * rating is a float compared with ==, so a NaN rating never compares equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof VoteTable)) {
            return false;
        }
        VoteTable voteTable = (VoteTable) obj;
        return voteTable.id == this.id && voteTable.rating == this.rating;
    }
}
