/*
 * Shows a map on which the user picks an address by moving the camera with gestures, and reflects
 * the resulting lookup state on screen. Settled gesture moves send their centre coordinates to the
 * view model. Each AddAddressMapState it emits then drives, in order, the camera, the address
 * label, the save button and the pin. Delivery-zone polygons from mapZonesFlow are drawn into a
 * single MapObjectCollection created with the view. MapKit and the map view are started in onStart
 * and stopped in onStop in the reverse order.
 */
package com.drarilix.ozdigital.drarilix.presentation.profile.my_addresses.add_address.map

import android.os.Bundle
import android.transition.ChangeClipBounds
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selmevo.core.extensions.addBottomInsetAsMargin
import com.selmevo.core.extensions.addStatusBarInsetToTopMargin
import com.selmevo.core.extensions.collectWhenViewCreated
import com.selmevo.core.extensions.color
import com.selmevo.core.extensions.getString
import com.selmevo.core.extensions.launchWhenStarted
import com.selmevo.core.extensions.setDarkModeIfEnabled
import com.selmevo.core.extensions.toast
import com.selmevo.core.ui.views.loading_button.LoadingButtonState
import com.selmevo.core_api.models.geo.Address
import com.selmevo.core_api.models.geo.AddressState
import com.selmevo.core_api.models.geo.Coordinate
import com.selmevo.feature_delivery_map.model.DeliveryTimeExceptions
import com.selmevo.feature_delivery_map.model.DeliveryTimeState
import com.selmevo.feature_delivery_map.model.MapLocationData
import com.selmevo.feature_user.model.my_addresses.add_address_map.AddAddressMapState
import com.selmevo.feature_user.viewmodels.AddAddressMapViewModel
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.FragmentAddAddressMapBinding
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.extensions.cameraPositionFlow
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.extensions.moveCamera
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.LinearRing
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import com.yandex.mapkit.logo.Alignment
import com.yandex.mapkit.logo.HorizontalAlignment
import com.yandex.mapkit.logo.VerticalAlignment
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.MapObjectCollection
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.net.UnknownHostException

class AddAddressMapFragment : Fragment(R.layout.fragment_add_address_map) {

  private val binding by viewBinding(FragmentAddAddressMapBinding::bind)
  /**
   * Resolved through Koin.
   */
  private val viewModel by viewModel<AddAddressMapViewModel>()

  /**
   * Created in onViewCreated; while it is still null, drawPolygon returns without drawing
   * anything.
   */
  private var mapObjects: MapObjectCollection? = null

  /**
   * MapKit is started before the map view so that the view starts against a running MapKit
   * instance.
   */
  override fun onStart() {
    super.onStart()
    setupMap()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    mapObjects = binding.mapview.map.mapObjects.addCollection()
    setupMapView()

    // initialize is called from launchWhenStarted rather than directly, so the view model is only
    // asked to load after the fragment has started.
    launchWhenStarted {
      viewModel.initialize()
    }

    binding.label.addStatusBarInsetToTopMargin()
    binding.root.addBottomInsetAsMargin()
    binding.closeButton.setOnClickListener { viewModel.handleBack() }
    binding.locationButton.setOnClickListener { viewModel.handleLocationClick() }
    binding.saveButton.setOnClickListener { viewModel.openDetails() }
    binding.addressLabel.setOnClickListener { viewModel.openDetails() }

    collectWhenViewCreated(viewModel.addressState) { state ->
      reduceAddressState(state)
    }

    collectWhenViewCreated(viewModel.mapZonesFlow) { polygonList ->
      drawPolygons(pointList = polygonList.toPolygonList())
    }

    binding.mapview.setDarkModeIfEnabled(requireContext())
  }

  /**
   * The order is fixed: camera first, then label, then button and pin, all derived from the same
   * state value.
   */
  private fun reduceAddressState(state: AddAddressMapState) {
    updateCameraPosition(state)
    updateDeliveryAddress(state)
    binding.saveButton.updateState(state.toButtonState())
    binding.pinLayout.updateState(state.toPinState())
  }

