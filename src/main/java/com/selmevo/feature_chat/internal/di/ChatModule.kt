/*
 * Registers the chat screen's dependencies with Koin, using the Android application context where
 * one is needed. The two view models are resolved for their owning screen, while each photo use
 * case is built anew whenever it is requested.
 */
package com.selmevo.feature_chat.internal.di

import com.selmevo.core_chat.usecases.GetImageFromGalleryUseCase
import com.selmevo.core_chat.usecases.ReducePhotoFileUseCase
import com.selmevo.feature_chat.chat_error_dialog.ChatErrorDialogViewModel
import com.selmevo.feature_chat.internal.ChatViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val chatModule = module {

    // Six arguments are resolved from the graph by type and one is the Application, so their order
    // must match ChatViewModel's constructor.
    viewModel { ChatViewModel(get(), get(), get(), get(), get(), androidApplication(), get()) }

    viewModel { ChatErrorDialogViewModel(get(), get(), get()) }

    factory { ReducePhotoFileUseCase(androidContext()) }

    factory { GetImageFromGalleryUseCase(androidContext()) }
}
