/*
 * Topping entry on an order card; every field defaults to null.
 */
package com.selmevo.core_api.models.ordercard

data class ToppingsCoreModel(
    val price:Double?=null,
    val productGuid:String?=null,
    val quant:Int?=null,
    val sum:Double?=null,
    val title:String?=null,

)
