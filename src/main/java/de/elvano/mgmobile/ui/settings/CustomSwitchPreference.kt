/*
 * A switch preference whose track is tinted with the app's primary colour while checked and
 * untinted while unchecked. Each bind searches the row's view tree for the switch, stores it,
 * tints it for its current state and installs a listener that re-tints on every change.
 */
package de.elvano.mgmobile.ui.settings

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.appcompat.widget.SwitchCompat
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreferenceCompat

import de.elvano.mgmobile.R

class CustomSwitchPreference : SwitchPreferenceCompat {

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr, 0)

    /**
     * Holds the switch found by the latest bind; until a bind finds one, tintTrack does nothing.
     */
    private var switchWidget: SwitchCompat? = null

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val root = holder.itemView as ViewGroup
        switchWidget = findSwitch(root)

        switchWidget?.let { sw ->
            // Initialer Tint basierend auf aktuellem Zustand
            tintTrack(sw.isChecked)

            // Listener für Tint-Änderung (ohne Super-Aufruf!)
            sw.setOnCheckedChangeListener { _, isChecked ->
                tintTrack(isChecked)
            }
        }
    }

    private fun tintTrack(isChecked: Boolean) {
        if (isChecked) {
            val tint = context.getColor(R.color.AppPrimaryColor)
            // MULTIPLY scales the track's own pixels by the colour, so the track keeps its shape
            // and shading.
            val filter = PorterDuffColorFilter(tint, PorterDuff.Mode.MULTIPLY)
            switchWidget?.trackDrawable?.colorFilter = filter
        } else {
            switchWidget?.trackDrawable?.colorFilter = null
        }
    }

    /**
     * Searches depth-first in child order and returns the first SwitchCompat found, or null if the
     * tree has none.
     */
    private fun findSwitch(group: ViewGroup): SwitchCompat? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is SwitchCompat) return child
            if (child is ViewGroup) {
                findSwitch(child)?.let { return it }
            }
        }
        return null
    }
}
