/*
 * Fetches the application configuration through ApiProvider on the IO dispatcher and unwraps it
 * with dataOrNull, so callers receive either the data or null.
 */
package com.selmevo.feature_user_impl.domain

import com.selmevo.core_api.models.app_config.AppConfig
import com.selmevo.core_api.provider.ApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetConfigUseCaseImpl(
        private val apiProvider: ApiProvider
) : GetConfigUseCase {

    override suspend operator fun invoke(): AppConfig? = withContext(Dispatchers.IO) {
        apiProvider.getApplicationConfiguration().dataOrNull()
    }
}
