/*
 * Builds the RecyclerView adapter delegates that draw each chat row type from
 * ChatAdapterPresentation items: user and admin text, user and admin file messages, and service
 * messages. Each delegate inflates its own view binding and, in bind, fills the title and an HH:mm
 * time from getTimeText, and on user rows also the delivery status. File rows share one photo
 * layout and call bindAttachment, which sizes the image view from the screen width and loads a
 * remote file URL or a local thumbnail with Glide. Long presses pass the message guid to
 * onMessageClick, and rows that must not react have the listener cleared because bound views are
 * reused.
 */
package com.selmevo.feature_chat.internal

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.selmevo.core.extensions.dpToPx
import com.selmevo.core_chat.models.ChatMessageAttachment
import com.selmevo.core_chat.models.ChatMessageState
import com.selmevo.design_assets.databinding.ItemChatAdminMessageBinding
import com.selmevo.design_assets.databinding.ItemChatServiceMessageBinding
import com.selmevo.design_assets.databinding.ItemChatUserMessageBinding
import com.selmevo.design_assets.databinding.ItemChatUserPhotoBinding
import com.selmevo.feature_chat.R
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import timber.log.Timber

/**
 * Delegate for the user's own text messages; onMessageClick receives the guid on a long press only
 * when the item is clickable.
 */
internal fun userMessage(
    onMessageClick: (String) -> Unit
) = adapterDelegateViewBinding<ChatAdapterPresentation.UserMessage, ChatAdapterPresentation, ItemChatUserMessageBinding>(
    { inf, container -> ItemChatUserMessageBinding.inflate(inf, container, false) }) {

    bind {
        binding.chatText.text = item.title
        binding.chatTime.text = getTimeText(item.timestamp)
        // Every branch sets the icon, spinner, error label and bubble tint, because a reused view
        // would otherwise keep the state or red error tint of the message it showed before.
        when (item.state) {
            ChatMessageState.Error -> {
                binding.chatStatusProgress.isGone = true
                binding.chatStatus.isGone = true
                binding.chatErrorMessage.isVisible = true
                binding.chatUserRoot.backgroundTintList = ContextCompat.getColorStateList(context, R.color.error_message_background)
            }
            ChatMessageState.Read -> {
                binding.chatStatus.isVisible = true
                binding.chatStatusProgress.isGone = true
                binding.chatStatus.setImageResource(R.drawable.ic_message_state_read)
                binding.chatErrorMessage.isGone = true
                binding.chatUserRoot.backgroundTintList = ContextCompat.getColorStateList(context, R.color.colorUserChatMessageBackground)
            }
            ChatMessageState.Sending -> {
                binding.chatStatus.isVisible = false
                binding.chatStatusProgress.isVisible = true
                binding.chatErrorMessage.isGone = true
                binding.chatUserRoot.backgroundTintList = ContextCompat.getColorStateList(context, R.color.colorUserChatMessageBackground)
            }
            ChatMessageState.Sent -> {
                binding.chatStatusProgress.isGone = true
                binding.chatStatus.isVisible = true
                binding.chatStatus.setImageResource(R.drawable.ic_message_state_sent)
                binding.chatErrorMessage.isGone = true
                binding.chatUserRoot.backgroundTintList = ContextCompat.getColorStateList(context, R.color.colorUserChatMessageBackground)
            }
        }
        // Passing null for items that are not clickable removes a listener left over from an
        // earlier bound message.
        if (item.clickable)
            binding.chatUserRoot.setOnLongClickListener {
                onMessageClick(item.guid)
                true
            }
        else binding.chatUserRoot.setOnLongClickListener(null)
    }
}

/**
 * thumbImagePath is fixed when the delegate is built and is used for every file row whose item has
 * no attachment.
 */
internal fun userFileMessage(
    thumbImagePath: String?,
    onMessageClick: (String) -> Unit
) = adapterDelegateViewBinding<ChatAdapterPresentation.UserFileMessage, ChatAdapterPresentation, ItemChatUserPhotoBinding>(
    { inf, container -> ItemChatUserPhotoBinding.inflate(inf, container, false) }) {

    bind {
        binding.chatText.text = item.title
        bindAttachment(item.attachment, binding, thumbImagePath)
        binding.chatTime.text = getTimeText(item.timestamp)
        // Same status handling as text messages, but the bubble tint is left unchanged.
        when (item.state) {
            ChatMessageState.Error -> {
                binding.chatStatusProgress.isGone = true
                binding.chatStatus.isGone = true
                binding.chatErrorMessage.isVisible = true
            }
            ChatMessageState.Read -> {
                binding.chatStatus.isVisible = true
                binding.chatStatusProgress.isGone = true
                binding.chatStatus.setImageResource(R.drawable.ic_message_state_read)
                binding.chatErrorMessage.isGone = true
            }
            ChatMessageState.Sending -> {
                binding.chatStatus.isVisible = false
                binding.chatStatusProgress.isVisible = true
                binding.chatErrorMessage.isGone = true
            }
            ChatMessageState.Sent -> {
                binding.chatStatusProgress.isGone = true
                binding.chatStatus.isVisible = true
                binding.chatStatus.setImageResource(R.drawable.ic_message_state_sent)
                binding.chatErrorMessage.isGone = true
            }
        }
        // Like a text message, a file that was not sent reports its guid on a long press.
        if (item.state == ChatMessageState.Error)
            binding.root.setOnLongClickListener {
                onMessageClick(item.guid)
                true
            }
        else binding.root.setOnLongClickListener(null)
    }
}

