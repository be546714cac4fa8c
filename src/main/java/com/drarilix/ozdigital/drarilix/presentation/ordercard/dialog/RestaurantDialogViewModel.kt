/*
 * Loads one restaurant for the dialog as soon as the view model is created and publishes it as UI
 * state. The city GUID comes from the current address, and the restaurant GUID comes from the
 * constructor. The domain model is then mapped to RestaurantDialogUi, and its HTML description is
 * converted into plain annotated text.
 */
package com.drarilix.ozdigital.drarilix.presentation.ordercard.dialog

import android.os.Build
import android.text.Html
import android.text.Spanned

import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import androidx.compose.ui.text.buildAnnotatedString
import androidx.core.text.HtmlCompat

import com.selmevo.core_api.models.city.RestaurantDomain
import com.selmevo.core_api.models.getOrThrow
import com.selmevo.core_api.models.launchWithError
import com.drarilix.ozdigital.drarilix.base.ui.BaseViewModel
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList.domain.RestaurantUseCase

import timber.log.Timber

class RestaurantDialogViewModel internal constructor(
    private val restaurantsUseCase: RestaurantUseCase,
    private val getAddressUseCase: GetAddressUseCase,
    private val restaurantGuid: String
) : BaseViewModel<RestaurantDialogState, RestaurantDialogEvent, RestaurantDialogEffect>(
    RestaurantDialogState()) {

    /**
     * Loading starts at construction, so the composable sees state change from null to the
     * restaurant without having to send any event.
     */
    init {
        getInitial()
    }

    /**
     * Any exception in this block, including one raised by getOrThrow, is passed to onError and
     * only logged, so the state stays null.
     */
    private fun getInitial() = viewModelScope.launchWithError(
        onError = { Timber.e(it) }
    ) {
        // If there is no address, nothing is posted and the dialog keeps its empty initial state.
        getAddressUseCase()?.let { address ->
            val restaurant = restaurantsUseCase(address.cityGuid, restaurantGuid)
                .getOrThrow()
            val uiRestaurant = restaurant.toUiRestaurant()
            postUiState {
                copy(selectedRestaurant = uiRestaurant)
            }
        }

    }

    override fun handleUiEvent(uiEvent: RestaurantDialogEvent) {
    }
    fun toAnnotatedStringFromHtml(string: String) : AnnotatedString {
        // FROM_HTML_MODE_LEGACY is used on both paths, so parsing matches on every API level and
        // HtmlCompat covers devices below N.
        val result: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY)
        } else {
            HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        // Calling toString on the Spanned keeps only its text, so bold, links and other HTML
        // styling do not carry into the AnnotatedString.
        return buildAnnotatedString { append(result.toString()) }
    }
    private fun RestaurantDomain.toUiRestaurant(): RestaurantDialogUi = RestaurantDialogUi(
        address = address,
        cords = cords,
        description = toAnnotatedStringFromHtml(description),
        image = image,
        restaurantGuid = restaurantGuid,
        title = title,
        workingTime = workingTime,
        waitingTime = waitingTime,
    )

}
