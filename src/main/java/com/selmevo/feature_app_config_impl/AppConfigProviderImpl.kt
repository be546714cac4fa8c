package com.selmevo.feature_app_config_impl

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.selmevo.app_config.AppConfigProvider
import com.selmevo.core_api.models.Result
import com.selmevo.core_api.provider.ApiProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.tasks.await

/**
 * Reads the server's app configuration; when it asks for an update, emits true so the activity
 * hands over its starter, and then starts Play's immediate update flow.
 */
class AppConfigProviderImpl(
    private val apiProvider: ApiProvider,
    private val appUpdateManager: AppUpdateManager,
) : AppConfigProvider {

    // Replays the last answer, so an activity that starts collecting late still gets it.
    private val _applicationConfigurationFlow = MutableSharedFlow<Boolean>(replay = 1)
    override val applicationConfigurationFlow: Flow<Boolean> = _applicationConfigurationFlow

    override suspend fun requestApplicationConfiguration() {
        val config = apiProvider.getApplicationConfiguration()
        if (config is Result.Success) {
            _applicationConfigurationFlow.emit(config.data.isShowDialogUpdate)
        }
    }

    override suspend fun getApplicationConfiguration(intentSender: IntentSenderForResultStarter, rcAppUpdate: Int) {
        val info = appUpdateManager.appUpdateInfo.await()
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
        ) {
            appUpdateManager.startUpdateFlowForResult(
                info,
                intentSender,
                AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE),
                rcAppUpdate
            )
        }
    }
}
