/*
 * Immutable data class pairing a question's id, text and response text with an order number.
 */
package com.selmevo.core_api.models.faq

data class QuestionDomainModel(val order: Int,
                               val questionId: Long,
                               val question: String,
                               val questionResponse: String)
