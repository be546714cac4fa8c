/*
 * The three states a whole chat can be in: loading, usual or empty.
 */
package com.selmevo.core_chat.models

enum class ChatState{
    LOADING,
    USUAL,
    EMPTY
}
