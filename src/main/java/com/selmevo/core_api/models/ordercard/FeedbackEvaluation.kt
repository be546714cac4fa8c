/*
 * Lists five feedback grades from excellent to terrible, with integer ids 0 through 4.
 */
package com.selmevo.core_api.models.ordercard

enum class FeedbackEvaluation(val id:Int) {
    EXCELLENT(0), GOOD(1), COULD_BE_BETTER(2), BADLY(3), TERRIBLE(4)
}
