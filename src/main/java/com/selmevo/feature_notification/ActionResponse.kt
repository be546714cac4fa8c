package com.selmevo.feature_notification

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ActionResponse() : java.io.Serializable {
    /**
     * Serial names equal the constant names, so the serialized value and the getByName input share
     * one spelling.
     */
    @SerialName("UNKNOWNS")
    UNKNOWNS,
    @SerialName("KITCHENS")
    KITCHENS,
    @SerialName("WEBIM")
    WEBIM,
    @SerialName("PRODUCTS")
    PRODUCTS,
    @SerialName("SECTIONS")
    SECTIONS,
    @SerialName("NEWS")
    NEWS,
    @SerialName("OFFERS")
    OFFERS,
    @SerialName("ORDERS")
    ORDERS;

    companion object {
        /**
         * Returns [ActionResponse] by [name], or null when [name] is null or unknown.
         */
        fun getOrNull(name: String?): ActionResponse? = try {
            // Uppercasing makes the lookup case-insensitive, so "orders" yields ORDERS.
            name?.uppercase()?.let { valueOf(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        /**
         * Returns [ActionResponse] by [name], falling back to [WEBIM] when [name] is null or unknown.
         */
        fun getByName(name: String?): ActionResponse = try {
            // Unknown names make valueOf throw IllegalArgumentException, which is caught to return
            // WEBIM.
            name?.uppercase()?.let { valueOf(it) } ?: WEBIM
        } catch (e: Exception) {
            e.printStackTrace()
            WEBIM
        }
    }
}