/**
 * Admin text rows have no delivery state; only the clickable flag decides whether a long press
 * reports the guid.
 */
internal fun adminMessage(
    onMessageClick: (String) -> Unit
) = adapterDelegateViewBinding<ChatAdapterPresentation.AdminMessage, ChatAdapterPresentation, ItemChatAdminMessageBinding>(
    { inf, container -> ItemChatAdminMessageBinding.inflate(inf, container, false) }) {

    bind {
        binding.chatText.text = item.title
        binding.chatTime.text = getTimeText(item.timestamp)
        if (item.clickable)
            binding.root.setOnLongClickListener {
                onMessageClick(item.guid)
                true
            }
        else binding.root.setOnLongClickListener(null)
    }
}

/**
 * Uses the same photo binding as user file rows, so bindAttachment works for both.
 */
internal fun adminFileMessage(
    thumbImagePath: String?,
    onMessageClick: (String) -> Unit
) = adapterDelegateViewBinding<ChatAdapterPresentation.AdminFileMessage, ChatAdapterPresentation, ItemChatUserPhotoBinding>(
    { inf, container -> ItemChatUserPhotoBinding.inflate(inf, container, false) }) {

    bind {
        binding.chatText.text = item.title
        bindAttachment(item.attachment, binding, thumbImagePath)
        binding.chatTime.text = getTimeText(item.timestamp)
    }
}

/**
 * Service rows show only the title; no time is set.
 */
internal fun serviceMessage(
    onMessageClick: (String) -> Unit
) = adapterDelegateViewBinding<ChatAdapterPresentation.ServiceMessage, ChatAdapterPresentation, ItemChatServiceMessageBinding>(
    { inf, container -> ItemChatServiceMessageBinding.inflate(inf, container, false) }) {
    bind {
        binding.chatText.text = item.title
        if (item.clickable)
            binding.root.setOnLongClickListener {
                onMessageClick(item.guid)
                true
            }
        else binding.root.setOnLongClickListener(null)
    }
}

/**
 * Sizes and loads the row's image: with an attachment it loads the attachment URL, otherwise the
 * local thumbnail, and in both cases the view width is the screen width divided by 1.75.
 */
private fun bindAttachment(
    attachment: ChatMessageAttachment?,
    binding: ItemChatUserPhotoBinding,
    thumbImagePath: String?
) {
    val displayMetrics = binding.root.context.resources.displayMetrics
    val width = displayMetrics.widthPixels
    // Both callbacks return false, so Glide goes on with its normal handling and still shows the
    // resource or the error drawable.
    val listener = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // Each root cause of a failed load is logged separately.
            e?.rootCauses?.forEach { Timber.e("GLIDE $it") }
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }
    }
    val path: String? = if (attachment != null) {
        binding.chatImageFade.isGone = true
        // path becomes the attachment URL; the also block only resizes the view, so when imageInfo
        // is null the view keeps the size its layout params already had.
        attachment.fileInfo?.url.also {
            attachment.fileInfo?.imageInfo?.let {

                attachment.fileInfo?.let { fi ->
                    if (fi.url != null)
                        binding.chatImage.setOnClickListener {
                        }
                }
                // Image is shown at the screen width divided by 1.75, keeping its aspect ratio
                val viewWidth = (width / 1.75).toInt()
                // A 1080 px screen gives a width of 617 px, and a 1200 by 900 image then gets 900
                // times 617 divided by 1200, about 462 px, in height.
                val viewHeight = it.height * viewWidth / it.width
                binding.chatImage.layoutParams.height = viewHeight
                binding.chatImage.layoutParams.width = viewWidth
            }
        }
    } else {
        // The fade overlay is shown only on rows drawn from the local thumbnail.
        binding.chatImageFade.isVisible = true
        // A null thumbnail path is passed on as an empty string so the bounds decode still runs.
        val options = getBitmapOptions(thumbImagePath ?: "")
        // A reported width of 0 is replaced by 1 so the height division below cannot divide by
        // zero.
        val photoWidth = if (options.outWidth == 0) 1 else options.outWidth
        val viewWidth = (width / 1.75).toInt()
        val viewHeight = options.outHeight * viewWidth / photoWidth
        binding.chatImage.layoutParams.height = viewHeight
        binding.chatImage.layoutParams.width = viewWidth
        thumbImagePath
    }
    // The 8 dp corner radius is converted to pixels for the current screen before rounding the
    // loaded image.
    Glide.with(binding.root.context).load(path).placeholder(R.drawable.bg_image_placeholder)
        .listener(listener)
        .apply(RequestOptions.bitmapTransform(RoundedCorners(8.dpToPx(binding.root.context))))
        .error(R.drawable.ic_error_load_image).into(binding.chatImage)
}

private fun getBitmapOptions(path: String): BitmapFactory.Options {
    val bmOptions = BitmapFactory.Options()
    // With inJustDecodeBounds set, decodeFile reads only the image size into outWidth and
    // outHeight and does not create a bitmap.
    bmOptions.inJustDecodeBounds = true
    BitmapFactory.decodeFile(path, bmOptions)
    return bmOptions
}

/**
 * Formats the epoch milliseconds as 24-hour time in the device's zone; 0 ms gives 00:00 in UTC and
 * 03:00 in a zone three hours ahead.
 */
private fun getTimeText(milliseconds: Long) =
    Instant.ofEpochMilli(milliseconds).atZone(ZoneId.systemDefault()).toLocalTime().format(
        DateTimeFormatter.ofPattern("HH:mm")
    )
