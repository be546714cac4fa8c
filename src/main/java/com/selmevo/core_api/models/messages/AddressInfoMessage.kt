/*
 * Holds address message data, without the serialization its sibling models have.
 */
package com.selmevo.core_api.models.messages

data class AddressInfoMessage(
    val title: String,
    val content: String,
    val messageGuid: String,
    val timeVisible: TimeVisible
)
