package de.elvano.mgmobile.ui.voteDialog

/**
 * A vote to send: the coupon voted on and the stars given (0 deletes the vote).
 */
data class VotingData(val disruptionId: Long, val voteValue: Float)
