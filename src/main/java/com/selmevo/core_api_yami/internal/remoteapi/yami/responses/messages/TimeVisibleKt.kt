/*
 * Converts a visibility window response to its domain form, turning null bounds into empty
 * strings.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.messages

import com.selmevo.core_api.models.messages.TimeVisible

internal fun TimeVisibleResponse.toDomain(): TimeVisible =
    TimeVisible(from = from ?: "", to = to ?: "")