  /**
   * Error and Empty both only show a toast, and Loading leaves the camera where it is. Success
   * centres on the geocoded coordinates, or on the requested ones when addressDetails is missing,
   * at zoom 17, which is closer than the zoom of 15 used when the saved position is restored.
   */
  private fun updateCameraPosition(state: AddAddressMapState) {
    when (state) {
      is AddAddressMapState.Error -> showErrorLocationMessage()
      AddAddressMapState.Empty -> showErrorLocationMessage()
      is AddAddressMapState.Loading -> {}
      is AddAddressMapState.Success -> {
        val coordinates = state.address.addressDetails?.coordinates ?: state.requestCoordinates
        binding.mapview.moveCamera(
          MapLocationData(
            lat = coordinates.latitude,
            lng = coordinates.longitude,
            zoom = 17f
          )
        )
      }
    }
  }

  /**
   * The delayed transition must begin before the label text changes, so that ChangeClipBounds can
   * animate the label's change in size.
   */
  private fun updateDeliveryAddress(state: AddAddressMapState) {
    val root = binding.root as ViewGroup
    val transition = ChangeClipBounds().apply {
      interpolator = FastOutSlowInInterpolator()
    }
    TransitionManager.beginDelayedTransition(root, transition)
    binding.addressLabel.text = when (state) {
      is AddAddressMapState.Error -> binding.addressLabel.getString(R.string.label_address_error)
      is AddAddressMapState.Loading -> binding.addressLabel.getString(R.string.label_enter_address)
      AddAddressMapState.Empty -> binding.addressLabel.getString(R.string.label_address_error)
      is AddAddressMapState.Success -> state.address.title
    }
    val textColor = when (state) {
      is AddAddressMapState.Error -> R.color.text_hint
      is AddAddressMapState.Loading -> R.color.text_hint
      AddAddressMapState.Empty -> R.color.text_hint
      is AddAddressMapState.Success -> R.color.textColor
    }.let { binding.addressLabel.color(it) }
    binding.addressLabel.setTextColor(textColor)
  }

  /**
   * The map view and then MapKit are stopped before super.onStop, in the reverse of the order used
   * in setupMap.
   */
  override fun onStop() {
    binding.mapview.onStop()
    MapKitFactory.getInstance().onStop()
    super.onStop()
  }

  private fun setupMap() {
    MapKitFactory.getInstance().onStart()
    binding.mapview.onStart()
  }

  /**
   * Only a Success whose address passes isValid enables the button. Every other state, including
   * Success with an invalid address, maps to Error.
   */
  private fun AddAddressMapState.toButtonState(): LoadingButtonState = when (this) {
    is AddAddressMapState.Error -> LoadingButtonState.Error()
    is AddAddressMapState.Loading -> LoadingButtonState.Loading
    is AddAddressMapState.Success -> when (address.isValid()) {
      true -> LoadingButtonState.Valid
      false -> LoadingButtonState.Error()
    }
    AddAddressMapState.Empty -> LoadingButtonState.Error()
  }

  /**
   * An UnknownHostException becomes an internet error. Any other error carries its message, and
   * that message is null when the error itself is null.
   */
  private fun AddAddressMapState.toPinState(): DeliveryTimeState = when (this) {
    is AddAddressMapState.Empty -> DeliveryTimeState.OutOfZone
    is AddAddressMapState.Loading -> DeliveryTimeState.Loading
    is AddAddressMapState.Success -> address.toDeliveryTimeState()
    is AddAddressMapState.Error -> when (error) {
      is UnknownHostException -> DeliveryTimeState.Error(
        exception = DeliveryTimeExceptions.InternetExceptions
      )
      else -> DeliveryTimeState.Error(
        exception = DeliveryTimeExceptions.AddressException(
          errorMessage = error?.message
        )
      )
    }
  }

  /**
   * A VALID address goes on to checkIsValid. INVALID_DELIVERY_TIME shows the restaurant opening
   * time, which is null if there is no restaurant info. Every other state counts as outside the
   * delivery zone.
   */
  private fun Address.toDeliveryTimeState(): DeliveryTimeState = when (addressState) {
    AddressState.VALID -> checkIsValid()
    AddressState.INVALID_DELIVERY_TIME -> {
      DeliveryTimeState.InvalidTimeMessage(
        invalidTimeMessage = addressRestaurantInfo?.openingTime
      )
    }
    else -> DeliveryTimeState.OutOfZone
  }

