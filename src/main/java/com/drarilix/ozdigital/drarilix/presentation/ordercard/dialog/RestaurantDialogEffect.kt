/*
 * Sealed marker for one-off UI effects of the restaurant dialog.
 */
package com.drarilix.ozdigital.drarilix.presentation.ordercard.dialog

import com.drarilix.ozdigital.drarilix.base.ui.BaseUiEffect

sealed interface RestaurantDialogEffect : BaseUiEffect
