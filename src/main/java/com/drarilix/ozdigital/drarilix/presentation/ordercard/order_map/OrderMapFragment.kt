/*
 * Shows an order's delivery point and its courier's live position on a Yandex map inside a
 * fragment. `newInstance` packs the order GUID and delivery coordinates into arguments, `onCreate`
 * unpacks them, and the view model is built from that GUID. In `onViewCreated` the fragment
 * subscribes to the view model's courier location, places the delivery marker and camera, then
 * initializes the view model. The fragment keeps a reference to the courier marker so each update
 * swaps it, and two buttons recenter the camera on either point at zoom 15.
 */
package com.drarilix.ozdigital.drarilix.presentation.ordercard.order_map

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selmevo.core.extensions.addSystemBarsInsetToMargin
import com.selmevo.core.extensions.collectWhenViewCreated
import com.selmevo.core.extensions.setDarkModeIfEnabled
import com.selmevo.feature_delivery_map.model.MapLocationData
import com.selmevo.feature_order_card.models.courier.CourierCoordinatesPresentation
import com.selmevo.feature_order_card.viewmodels.OrderMapViewModel
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.FragmentOrderMapBinding
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.extensions.moveCamera
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.logo.Alignment
import com.yandex.mapkit.logo.HorizontalAlignment
import com.yandex.mapkit.logo.VerticalAlignment
import com.yandex.mapkit.map.MapObject
import com.yandex.runtime.ui_view.ViewProvider
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OrderMapFragment : Fragment(R.layout.fragment_order_map) {

    private val binding: FragmentOrderMapBinding by viewBinding(FragmentOrderMapBinding::bind)

    /**
     * Created lazily on first access in `onViewCreated`, so `orderGuid` has already been read from
     * the arguments in `onCreate` when it is passed as a parameter.
     */
    private val viewModel: OrderMapViewModel by viewModel { parametersOf(orderGuid) }
    private var orderGuid: String? = null
    private var orderLatitude: Double? = null
    private var orderLongitude: Double? = null

    /**
     * The one courier placemark currently on the map; kept so the next location update can remove
     * it before adding a new one.
     */
    private var courierMapObject: MapObject? = null

    /**
     * MapKit is started before the map view here, and `onStop` stops them in the reverse order.
     */
    override fun onStart() {
        super.onStart()
        MapKitFactory.getInstance().onStart()
        binding.mvOrderMap.onStart()
    }

    override fun onStop() {
        binding.mvOrderMap.onStop()
        MapKitFactory.getInstance().onStop()
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `Bundle.getDouble` returns 0.0 for a missing key, so the coordinates stay null only when
        // there are no arguments at all.
        arguments?.let {
            orderGuid = it.getString(ORDER_GUID_KEY)
            orderLatitude = it.getDouble(ORDER_DELIVERY_LATITUDE_KEY)
            orderLongitude = it.getDouble(ORDER_DELIVERY_LONGITUDE_KEY)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.addSystemBarsInsetToMargin()

        // Subscribed before `initialize()` runs, so updates triggered by initialization reach
        // `setCourierLocationPoint`.
        collectWhenViewCreated(viewModel.courierLocation) { courierPresentation ->
            setCourierLocationPoint(courierLocation = courierPresentation)
        }

        setupMap()
        viewModel.initialize()

        binding.btnClose.setOnClickListener {
            viewModel.handleBack()
        }

        binding.fabCourierPoint.setOnClickListener {
            moveToCourierPoint()
        }

        binding.fabDeliveryPoint.setOnClickListener {
            moveToDeliveryPoint()
        }
    }

    /**
     * Does nothing if the delivery coordinates are absent; otherwise centers on them at the same
     * zoom as the initial camera.
     */
    private fun moveToDeliveryPoint() {
        val latitude = orderLatitude
        val longitude = orderLongitude
        if (latitude == null || longitude == null) return

        val mapLocationData = MapLocationData(
            lat = latitude,
            lng = longitude,
            zoom = 15f
        )
        binding.mvOrderMap.moveCamera(mapLocationData)
    }

    /**
     * Reads the view model's latest courier coordinates on demand rather than the marker's
     * position; a missing location or missing coordinate makes the tap a no-op.
     */
    private fun moveToCourierPoint() {
        val currentCourierLocation = viewModel.currentCourierLocation
        val latitude = currentCourierLocation?.latitude
        val longitude = currentCourierLocation?.longitude

        if (latitude == null || longitude == null) return

        val mapLocationData = MapLocationData(
            lat = latitude,
            lng = longitude,
            zoom = 15f
        )
        binding.mvOrderMap.moveCamera(mapLocationData)
    }

    /**
     * The logo is aligned even without coordinates; dark mode, the delivery marker and the initial
     * camera are applied only when both coordinates exist.
     */
    private fun setupMap() {
        val latitude = orderLatitude
        val longitude = orderLongitude

        binding.mvOrderMap
            .map
            .logo
            .setAlignment(Alignment(HorizontalAlignment.LEFT, VerticalAlignment.BOTTOM))

        if (latitude == null || longitude == null) return

        binding
            .mvOrderMap
            .setDarkModeIfEnabled(requireContext())

        setDeliveryPoint()

        val mapLocationData = MapLocationData(
            lat = latitude,
            lng = longitude,
            zoom = 15f
        )

        binding.mvOrderMap.moveCamera(mapLocationData)
    }

    /**
     * Draws the marker from a plain `View` with the locator drawable as its background, wrapped in
     * a `ViewProvider` for the placemark.
     */
    private fun setDeliveryPoint() {
        val latitude = orderLatitude
        val longitude = orderLongitude

        if (latitude == null || longitude == null) return

        val view = View(requireContext()).apply {
            background = ContextCompat.getDrawable(requireContext(), R.drawable.ic_map_locator)
        }

        val point = Point(latitude, longitude)
        binding.mvOrderMap.map.mapObjects.addPlacemark(point, ViewProvider(view))
    }

    /**
     * A null location or coordinate returns early, leaving any previous courier marker where it
     * was.
     */
    private fun setCourierLocationPoint(courierLocation: CourierCoordinatesPresentation?) {
        val latitude = courierLocation?.latitude
        val longitude = courierLocation?.longitude

        val oldMapObject = courierMapObject

        if (latitude == null || longitude == null) return

        val view = View(requireContext()).apply {
            background = ContextCompat.getDrawable(requireContext(), R.drawable.ic_courier)
        }

        val point = Point(latitude, longitude)

        // The old marker is removed only after a valid new point is known, so the map never shows
        // two courier markers.
        oldMapObject?.let { binding.mvOrderMap.map.mapObjects.remove(it) }

        courierMapObject = binding.mvOrderMap.map.mapObjects.addPlacemark(point, ViewProvider(view))
    }

    companion object {
        private const val ORDER_GUID_KEY = "order_guid_key"
        private const val ORDER_DELIVERY_LATITUDE_KEY = "order_latitude_key"
        private const val ORDER_DELIVERY_LONGITUDE_KEY = "order_longitude_key"

        /**
         * Packs all three values under the same keys that `onCreate` reads back.
         */
        fun newInstance(
            orderGuid: String,
            orderLatitude: Double,
            orderLongitude: Double
        ) = OrderMapFragment().apply {
            val arguments = Bundle().apply {
                putString(ORDER_GUID_KEY, orderGuid)
                putDouble(ORDER_DELIVERY_LATITUDE_KEY, orderLatitude)
                putDouble(ORDER_DELIVERY_LONGITUDE_KEY, orderLongitude)
            }
            this.arguments = arguments
        }
    }
}
