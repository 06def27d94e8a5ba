package main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map

/**
 * The activity's state that its screens share; for the map, whether the device position is known.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {
    val mapState: LiveData<MapState> = LocationRepository.location.map { MapState(showFab = it != null) }

    init {
        LocationRepository.requestLastLocation(application)
    }

    /** The map is to show the current position. */
    fun updateShowMapAtCurrentLocationState() {
        LocationRepository.showCurrentLocation()
    }
}
