package de.elvano.mgmobile.ui.voteDialog

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The navigation arguments of the vote dialog: the coupon voted on, and whether the user has a
 * vote on it already (then the dialog offers to delete it).
 */
data class VoteDialogFragmentArgs(val disruptionid: Long, val field: Boolean = false) : NavArgs {

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putLong("disruptionid", disruptionid)
        bundle.putBoolean("field", field)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VoteDialogFragmentArgs {
            bundle.classLoader = VoteDialogFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("disruptionid")) {
                throw IllegalArgumentException("Required argument \"disruptionid\" is missing and does not have an android:defaultValue")
            }
            return VoteDialogFragmentArgs(bundle.getLong("disruptionid"), bundle.getBoolean("field", false))
        }
    }
}
