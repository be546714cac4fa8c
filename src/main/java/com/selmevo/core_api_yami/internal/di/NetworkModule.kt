/*
 * Registers a Koin module that wires the remote API layer as singletons: three interceptors each
 * built from the resolved ProfileStoreProvider, three API clients built from those interceptors,
 * and a NetworkDataSource combining the clients. Koin creates each single lazily on first request
 * and reuses it afterwards, so every client shares the same interceptor instances.
 */
package com.selmevo.core_api_yami.internal.di

import com.selmevo.core_api_yami.internal.datasources.NetworkDataSource
import com.selmevo.core_api_yami.internal.remoteapi.events.EventsApi
import com.selmevo.core_api_yami.internal.remoteapi.interceptors.AccessTokenInterceptor
import com.selmevo.core_api_yami.internal.remoteapi.interceptors.UnauthorizedExceptionInterceptor
import com.selmevo.core_api_yami.internal.remoteapi.interceptors.XRequestIdInterceptor
import com.selmevo.core_api_yami.internal.remoteapi.review.ReviewsApi
import com.selmevo.core_api_yami.internal.remoteapi.yami.YamiApi
import com.selmevo.core_user.api.ProfileStoreProvider
import org.koin.dsl.module

val networkModule = module {
    single { AccessTokenInterceptor(get<ProfileStoreProvider>()) }
    single { UnauthorizedExceptionInterceptor(get<ProfileStoreProvider>()) }
    single { com.selmevo.core_api_yami.internal.remoteapi.interceptors.XRequestIdInterceptor(get<ProfileStoreProvider>()) }

    single {
        YamiApi.yamiApi(
            get<AccessTokenInterceptor>(),
            get<UnauthorizedExceptionInterceptor>(),
            get<XRequestIdInterceptor>()
        )
    }
    // The events and reviews clients receive only the access-token interceptor, while YamiApi also
    // gets the unauthorized and request-id ones.
    single { EventsApi.eventsApi(get<AccessTokenInterceptor>()) }
    single { ReviewsApi.reviewsApi(get<AccessTokenInterceptor>()) }

    single { NetworkDataSource(get<YamiApi>(), get<EventsApi>(), get<ReviewsApi>()) }
}
