/*
 * Converts the nullable app-config response into the non-null domain AppConfig.
 */
@file:JvmName("AppConfigResponseKt")

package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.app_config

import com.selmevo.core_api.models.app_config.AppConfig

/**
 * A missing flag becomes false, and a missing testManyPlatform becomes an empty string.
 */
internal fun AppConfigResponse.toDomain(): AppConfig =
    AppConfig(
        isShowDialogUpdate = isShowDialogUpdate ?: false,
        isShowCaptcha = isShowCaptcha ?: false,
        testManyPlatform = testManyPlatform ?: ""
    )
