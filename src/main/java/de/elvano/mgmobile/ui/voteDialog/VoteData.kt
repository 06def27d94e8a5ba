package de.elvano.mgmobile.ui.voteDialog

/**
 * The user's vote on a coupon as the dialog shows it: whether there is one, and its stars.
 */
data class VoteData(val hasVoted: Boolean, val voteRating: Float) {
    companion object {
        private val NO_VOTE = VoteData(hasVoted = false, voteRating = 0f)

        /** No vote; sending its rating deletes the user's vote. */
        fun getNoVote(): VoteData = NO_VOTE
    }
}
