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
    // Single: the chat screen and its error-message dialog share one provider, and so the chat's
    // session, which each chat opens with createSession and ends with clearSession.
    // androidContext() fails unless Koin was started with an Android context.
    single {
        WebimChatProvider(
            androidContext(),
            get<ProfileStoreProvider>(),
            get<PushTokenServiceProvider>(),
            get<Logger>()
        )
    } bind ChatProvider::class
    // Its ChatProvider resolves through the bind above, the one the chat's view model holds.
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
