/*
 * Turns the response into a TimeInterval by parsing each of its three strings as an OffsetDateTime
 * on its own.
 */
@file:JvmName("WorkingTodayResponseKt")

package com.selmevo.core_api_yami.internal.remoteapi.yami.requests.city

import com.selmevo.core_api.models.geo.TimeInterval

import java.time.OffsetDateTime

internal fun WorkingTodayResponse.toDomain() : TimeInterval = TimeInterval(
    start = try {
        OffsetDateTime.parse(from)
    } catch (e: Exception) {
        null
    },
    end = try {
        OffsetDateTime.parse(to)

    } catch (e: Exception) {
        null
    },

    night = try {
        OffsetDateTime.parse(night)
    } catch (e: Exception) {
        null
    },
)
