/*
 * Sealed marker for UI events of the restaurant dialog.
 */
package com.drarilix.ozdigital.drarilix.presentation.ordercard.dialog

import com.drarilix.ozdigital.drarilix.base.ui.BaseUiEvent

sealed interface RestaurantDialogEvent : BaseUiEvent
