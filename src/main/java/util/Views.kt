@file:JvmName("Views")

package util

import android.view.View

/**
 * Marks the view as active (its activated state), which its state drawables show.
 */
fun setActive(view: View, active: Boolean) {
    view.isActivated = active
}
