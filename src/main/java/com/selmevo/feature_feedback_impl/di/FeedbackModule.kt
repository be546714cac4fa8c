/*
 * Registers the feedback feature with Koin. The view models are factories, so each injection
 * builds a new one, while the gallery and feedback providers are singletons bound to their
 * interfaces.
 */
package com.selmevo.feature_feedback_impl.di

import com.selmevo.feature_feedback.FeedbackProvider
import com.selmevo.feature_feedback.FeedbackViewModel
import com.selmevo.feature_feedback.GalleryImageProvider
import com.selmevo.feature_feedback_impl.FeedBackViewModelImpl
import com.selmevo.feature_feedback_impl.FeedbackDialogViewModel
import com.selmevo.feature_feedback_impl.FeedbackProviderImpl
import com.selmevo.feature_feedback_impl.GalleryImageProviderImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

val feedbackModule = module {
    factory {
        // Koin resolves each get() by the type of the matching constructor parameter, in order.
        FeedBackViewModelImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    } bind FeedbackViewModel::class
    factory {
        FeedbackDialogViewModel(
            feedbackProvider = get()
        )
    }

    single { GalleryImageProviderImpl(androidContext()) } bind GalleryImageProvider::class
    // Because this is a single, one instance and its reviewed flag are shared by both view models.
    single { FeedbackProviderImpl(api = get()) } bind FeedbackProvider::class
}
