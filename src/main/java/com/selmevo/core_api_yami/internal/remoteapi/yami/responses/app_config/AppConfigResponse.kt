/*
 * Decodes the app-config JSON payload with kotlinx.serialization into three nullable fields.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.app_config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON with missing keys still decodes.
 */
@Serializable
internal data class AppConfigResponse(
    @SerialName("is_show_dialog_update") val isShowDialogUpdate: Boolean? = null,
    @SerialName("is_show_captcha") val isShowCaptcha: Boolean? = null,
    @SerialName("test_many_platform") val testManyPlatform: String? = null,
)
