/*
 * Maps a possibly null discount response to the domain promo check result.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.order

import com.selmevo.core_api.models.promo.PromoCheckResult

/**
 * A null receiver or missing fields give empty error text and an empty free product list.
 */
internal fun Discount?.toPromoCheckResult(): PromoCheckResult =
    PromoCheckResult(
        (this?.error) ?: "",
        this?.freeProducts?.toDomain() ?: emptyList()
    )
