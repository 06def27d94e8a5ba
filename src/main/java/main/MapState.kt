package main

/**
 * What the map screen shows of the main state: the button to the current position only while a
 * position is known.
 */
data class MapState(val showFab: Boolean)
