/*
 * Reads FAQ entries whose fields may be absent and maps a list of them to domain questions,
 * dropping entries that lack text.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.faq

import com.selmevo.core_api.models.faq.QuestionCoreModel
import kotlinx.serialization.Serializable

@Serializable
data class FaqDataResponse(
    val answer: String? = null,
    val question: String? = null
)

fun List<FaqDataResponse>.toDomain(): List<QuestionCoreModel> {
    return mapNotNull {
        val question = it.question
        val answer = it.answer
        // A null or empty question or answer drops the entry, so the output can be shorter than
        // the input.
        if (question.isNullOrEmpty() || answer.isNullOrEmpty()) {
            return@mapNotNull null
        } else {
            QuestionCoreModel(
                title = question,
                answer = answer,
            )
        }
    }
}
