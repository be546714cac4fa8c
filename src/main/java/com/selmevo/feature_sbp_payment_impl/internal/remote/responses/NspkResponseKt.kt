/*
 * Maps decoded app entries to AppInfoSBP domain objects.
 */
@file:JvmName("NspkResponseKt")

package com.selmevo.feature_sbp_payment_impl.internal.remote.responses

import com.selmevo.feature_sbp_payment_impl.internal.AppInfoSBP

/**
 * A null list gives an empty list, null fields become empty strings, and logoUrl is dropped.
 */
internal fun List<AppInfoResponse>?.toDomain(): List<AppInfoSBP> =
    this?.map { AppInfoSBP( it.name ?: "", it.schema ?: "", it.packageName?: "") }.orEmpty()
