/*
 * Declares a Koin module that builds the remote stack lazily: a shared JSON converter and a tuned
 * OkHttp client feed a Retrofit NspkApi, which backs one NetworkDataSource, and Koin fills the
 * constructor arguments of SbpFeature and BankListViewModel by type.
 */
package com.selmevo.feature_sbp_payment_impl.internal

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.selmevo.feature_sbp_payment_impl.internal.remote.NetworkDataSource
import com.selmevo.feature_sbp_payment_impl.internal.remote.NspkApi
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Converter
import retrofit2.Retrofit

val sbpPaymentModule = module(createdAtStart = false) {
    fun createOkHttpClient(): OkHttpClient {
        // Reads and connects time out after 30 seconds, and writes after 60.
        val timeout = 30L
        val writeTimeout = 60L
        return OkHttpClient()
            .newBuilder()
            .readTimeout(timeout, TimeUnit.SECONDS)
            .writeTimeout(writeTimeout, TimeUnit.SECONDS)
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .build()
    }

    fun createNspkApi(
        factory: Converter.Factory,
    ): NspkApi {
        return Retrofit.Builder()
            .client(createOkHttpClient())
            .baseUrl(System.getProperty("sbp.banks.url", "https://qr.nspk.ru/"))
            .addConverterFactory(factory)
            .build()
            .create(NspkApi::class.java)
    }

    val contentType = "application/json".toMediaType()
    // Fields the model lacks are skipped instead of failing decoding.
    val factory = Json {
        ignoreUnknownKeys = true
    }.asConverterFactory(contentType)

    single {
        createNspkApi(factory)
    }

    single {
        NetworkDataSource(get())
    }

    single {
        SbpFeature(androidContext(), get(), get(), get(), get(), get())
    }

    viewModel {
        BankListViewModel(get(), get())
    }
}
