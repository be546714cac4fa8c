/*
 * Holds one topping line of an order-history response for kotlinx.serialization; each field is
 * nullable and becomes null when its key is absent.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory

import kotlinx.serialization.Serializable

@Serializable
data class OrderToppingHistoryResponse (

        val price    : Double? = null,
        val product_guid  : String? = null,
        val quant    : Int? = null,
        val sum      : Double? = null,
        val title    : String? = null,

        )
