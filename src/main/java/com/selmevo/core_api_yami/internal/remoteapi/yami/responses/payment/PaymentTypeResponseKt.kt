/*
 * Turns decoded payment-type responses into domain PaymentType values and fills defaults for
 * missing fields. The list overload maps each element through the single-item mapper.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.payment

import com.selmevo.core_api.models.payments.PaymentType
import com.selmevo.core_api.models.payments.PaymentTypeDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.image.toDomain

internal fun List<PaymentTypeResponse>.toDomain(): List<PaymentType> = map { it.toDomain() }

internal fun PaymentTypeResponse.toDomain(): PaymentType {
    // The type is Common when guid is null or when its conversion yields null.
    val domain = guid?.toPaymentTypeDomain() ?: PaymentTypeDomain.Common
    // A missing guid or title becomes an empty string, and a missing sort becomes 0.
    return PaymentType(
        guid = guid ?: "",
        title = title ?: "",
        sort = sort ?: 0,
        image = image?.toDomain(),
        type = domain,
    )
}
