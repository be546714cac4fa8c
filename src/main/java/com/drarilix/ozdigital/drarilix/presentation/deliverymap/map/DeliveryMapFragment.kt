/*
 * Shows a Yandex MapKit map where the user picks a delivery address or a pickup restaurant, and
 * renders each MapUiState the view model emits. onViewCreated sets up the map, creates the cluster
 * and polygon collections, wires the controls to view-model calls and collects uiState into
 * updateUI, which draws zone polygons, pickup pins and the address text. Camera gestures feed back
 * the other way: dragging the map puts the state into loading, and the centre point is sent to the
 * view model after a finished gesture. Map collections and placemark references belong to the
 * current view and are released in onDestroyView, while MapKit is started and stopped along with
 * the fragment.
 */
package com.drarilix.ozdigital.drarilix.presentation.deliverymap.map

import android.os.Build
import android.os.Bundle
import android.transition.ChangeClipBounds
import android.transition.TransitionManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selmevo.core.delegates.BundleExtractorDelegate
import com.selmevo.core.extensions.addBottomInsetAsMargin
import com.selmevo.core.extensions.addStatusBarInsetToTopMargin
import com.selmevo.core.extensions.collectWhenCreated
import com.selmevo.core.extensions.collectWhenStarted
import com.selmevo.core.extensions.color
import com.selmevo.core.extensions.containsDigit
import com.selmevo.core.extensions.isNotEmptyOrBlank
import com.selmevo.core.extensions.orientationMatchingSpacingDp
import com.selmevo.core.extensions.setDarkModeIfEnabled
import com.selmevo.core.extensions.setupLinear
import com.selmevo.core.ui.DecorationOrientation
import com.selmevo.core.ui.recycler.StandardListAdapter
import com.selmevo.core.ui.views.loading_button.LoadingButtonState
import com.selmevo.core.utils.SingleEventHandler
import com.selmevo.core_analytics.AnalyticsHelper
import com.selmevo.feature_delivery_map_impl.MapViewModelImpl
import com.selmevo.feature_delivery_map_impl.presentation.MapUiState
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.FragmentDeliveryMapBinding
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.extensions.cameraPositionFlow
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.extensions.moveCamera
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.LinearRing
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import com.yandex.mapkit.geometry.Polyline
import com.yandex.mapkit.geometry.PolylinePosition
import com.yandex.mapkit.geometry.geo.PolylineIndex
import com.yandex.mapkit.geometry.geo.PolylineUtils
import com.yandex.mapkit.logo.Alignment
import com.yandex.mapkit.logo.HorizontalAlignment
import com.yandex.mapkit.logo.Padding
import com.yandex.mapkit.logo.VerticalAlignment
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.Cluster
import com.yandex.mapkit.map.ClusterListener
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.ui_view.ViewProvider
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeliveryMapFragment :

    Fragment(R.layout.fragment_delivery_map) {

    private val binding by viewBinding(FragmentDeliveryMapBinding::bind)

    private val viewModel: MapViewModelImpl by viewModel()

    // Reads the flag from the arguments, defaulting to true when it is absent
    private val isFirstLaunch: Boolean by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(IS_FIRST_LAUNCH_KEY) ?: true
        if (value !is Boolean) {
            throw ClassCastException("Property $IS_FIRST_LAUNCH_KEY has different class type")
        }
        value
    }

    /**
     * Lazy and held by the fragment, so it outlives each view; onDestroyView detaches it from the
     * RecyclerView for that reason.
     */
    private val addressesAdapter by lazy {
        StandardListAdapter(myAddressMapItem(viewModel::setActiveAddress))
    }

    private val analyticsHelper: AnalyticsHelper by inject()

    /**
     * Created against the current view's map in onViewCreated and nulled in onDestroyView, so a
     * recreated view gets a fresh collection on its new map.
     */
    private var clusterizedCollection: ClusterizedPlacemarkCollection? = null

    private val singleEventHandler = SingleEventHandler(700L)

    private var polygonObjects: MapObjectCollection? = null

    /**
     * Guid whose pin currently has the highlighted drawable; updateUI compares it with the new
     * selection to decide whether to restyle the pins.
     */
    private var lastSelectedRestaurantId: String? = null

    /**
     * Pickup pins keyed by restaurantGuid, so the selection restyle can find a restaurant's pin
     * without searching the collection.
     */
    private val pickupPlacemarks = mutableMapOf<String, PlacemarkMapObject>()

    override fun onStart() {
        super.onStart()
        // MapKit is started before the map view here, and onStop reverses that order.
        MapKitFactory.getInstance().onStart()
        binding.mapview.onStart()
    }

    val clusterListener = object : ClusterListener {
        override fun onClusterAdded(cluster: Cluster) {
            // Each cluster is drawn as a text view showing how many placemarks it holds; the white
            // text colour is set only on API 23 and later, and the padding of 16 is in pixels.
            cluster.appearance.setView(
                ViewProvider(
                    AppCompatTextView(requireContext()).apply {
                        background = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_cluster_pick_up
                        )
                        text = cluster.placemarks.size.toString()
                        textSize = 14f
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            setTextColor(requireContext().getColor(R.color.white))
                        }
                        gravity = Gravity.CENTER
                        setPadding(16, 16, 16, 16)
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            setupMapView()
            // The null checks create each collection once per view; onDestroyView resets both to
            // null, so the next view adds new ones.
            if (clusterizedCollection == null) {
                clusterizedCollection =
                    mapview.map.mapObjects.addClusterizedPlacemarkCollection(clusterListener)
            }
            if (polygonObjects == null) polygonObjects = mapview.map.mapObjects.addCollection()
            label.addStatusBarInsetToTopMargin()
            root.addBottomInsetAsMargin()
            addressLabel.setOnClickListener {
                singleEventHandler.processEvent {
                    viewModel.openDetails()
                }
            }
            locationButton.setOnClickListener { viewModel.handleLocationClick() }
            switchGroup.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    // The delivery button maps to false and the pickup button to true, which is
                    // the isPickup flag that updateUI reads back.
                    R.id.delivery -> viewModel.setDeliveryType(false)
                    R.id.pickup -> viewModel.setDeliveryType(true)
                }
            }
            collectWhenStarted(viewModel.uiState) { state ->
                updateUI(state)
            }
            setupUI()
            analyticsHelper.sendEventMapEnter()
        }
    }

    private fun updateUI(state: MapUiState) = with(binding) {

        // Polygons are added only on states that ask for a refresh, and each ring becomes a
        // separate map object in polygonObjects.
        if (state.isPolygonRefresh) drawPolygons(state.mapZones.toPolygonList())

        // While the save button is loading, the mode-dependent block is skipped, so only the pin
        // layout and the button below are updated.
        if (state.buttonState != LoadingButtonState.Loading) {
            switchGroup.check(if (state.isPickup) R.id.pickup else R.id.delivery)
            pinLayout.isVisible = !state.isPickup
            rvAddresses.isInvisible = state.isPickup
            // The working-time label is shown only in pickup mode when the selected restaurant has
            // a working time.
            workingTime.isInvisible = !(state.isPickup && state.selectedRestaurant?.workingTime != null)
            if (state.isPickup) {
                if (state.isPinRefresh) {
                    // All restaurants from every pair are flattened into one list; entries without
                    // cords get no placemark and are not stored.
                    state.restauranstInfo.flatMap { it.second }.forEach {
                        val point = it.cords?.let { p -> Point(p.latitude, p.longitude) }
                        val isSelected = it == state.selectedRestaurant
                        val placemark = point?.let { p ->
                            clusterizedCollection?.addPlacemark(
                                p,
                                ViewProvider(
                                    AppCompatImageView(requireContext()).apply {
                                        // The drawable is chosen by equality with
                                        // state.selectedRestaurant, so a selected restaurant gets
                                        // ic_pick_up_unselected and the others get
                                        // ic_pick_up_selected.
                                        setImageResource(
                                            if (isSelected) R.drawable.ic_pick_up_unselected
                                            else R.drawable.ic_pick_up_selected
                                        )
                                    }
                                )
                            )
                        }
                        placemark?.addTapListener(circleMapObjectTapListener)
                        val restaurantGuid = it.restaurantGuid
                        if (placemark != null) {
                            pickupPlacemarks[restaurantGuid] = placemark
                        }
                    }
                    // Groups the pins with a cluster radius of 60.0 and a minimum zoom of 15,
                    // using the MapKit clusterPlacemarks parameters; clusters are drawn by
                    // clusterListener.
                    clusterizedCollection?.clusterPlacemarks(60.0, 15)
                }
                // Runs only when the selected guid changes, for example from "a" to "b": the pin
                // for "a" is switched back to ic_pick_up_selected, the pin for "b" gets
                // ic_pick_up_unselected, and "b" is stored for the next change. A guid with no
                // stored pin is skipped.
                if (state.selectedRestaurant?.restaurantGuid != lastSelectedRestaurantId) {
                    // Remove selected point style
                    lastSelectedRestaurantId?.let { selectedRestaurant ->
                        pickupPlacemarks[selectedRestaurant]?.setView(
                            ViewProvider(
                                AppCompatImageView(requireContext()).apply {
                                    setImageResource(R.drawable.ic_pick_up_selected)
                                }
                            )
                        )
                    }

                    // Set style for selected point
                    state.selectedRestaurant?.restaurantGuid?.let { selectedRestaurantId ->
                        pickupPlacemarks[selectedRestaurantId]?.setView(
                            ViewProvider(
                                AppCompatImageView(requireContext()).apply {
                                    setImageResource(R.drawable.ic_pick_up_unselected)
                                }
                            )
                        )
                    }
                    lastSelectedRestaurantId = state.selectedRestaurant?.restaurantGuid
                }
                workingTime.text = state.selectedRestaurant?.workingTime?.let {
                    getString(
                        R.string.label_restaurant_working_time,
                        it
                    )
                }
                // With no selected restaurant the label shows a prompt string and the hint colour.
                addressLabel.text = state.selectedRestaurant?.address
                    ?: getString(R.string.label_enter_restaurant)
                addressLabel.setTextColor(
                    color(
                        if (state.selectedRestaurant != null) R.color.textColor
                        else R.color.text_hint
                    )
                )
                state.location?.let { mapview.moveCamera(it) }
            } else {
                // Leaving pickup mode removes all pins and clusters from the map.
                clusterizedCollection?.clear()
                addressLabel.setTextColor(
                    color(
                        if (state.selectedAddress != null) R.color.textColor
                        else R.color.text_hint
                    )
                )
                // Joins only the non-blank parts with ", ". For street "Main", house "5" and block
                // "2" this gives "Main, 5, k2"; a block with no digit, such as "A", is used as is,
                // giving "Main, 5, A".
                val address = buildString {
                    if (state.selectedAddress?.street?.isNotEmptyOrBlank() == true) append(state.selectedAddress?.street)
                    if (state.selectedAddress?.house?.isNotEmptyOrBlank() == true) append(", ${state.selectedAddress?.house}")
                    if (state.selectedAddress?.block?.isNotEmptyOrBlank() == true) append(
                        ", ${
                            if (state.selectedAddress?.block?.containsDigit() == true) "k${state.selectedAddress?.block}" else state.selectedAddress?.block
                        }"
                    )
                }
                // A selected address with no usable parts, or no selected address, falls back to
                // the prompt string.
                addressLabel.text = address.ifEmpty { getString(R.string.label_enter_address) }
                addressesAdapter.setItems(state.profileAddresses)
                state.location?.let { mapview.moveCamera(it) }
            }
        }
        // Runs for every state, including loading ones, so the pin layout and save button always
        // reflect the latest state.
        pinLayout.updateState(state.deliveryPin)
        saveButton.updateState(state.buttonState)
        TransitionManager.beginDelayedTransition(
            root,
            ChangeClipBounds().apply { setInterpolator(FastOutSlowInInterpolator()) }
        )
    }

    /**
     * Sends the tapped point's coordinates to the view model and returns true, which tells MapKit
     * the tap was handled.
     */
    private val circleMapObjectTapListener = MapObjectTapListener { _, point ->
        viewModel.onPinTaped(point.latitude, point.longitude)
        true
    }

    private fun drawPolygons(pointList: List<List<Point>>) {
        pointList.forEach {
            drawPolygon(it)
        }
    }

    private fun drawPolygon(coordinates: List<Point>) {
        // Empty coordinate lists are skipped. Each polygon has only an outer ring with no holes,
        // and stroke and fill use the same colour.
        if (coordinates.isNotEmpty()) {
            val polygon = Polygon(LinearRing(coordinates), emptyList())
            val polygonMapObject = polygonObjects?.addPolygon(polygon)
            polygonMapObject?.strokeColor =
                ContextCompat.getColor(requireContext(), R.color.colorPolygon)
            polygonMapObject?.fillColor =
                ContextCompat.getColor(requireContext(), R.color.colorPolygon)
        }
    }

    /**
     * Both arguments must be non-null, because the !! operators throw NullPointerException
     * otherwise.
     */
    fun distanceBetweenPointsOnRoute(first: Point?, second: Point?): Float {
        val polylineIndex: PolylineIndex = PolylineUtils.createPolylineIndex(Polyline())
        val polylinePosition1: PolylinePosition =
            polylineIndex.closestPolylinePosition(
                first!!,
                PolylineIndex.Priority.CLOSEST_TO_RAW_POINT,
                1.0
            )
        val polylinePosition2: PolylinePosition =
            polylineIndex.closestPolylinePosition(
                second!!,
                PolylineIndex.Priority.CLOSEST_TO_RAW_POINT, 1.0
            )
        return PolylineUtils.distanceBetweenPolylinePositions(
            Polyline(),
            polylinePosition1,
            polylinePosition2
        )
    }

    private fun setupUI() = with(binding) {
        // Outside the first launch the screen can be closed and shows the saved-address list; on
        // first launch both are hidden. The save button calls saveAddress in both cases.
        if (!isFirstLaunch) {
            closeButton.isVisible = true
            closeButton.setOnClickListener {
                analyticsHelper.sendEventMapExit("exit_map")
                viewModel.openHome()
            }
            saveButton.updateButtonText(R.string.action_delivered_here)
            saveButton.setOnClickListener { viewModel.saveAddress() }
            setupAddressesMapRecycler()
        } else {
            closeButton.isGone = true
            rvAddresses.isGone = true
            saveButton.setOnClickListener { viewModel.saveAddress() }
        }
    }

    override fun onStop() {
        // Map view stopped before MapKit, mirroring onStart, with super.onStop last.
        binding.mapview.onStop()
        MapKitFactory.getInstance().onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // Clears the placemark references and map collections before super.onDestroyView, while
        // binding still points at this view; the adapter is detached because the lazy adapter
        // outlives the view.
        pickupPlacemarks.clear()
        polygonObjects?.clear()
        polygonObjects = null
        clusterizedCollection?.clear()
        clusterizedCollection = null
        binding.rvAddresses.adapter = null
        super.onDestroyView()
    }

    private fun setupMapView() = with(binding) {
        // The camera opens on the view model's selected coordinate at zoom 15 with no azimuth or
        // tilt.
        val startPoint = Point(viewModel.selectedCoordinate.latitude, viewModel.selectedCoordinate.longitude)
        mapview.setDarkModeIfEnabled(requireContext())
        mapview.map.move(
            CameraPosition(startPoint, 15.0f, 0.0f, 0.0f)
        )
        // Moves the map logo to the top-left corner, with a padding of 12 horizontally and 72
        // vertically.
        mapview.map.logo.setAlignment(Alignment(HorizontalAlignment.LEFT, VerticalAlignment.TOP))
        mapview.map.logo.setPadding(Padding(12, 72))
        // Only user gestures count. After a gesture finishes, the centre is sent once no further
        // finished gesture arrives for 1500 ms, so several quick drags report only the last
        // position.
        collectWhenCreated(
            mapview.cameraPositionFlow()
                .filter { it.source == CameraUpdateReason.GESTURES }
                .filter { it.finished }
                .debounce(1500)
        ) { viewModel.handleCoordinatesUpdate(it.point.latitude, it.point.longitude) }
        // Unfinished gesture updates mark the state as loading while the map moves;
        // distinctUntilChanged drops consecutive equal positions.
        collectWhenCreated(
            mapview.cameraPositionFlow()
                .filter { it.source == CameraUpdateReason.GESTURES }
                .filter { !it.finished }
                .distinctUntilChanged()
        ) { viewModel.setLoadingState() }
    }

    private fun setupAddressesMapRecycler() = binding.rvAddresses.apply {

        setupLinear(
            adapter = addressesAdapter,
            orientation = LinearLayoutManager.HORIZONTAL,
            reverse = false
        )

        // A spacing of 6 dp is drawn between items, except for negative adapter positions (items
        // no longer bound) and items whose view type is 1.
        orientationMatchingSpacingDp(
            spacingDp = 6,
            orientation = DecorationOrientation.HORIZONTAL,
            drawSpacing = { adapterPosition ->
                if (adapterPosition < 0) return@orientationMatchingSpacingDp false
                addressesAdapter.getItemViewType(adapterPosition) != 1
            }
        )
    }

    companion object {
        private const val IS_FIRST_LAUNCH_KEY = "IS_FIRST_LAUNCH_KEY"
        /**
         * The flag is stored under IS_FIRST_LAUNCH_KEY, where the isFirstLaunch delegate reads it
         * back.
         */
        fun newInstance(isFirstLaunch: Boolean) = DeliveryMapFragment().apply {
            arguments = bundleOf(IS_FIRST_LAUNCH_KEY to isFirstLaunch)
        }
    }
}
