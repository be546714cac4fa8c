/*
 * Describes the serializable shape of Webim push data and converts it to WebimDataDomain. The only
 * public entry point returns just the id of the first list element.
 */
package com.selmevo.feature_notification_impl.internal

import com.selmevo.feature_notification_impl.internal.response.webim.Message
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WebimData(
    val event: String?,
    val message: Message?,
    val params: List<String?>?,
    val type: String?,
    @SerialName("unread_by_visitor_msg_cnt")
    val unreadByVisitorMsgCnt: Int?
)

/**
 * A null message or a null field becomes "" or 0.0, so the domain object has no nulls.
 */
private fun WebimData.toDomain(): WebimDataDomain {
    return WebimDataDomain(
        clientSideId = message?.clientSideId ?: "",
        id = message?.id ?: "",
        kind = message?.kind ?: "",
        name = message?.name ?: "",
        text = message?.text ?: "",
        ts = message?.ts ?: .0
    )
}

/**
 * An empty list makes first() throw, while a first element that isn't WebimData yields null.
 */
fun List<*>.toWebimDataOrNull(): String? = (this.first() as? WebimData)?.toDomain()?.id
