package com.drarilix.ozdigital.drarilix.start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.drarilix.ozdigital.drarilix.presentation.MainActivity
import com.drarilix.ozdigital.drarilix.utils.CiceroneNavigator
import com.selmevo.core_chat.ChatProvider
import com.selmevo.core_chat.models.ChatMessage
import com.selmevo.core_chat.models.ChatMessageState
import java.io.File
import java.io.FileDescriptor
import kotlin.random.Random
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLinux
import org.robolectric.shadows.ShadowLog

/** J29: a photo the chat service refuses stays not sent; its dialog sends it again or deletes it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ChatErrorMessageTest.LinuxWithDup::class])
class ChatErrorMessageTest : StartedAppTest() {
    /** Robolectric's Linux has no dup (it answers null), which ExifInterface(FileDescriptor) calls on the picked picture. */
    @Implements(className = "libcore.io.Linux", isInAndroidSdk = false)
    class LinuxWithDup : ShadowLinux() {
        @Implementation
        fun dup(fd: FileDescriptor): FileDescriptor = fd
    }

    private fun messages() = runBlocking { GlobalContext.get().get<ChatProvider>().chatMessagesFlow.first() }

    private fun refusals() = ShadowLog.getLogs().count { "error send file: error: FILE_SIZE_EXCEEDED" in it.msg }

    /** The chat's list, laid out at a phone's size (the chat layout's own placement is not checked here). */
    private fun MainActivity.messageList() = findViewById<RecyclerView>(com.selmevo.feature_chat.R.id.recycler_messages).apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    private fun MainActivity.dialogWindow() = fragments().firstNotNullOf { (it as? DialogFragment)?.dialog?.window?.decorView }

    @Test
    fun aPhotoOverTheServicesLimitIsNotSentThenSentAgainAndRefusedAgainThenDeleted() {
        val activity = startApp().get()
        GlobalContext.get().get<CiceroneNavigator>().openChat()
        settle(2)

        // A 12-megapixel picture in the gallery: small as a PNG (an 8x8 tile repeated), so the app does not scale it
        // down, but its JPEG copy at full quality is over the service's 10 MB.
        val random = Random(1)
        val tile = Bitmap.createBitmap(IntArray(64) { random.nextInt() or 0xFF000000.toInt() }, 8, 8, Bitmap.Config.ARGB_8888)
        val picture = Bitmap.createBitmap(4000, 3000, Bitmap.Config.ARGB_8888)
        Canvas(picture).drawPaint(Paint().apply { shader = BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT) })
        val file = File(activity.filesDir, "holiday.png").apply { outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val uri = FileProvider.getUriForFile(activity, "com.example.pickimage.dev.fileprovider", file)

        // The user has allowed storage, taps attach, picks the gallery and the picture in it.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.findViewById<View>(com.selmevo.design_assets.R.id.button_attach).performClick()
        settle(1)
        val chooser = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val gallery = (0 until chooser.adapter.count).first { chooser.adapter.getItem(it) == "Выбрать из галереи" }
        chooser.performItemClick(chooser.getChildAt(gallery), gallery, chooser.adapter.getItemId(gallery))
        settle(1)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        repeat(30) { if (messages().isEmpty()) settle(1) }

        val failed = messages().values.single() as ChatMessage.UserFileMessage
        assertEquals(ChatMessageState.Error, failed.state)
        // The app logs each refusal once per logging tree it planted.
        val refused = refusals()
        assertTrue(refused > 0)
        assertEquals(1, activity.messageList().childCount)
        assertTrue(activity.texts().toString(), "Не отправлено" in activity.texts())
        picture(activity.messageList(), "chat_error_1_not_sent")

        // A long press on the row opens the error dialog; "send again" hands the file to the stream once more.
        activity.messageList().findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        settle(1)
        assertTrue(activity.texts().containsAll(listOf("Сообщение не отправлено", "Отправить ещё раз", "Удалить")))
        picture(activity.dialogWindow(), "chat_error_2_dialog")
        activity.viewWithText("Отправить ещё раз")!!.performClick()
        settle(2)

        val again = messages().values.single() as ChatMessage.UserFileMessage
        assertNotEquals(failed.guid, again.guid)
        assertEquals(ChatMessageState.Error, again.state)
        assertEquals(2 * refused, refusals())
        assertEquals(1, activity.messageList().adapter!!.itemCount)
        picture(activity.messageList(), "chat_error_3_sent_again")

        activity.messageList().findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        settle(1)
        activity.viewWithText("Удалить")!!.performClick()
        settle(2)

        assertEquals(0, messages().size)
        assertEquals(0, activity.messageList().adapter!!.itemCount)
        assertTrue(activity.texts().toString(), "Сообщений пока нет" in activity.texts())
        picture(activity.window.decorView, "chat_error_4_deleted")
    }
}
