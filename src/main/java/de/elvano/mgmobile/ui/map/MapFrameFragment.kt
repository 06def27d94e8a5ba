/*
 * Hosts a map fragment with a position button and a label button, and keeps them in step with two
 * view models. Each mapState emission from the activity-scoped MainViewModel enables and shows or
 * hides the position button, then re-subscribes to MapViewModel's label and camera streams. When
 * the map finishes loading, onMapReady hands the GoogleMap and createMarkerIcon to MapViewModel
 * and asks it to load markers. Camera updates are animated on the stored map, so one must not
 * arrive before onMapReady has set googleMap.
 */
package de.elvano.mgmobile.ui.map

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton

import dagger.hilt.android.AndroidEntryPoint

import de.elvano.mgmobile.R
import de.elvano.mgmobile.databinding.FragmentMapFrameBinding

import java.util.ArrayList

import main.MainViewModel

import util.setActive

/**
 * Static layout for using the GoogleMap.
 * It consists of a FloatingActionButton for the showCurrentPositionButton.
 * Furthermore it observes the mapViewModel, since the button, labelView and camera are compute in the viewModel.
 */
@AndroidEntryPoint
class MapFrameFragment : Fragment(), OnMapReadyCallback {
    /**
     * Set only in onMapReady; reading it earlier, as changeCameraPosition does, throws because it
     * is lateinit.
     */
    private lateinit var googleMap: GoogleMap
    /**
     * Scoped to this fragment, while mainViewModel is scoped to the activity and so shared with
     * its other fragments.
     */
    private val mapViewModel: MapViewModel by viewModels()


    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentMapFrameBinding.inflate(inflater, container, false)
        val coordinatorLayout = binding.root

        val showCurrentPositionFab: FloatingActionButton = binding.showCurrentPositionButton
        val labelView: ExtendedFloatingActionButton = binding.labelView

        // The nullable cast means a missing R.id.map child only skips getMapAsync instead of
        // crashing.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?

        val mainViewModel = activityViewModels<MainViewModel>().value

        mainViewModel.mapState.observe(viewLifecycleOwner) {
            showCurrentPositionFab.isEnabled = it.showFab
            if (it.showFab) {
                showCurrentPositionFab.show()
            } else {
                showCurrentPositionFab.hide()
            }
            // removeObservers clears every observer this owner holds on the LiveData, so repeated
            // mapState emissions leave exactly one label observer and one camera observer instead
            // of stacking them.
            mapViewModel.mapLabel.removeObservers(viewLifecycleOwner) //TODO richtig?
            mapViewModel.mapLabel.observe(viewLifecycleOwner) {
                labelView.text = it
                // Any non-empty text shows the label; an empty string hides it.
                if (!it.isEmpty()) {
                    labelView.show()
                } else {
                    labelView.hide()
                }
            }
            mapViewModel.cameraPosition.removeObservers(viewLifecycleOwner)
            mapViewModel.cameraPosition.observe(viewLifecycleOwner, MainReusedEventObserver {
                changeCameraPosition(it)
            })
        }

        mapFragment?.getMapAsync(this)

        setActive(showCurrentPositionFab, true)

        showCurrentPositionFab.setOnClickListener {
            mainViewModel.updateShowMapAtCurrentLocationState()
        }

        // Clearing here is only local: mapLabel keeps its value, and a later emission shows the
        // label again.
        labelView.setOnClickListener {
            labelView.text = ""
            labelView.hide()
        }

        return coordinatorLayout
    }

    /**
     * Creates a BitmapDescriptor from an Id list by drawing the drawables side by side.
     * Falls back to the default marker if there is no first drawable.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun createMarkerIcon(bitmapList: IntArray): BitmapDescriptor? {
        // Missing resources are not filtered out; a null entry still takes a slot in the row.
        val drawableList = ArrayList<Drawable?>()
        for (bId in bitmapList) {
            drawableList.add(resources.getDrawable(bId, null))
        }
        // An empty id array or a null first drawable gives the default marker instead of a bitmap.
        return if (drawableList.isEmpty() || drawableList[0] == null) {
            BitmapDescriptorFactory.defaultMarker()
        } else {
            // Every slot uses the first drawable's size, e.g. three ids whose first drawable is
            // 48x64 give a 144x64 bitmap.
            val bitmapWidth =
                if (drawableList[0]?.intrinsicWidth != null) drawableList[0]!!.intrinsicWidth else 1
            val bitmapHeight =
                if (drawableList[0]?.intrinsicHeight != null) drawableList[0]!!.intrinsicHeight else 1
            val bitmap =
                Bitmap.createBitmap(
                    bitmapWidth * drawableList.size,
                    bitmapHeight,
                    Bitmap.Config.ARGB_8888
                )
            val canvas = Canvas(bitmap)
            for (d in bitmapList.indices) {
                // Slot d spans x from d*w to (d+1)*w, where w is the first drawable's intrinsic
                // width, so the icons line up edge to edge.
                drawableList[d]?.setBounds(
                    bitmapWidth * d,
                    0,
                    bitmapWidth * (d + 1),
                    canvas.height
                )
                // A null drawable draws nothing, so its slot stays transparent in the fresh
                // ARGB_8888 bitmap.
                drawableList[d]?.draw(canvas)
            }
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }


    /**
     * Called once the map fragment's map is ready; the map and the icon builder are handed to
     * MapViewModel before loadMarker is called.
     */
    override fun onMapReady(googleMap: GoogleMap) { //TODO initialisierung verbessern
        this.googleMap = googleMap
        mapViewModel.updateMap(googleMap, this::createMarkerIcon)
        mapViewModel.loadMarker()
    }


    /**
     * Sets the cameraPosition for the googleMap
     */
    private fun changeCameraPosition(cameraPositionUpdate: CameraUpdate) {
        // Animates smoothly instead of jumping to the new position.
        googleMap.animateCamera(cameraPositionUpdate)
    }

}
