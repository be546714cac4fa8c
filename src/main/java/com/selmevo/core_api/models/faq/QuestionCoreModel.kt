package com.selmevo.core_api.models.faq

/**
 * A question with its answer as the server gives them.
 */
data class QuestionCoreModel(val title: String, val answer: String)
