/*
 * Carries one restaurant's address, location, image, texts and hours as an immutable value that
 * can be serialized and passed as a Parcelable.
 */
package com.selmevo.core_api.models.city

import android.os.Parcelable
import com.selmevo.core_api.models.geo.Coordinate
import com.selmevo.core_api.models.image.Image
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Location and image may be null, and waitingTime defaults to null, so serialized input may leave
 * it out.
 */
@Serializable
@Parcelize
data class RestaurantDomain(
    val address: String,
    val cords: Coordinate?,
    val description: String,
    val image: Image?,
    val restaurantGuid: String,
    val title: String,
    val workingTime: String,
    val waitingTime: String? = null
) : Parcelable
