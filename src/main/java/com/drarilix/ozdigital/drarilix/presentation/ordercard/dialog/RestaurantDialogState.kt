/*
 * Holds the restaurant shown in the dialog, which is null until loading succeeds.
 */
package com.drarilix.ozdigital.drarilix.presentation.ordercard.dialog

import com.drarilix.ozdigital.drarilix.base.ui.BaseUiState

data class RestaurantDialogState(
    val selectedRestaurant: RestaurantDialogUi? = null
) : BaseUiState
