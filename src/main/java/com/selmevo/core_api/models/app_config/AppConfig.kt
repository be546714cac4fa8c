/*
 * Holds app-level flags and a string setting; since no field has a default, decoding fails when
 * any key is missing.
 */
package com.selmevo.core_api.models.app_config

import kotlinx.serialization.Serializable

@Serializable
data class AppConfig(
    val isShowDialogUpdate: Boolean,
    val isShowCaptcha: Boolean,
    val testManyPlatform: String
)
