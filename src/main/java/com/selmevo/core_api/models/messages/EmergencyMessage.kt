/*
 * Holds an emergency message with an optional Image, which must also be serializable both ways to
 * nest.
 */
package com.selmevo.core_api.models.messages

import com.selmevo.core_api.models.image.Image
import kotlinx.serialization.Serializable

@Serializable
data class EmergencyMessage(
    val title: String,
    val content: String,
    val messageGuid: String,
    val image: Image?
) : java.io.Serializable
