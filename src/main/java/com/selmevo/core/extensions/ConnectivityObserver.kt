package com.selmevo.core.extensions

import kotlinx.coroutines.flow.Flow

/**
 * Network state as seen by the screens: home and cart show their offline state on Unavailable and
 * Lost.
 */
interface ConnectivityObserver {

    fun observe(): Flow<Status>

    enum class Status {
        Available, Unavailable, Losing, Lost
    }
}
