/*
 * Contract for suspending, nullable loading of the application configuration.
 */
package com.selmevo.feature_user_impl.domain

import com.selmevo.core_api.models.app_config.AppConfig

interface GetConfigUseCase {
	suspend operator fun invoke(): AppConfig?
}
