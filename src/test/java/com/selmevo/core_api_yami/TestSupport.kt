package com.selmevo.core_api_yami

import com.selmevo.core_api.models.Result
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.core_api_yami.provider.YamiApiProvider
import com.selmevo.core_preferences.provider.PreferencesProvider
import com.selmevo.core_user.api.ProfileStoreProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import org.junit.Assert.fail
import org.koin.core.context.startKoin
import org.koin.dsl.module

/** Preferences kept in memory, as the app's store keeps them on disk. */
class MemoryPreferences : PreferencesProvider {
    private val values = MutableStateFlow(mapOf<String, String>())
    override fun getStringPreferencesValueFlow(key: String): Flow<String?> = values.map { it[key] }
    override suspend fun getStringPreferencesValue(key: String): String? = values.value[key]
    override suspend fun setStringPreferencesValue(key: String, value: String) { values.value += key to value }
    override suspend fun clear(key: String) { values.value -= key }
}

/** Starts Koin with the profile store the network module needs and builds the provider as the app does. */
fun startApi(profiles: ProfileStoreProvider): ApiProvider {
    startKoin { modules(module { single { profiles } }) }
    return YamiApiProvider()
}

fun <T> Result<T>.ok(): T = when (this) {
    is Result.Success -> data
    else -> fail("expected Success, got $this") as Nothing
}
