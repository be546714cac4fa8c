package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.promo

import com.selmevo.core_api.models.promo.PromoCheckResult

/**
 * Without a discount, the error is empty and the free-product list empty, never null.
 */
fun PromoCheckResponse.toDomain(): PromoCheckResult = PromoCheckResult(
    discount?.error ?: "",
    discount?.freeProductResponses?.toDomain() ?: emptyList()
)