  /**
   * Fills in missing values with the default. For example, a VALID address with null
   * addressRestaurantInfo gives ValidZone with deliveryTime 60 and deliveryTimeDefer 60.
   */
  private fun Address.checkIsValid(): DeliveryTimeState = when (addressState) {
    AddressState.VALID -> DeliveryTimeState.ValidZone(
      deliveryTime = addressRestaurantInfo?.deliveryTime ?: defaultDeliveryTime,
      deliveryTimeDefer = addressRestaurantInfo?.deliveryTimeDefer ?: defaultDeliveryTime
    )
    else -> DeliveryTimeState.OutOfZone
  }

  /**
   * The saved camera position is restored only when both the latitude and the longitude are
   * non-null. Otherwise the map keeps its own starting position.
   */
  private fun setupMapView() {
    val latitude = viewModel.SAVED_LATITUDE
    val longitude = viewModel.SAVED_LONGITUDE
    // Both collectors read the camera flow but ignore moves not caused by gestures. Because of the
    // debounce, two finished gesture updates one second apart trigger only one lookup, for the
    // second position, once 1500 ms pass with no newer update.
    binding.mapview.apply {
      if (latitude != null && longitude != null) {
        map.move(
          CameraPosition(
            Point(latitude, longitude),
            15f,
            0f,
            0f
          )
        )
      }

      map.logo.setAlignment(Alignment(HorizontalAlignment.LEFT, VerticalAlignment.BOTTOM))

      // Look up the address once a user-driven camera move has settled
      collectWhenViewCreated(
        cameraPositionFlow()
          .filter { it.source == CameraUpdateReason.GESTURES }
          .filter { it.finished }
          .debounce(1500L)
      ) { update ->
        viewModel.handleCoordinatesUpdate(update.point.latitude, update.point.longitude)
      }

      // Notify the view model while the user is still dragging the map
      collectWhenViewCreated(
        cameraPositionFlow()
          .filter { it.source == CameraUpdateReason.GESTURES }
          .filter { !it.finished }
          .distinctUntilChanged()
      ) {
        // Because of distinctUntilChanged, repeated identical in-progress updates produce only one
        // call.
        viewModel.handleStartCoordinatesUpdate()
      }
    }
  }

  /**
   * Each inner list becomes its own polygon, and all of them are added to the same collection.
   */
  private fun drawPolygons(pointList: List<List<Point>>) {
    pointList.forEach { polygonPoints ->
      drawPolygon(polygonPoints)
    }
  }

  private fun drawPolygon(coordinates: List<Point>) {
    // An empty point list is skipped rather than turned into an empty ring.
    if (coordinates.isEmpty()) return
    // Uses the points as the outer ring with no holes. It returns early if the collection is not
    // yet created.
    val polygon = mapObjects
      ?.addPolygon(
        Polygon(
          LinearRing(coordinates),
          emptyList()
        )
      ) ?: return

    // The stroke and the fill use the same colour resource.
    polygon.strokeColor = ContextCompat.getColor(requireContext(), R.color.colorPolygon)
    polygon.fillColor = ContextCompat.getColor(requireContext(), R.color.colorPolygon)
  }

  /**
   * Converts each Coordinate into a Point with the same latitude and longitude, keeping the
   * nesting of one inner list per polygon.
   */
  private fun List<List<Coordinate>>.toPolygonList(): List<List<Point>> =
    map { polygonCoordinates ->
      polygonCoordinates.map { point -> Point(point.latitude, point.longitude) }
    }

  private fun showErrorLocationMessage() {
    toast(getString(R.string.error_determine_location))
  }

  companion object {
    /**
     * Used for both deliveryTime and deliveryTimeDefer when the address has no restaurant info.
     */
    private const val defaultDeliveryTime = 60

    /**
     * Takes no arguments, so the fragment carries no arguments bundle.
     */
    fun newInstance(): AddAddressMapFragment =
      AddAddressMapFragment()
  }
}
