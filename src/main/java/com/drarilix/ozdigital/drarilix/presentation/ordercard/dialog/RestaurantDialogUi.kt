/*
 * Describes the display-ready data for one restaurant, with an HTML description already turned
 * into an AnnotatedString and optional coordinates, image and waiting time.
 */
package com.drarilix.ozdigital.drarilix.presentation.ordercard.dialog

import androidx.compose.ui.text.AnnotatedString

import com.selmevo.core_api.models.geo.Coordinate
import com.selmevo.core_api.models.image.Image

data class RestaurantDialogUi(
    val address: String,
    val cords: Coordinate?,
    val description: AnnotatedString,
    val image: Image?,
    val restaurantGuid: String,
    val title: String,
    val workingTime: String,
    val waitingTime: String?=null
)
