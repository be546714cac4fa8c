/*
 * Defines the row kinds a chat list can show as one sealed hierarchy built on BaseListDiffer. Each
 * kind implements areItemsTheSame so old and new rows can be matched up. Message kinds match only
 * when the other row is the same subtype with an equal guid, and Loading matches any Loading. Data
 * classes also get a generated equals over all their constructor properties.
 */
package com.selmevo.feature_chat.internal

import com.selmevo.core.ui.recycler.BaseListDiffer
import com.selmevo.core_chat.models.ChatMessageAttachment
import com.selmevo.core_chat.models.ChatMessageState

sealed class ChatAdapterPresentation : BaseListDiffer<ChatAdapterPresentation>() {

    data class AdminFileMessage(
        val guid: String,
        val title: String,
        val timestamp: Long,
        val attachment: ChatMessageAttachment?
    ) : ChatAdapterPresentation() {

        /**
         * Identity rests on subtype and guid only. An AdminFileMessage whose title or attachment
         * changed still counts as the same item, but an AdminMessage with an equal guid does not,
         * because the type check fails first.
         */
        override fun areItemsTheSame(other: ChatAdapterPresentation): Boolean {
            return other is AdminFileMessage && this.guid == other.guid
        }
    }

    data class AdminMessage(
        val guid: String,
        val title: String,
        val timestamp: Long,
        val clickable: Boolean
    ) : ChatAdapterPresentation() {

        override fun areItemsTheSame(other: ChatAdapterPresentation): Boolean {
            return other is AdminMessage && this.guid == other.guid
        }
    }

    /**
     * Loading is a singleton with no id, so any two Loading rows count as the same item.
     */
    object Loading : ChatAdapterPresentation() {

        override fun areItemsTheSame(other: ChatAdapterPresentation): Boolean {
            return other is Loading
        }
    }

    data class ServiceMessage(
        val guid: String,
        val title: String,
        val timestamp: Long,
        val clickable: Boolean
    ) : ChatAdapterPresentation() {

        override fun areItemsTheSame(other: ChatAdapterPresentation): Boolean {
            return other is ServiceMessage && this.guid == other.guid
        }
    }

    /**
     * Attachment may be null, and state is carried alongside it.
     */
    data class UserFileMessage(
        val guid: String,
        val title: String,
        val timestamp: Long,
        val state: ChatMessageState,
        val attachment: ChatMessageAttachment?
    ) : ChatAdapterPresentation() {

        override fun areItemsTheSame(other: ChatAdapterPresentation): Boolean {
            return other is UserFileMessage && this.guid == other.guid
        }
    }

    data class UserMessage(
        val guid: String,
        val title: String,
        val timestamp: Long,
        val clickable: Boolean,
        val state: ChatMessageState
    ) : ChatAdapterPresentation() {

        override fun areItemsTheSame(other: ChatAdapterPresentation): Boolean {
            return other is UserMessage && this.guid == other.guid
        }
    }
}
