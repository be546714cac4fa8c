/*
 * Kinds of chat message by sender and content, such as operator, visitor, file or keyboard.
 */
package com.selmevo.core_chat.models

enum class ChatMessageType {
    ACTION_REQUEST,
    CONTACT_REQUEST,
    FILE_FROM_OPERATOR,
    FILE_FROM_VISITOR,
    INFO,
    KEYBOARD,
    KEYBOARD_RESPONSE,
    OPERATOR,
    OPERATOR_BUSY,
    STICKER_VISITOR,
    VISITOR
}
