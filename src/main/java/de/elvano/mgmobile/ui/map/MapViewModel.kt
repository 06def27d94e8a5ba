package de.elvano.mgmobile.ui.map

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import de.elvano.mgmobile.MapViewActivity
import de.elvano.mgmobile.api.jsonObjects.JsonCoupon
import de.elvano.mgmobile.api.jsonObjects.JsonCouponGetList
import com.google.gson.JsonParseException
import http.HttpRequest
import http.RequestParams
import main.LocationRepository
import main.ReusedEvent
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import util.AppGson
import util.ServerUrl
import java.io.IOException

/**
 * The map's content: a marker for each coupon with a position (coupon/getlist), the label of the
 * marker tapped last, and where the camera is to go.
 */
class MapViewModel(application: Application) : AndroidViewModel(application) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val cameraEvents = MediatorLiveData<ReusedEvent<CameraUpdate>>()
    private var googleMap: GoogleMap? = null
    private var iconFactory: (IntArray) -> BitmapDescriptor? = { null }

    /** The title of the marker tapped last; empty when none is. */
    val mapLabel = MutableLiveData("")

    val cameraPosition: LiveData<ReusedEvent<CameraUpdate>> = cameraEvents

    init {
        cameraEvents.addSource(LocationRepository.showRequests) { event ->
            event.getContentIfNotHandled()?.let { cameraEvents.value = ReusedEvent(CameraUpdateFactory.newLatLngZoom(it, 14f)) }
        }
    }

    /**
     * Takes the map to draw on, and how to build a marker icon from drawable ids.
     */
    fun updateMap(map: GoogleMap, iconFactory: (IntArray) -> BitmapDescriptor?) {
        googleMap = map
        this.iconFactory = iconFactory
        map.setOnMarkerClickListener { marker ->
            mapLabel.value = marker.title ?: ""
            false
        }
        map.setOnMapClickListener { mapLabel.value = "" }
    }

    /** Loads the coupons and puts their markers on the map. */
    fun loadMarker() {
        val url = ServerUrl.of(getApplication()) + "api4?action=coupon&function=getlist"
        HttpRequest(RequestParams().put("out", "mobile"), url).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.use { it.body?.string() } ?: return
                val coupons = try {
                    AppGson.gson.fromJson(body, JsonCouponGetList::class.java)?.mData?.mCoupons
                } catch (e: JsonParseException) {
                    null
                } ?: return
                mainHandler.post { showMarkers(coupons) }
            }
        })
    }

    /**
     * One marker per coupon with a position, its pin by the coupon's branch as on the older map
     * screen; the camera then takes in all of them.
     */
    private fun showMarkers(coupons: List<JsonCoupon>) {
        val map = googleMap ?: return
        val bounds = LatLngBounds.Builder()
        var any = false
        for (coupon in coupons) {
            if (coupon.mLat == 0.0 || coupon.mLong == 0.0) {
                continue
            }
            val position = LatLng(coupon.mLat, coupon.mLong)
            // Branch 9 and above falls back to pin 5, negative values to entry 0 (no pin of its own).
            val branch = when {
                coupon.mCurrentSector >= 9 -> 5
                coupon.mCurrentSector < 0 -> 0
                else -> coupon.mCurrentSector
            }
            val pinId = MapViewActivity.pinIds[branch]
            val icon = iconFactory(if (pinId != 0) intArrayOf(pinId) else IntArray(0))
            map.addMarker(MarkerOptions().position(position).title(coupon.mName).icon(icon))
            bounds.include(position)
            any = true
        }
        if (any) {
            cameraEvents.value = ReusedEvent(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50))
        }
    }
}
