package com.drarilix.ozdigital.drarilix.di

import com.selmevo.core.logger.Logger
import com.selmevo.core_chat.ChatProvider
import com.selmevo.core_chat.ReducePhotoProvider
import com.selmevo.core_chat.usecases.GetImageFromGalleryUseCase
import com.selmevo.core_chat.usecases.ReducePhotoFileUseCase
import com.selmevo.core_chat_webim.WebimChatProvider
import com.selmevo.core_user.api.ProfileStoreProvider
import com.selmevo.feature_chat.chat_error_dialog.ChatErrorDialogViewModel
import com.selmevo.feature_chat.internal.navigation.ChatNavigator
import com.selmevo.feature_notification.PushTokenServiceProvider
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

val chatModule = module {
    // Factory: each ChatProvider lookup creates a new WebimChatProvider. androidContext() fails
    // unless Koin was started with an Android context.
    factory {
        WebimChatProvider(
            androidContext(),
            get<ProfileStoreProvider>(),
            get<PushTokenServiceProvider>(),
            get<Logger>()
        )
    } bind ChatProvider::class
    // Its ChatProvider resolves through the bind above, so every view model gets its own chat
    // provider.
    factory {
        ChatErrorDialogViewModel(get<Logger>(), get<ChatNavigator>(), get<ChatProvider>())
    }
    // Also resolvable as ReducePhotoProvider through bind.
    factory {
        ReducePhotoFileUseCase(androidContext())
    } bind ReducePhotoProvider::class
    // Registered only under its own type.
    factory {
        GetImageFromGalleryUseCase(androidContext())
    }
}
