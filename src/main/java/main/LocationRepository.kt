package main

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng

/**
 * The device position known last, and the requests to show the map there.
 */
object LocationRepository {
    /** Null until a position is known. */
    val location = MutableLiveData<LatLng?>(null)

    val showRequests = MutableLiveData<ReusedEvent<LatLng>>()

    /**
     * Asks the location service for the last known position, if the app may read it.
     */
    fun requestLastLocation(context: Context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        LocationServices.getFusedLocationProviderClient(context).lastLocation.addOnSuccessListener { position ->
            if (position != null) {
                location.value = LatLng(position.latitude, position.longitude)
            }
        }
    }

    /** Asks the map to show the known position; does nothing while none is known. */
    fun showCurrentLocation() {
        location.value?.let { showRequests.value = ReusedEvent(it) }
    }
}
