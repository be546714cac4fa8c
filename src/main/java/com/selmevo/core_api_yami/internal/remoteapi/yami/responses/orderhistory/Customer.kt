/*
 * Serializable customer record whose four nullable fields become null when their keys are absent.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory

import kotlinx.serialization.Serializable

@Serializable
internal data class Customer(
    val email: String? = null,
    val guid: String? = null,
    val name: String? = null,
    val phone: String? = null
)
