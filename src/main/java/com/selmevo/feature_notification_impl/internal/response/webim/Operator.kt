/*
 * Serializable enum whose constants are matched against their SerialName strings, such as
 * "cont_req", rather than their Kotlin names.
 */
package com.selmevo.feature_notification_impl.internal.response.webim

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Operator {
    @SerialName("operator")
    OPERATOR,
    @SerialName("file_operator")
    FILE_OPERATOR,
    @SerialName("cont_req")
    CONT_REQ
}
