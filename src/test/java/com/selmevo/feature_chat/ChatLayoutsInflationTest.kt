/*
 * Inflates each chat and error-message layout through its view binding under the app theme in
 * Robolectric. The test fails if any layout cannot be built or bound.
 */
package com.selmevo.feature_chat

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import com.drarilix.ozdigital.drarilix.databinding.DialogErrorMessageBinding
import com.drarilix.ozdigital.drarilix.databinding.FragmentErrorMessageBinding
import com.selmevo.design_assets.databinding.ItemChatAdminMessageBinding
import com.selmevo.design_assets.databinding.ItemChatServiceMessageBinding
import com.selmevo.design_assets.databinding.ItemChatUserMessageBinding
import com.selmevo.design_assets.databinding.ItemChatUserPhotoBinding
import com.selmevo.design_assets.databinding.ViewChatMessageInputBinding
import com.selmevo.feature_chat.databinding.FragmentCameraBinding
import com.selmevo.feature_chat.databinding.FragmentChatBinding
import com.selmevo.feature_chat.databinding.LayoutEmptyMessagesBinding
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatLayoutsInflationTest {

    @Test
    fun everyChatAndPushLayoutInflatesWithTheAppTheme() {
        // Wrapping the application context in the app theme lets theme attributes used by the
        // layouts resolve. Without it, inflation can fail on the first attribute the plain context
        // lacks.
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(), com.drarilix.ozdigital.drarilix.R.style.Theme_DrariLix
        )
        // Every binding below inflates through this one themed inflater.
        val inflater = LayoutInflater.from(context)
        // Each binding looks up all of its views, so a missing or mistyped one fails here.
        val bindings: List<(LayoutInflater) -> ViewBinding> = listOf(
            FragmentChatBinding::inflate, LayoutEmptyMessagesBinding::inflate, FragmentCameraBinding::inflate,
            ViewChatMessageInputBinding::inflate, ItemChatUserMessageBinding::inflate,
            ItemChatUserPhotoBinding::inflate, ItemChatAdminMessageBinding::inflate,
            ItemChatServiceMessageBinding::inflate, DialogErrorMessageBinding::inflate,
            FragmentErrorMessageBinding::inflate,
        )
        // Each call uses the one-argument inflate, so no parent or attach flag is involved. An
        // exception from any binding, or a null root, fails the whole test at the first such
        // layout.
        bindings.forEach { assertNotNull(it(inflater).root) }
    }
}
