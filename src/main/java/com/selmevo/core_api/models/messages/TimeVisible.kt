package com.selmevo.core_api.models.messages

/**
 * When a message is shown, as the server's from and to times.
 */
data class TimeVisible(val from: String, val to: String)
