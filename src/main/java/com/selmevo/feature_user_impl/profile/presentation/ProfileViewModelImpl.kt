/*
 * Drives the profile screen: it turns the locally stored profile and the bonus-points state into a
 * list of display items and routes user actions to navigators. Creating it starts two independent
 * coroutines that refresh the profile and the points, and the combined flow re-emits whenever
 * either source changes. A missing profile yields a reduced list with an auth button instead of
 * the points group. Logout waits for a confirmation callback. The language dialog stores a
 * preference, updates the resources configuration and recreates the activity.
 */
package com.selmevo.feature_user_impl.profile.presentation

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.selmevo.core.data.DataState
import com.selmevo.core.extensions.containsDigit
import com.selmevo.core.extensions.toPhonePresentation
import com.selmevo.core.ui.BaseViewModel
import com.selmevo.core.ui.providers.InfoMessage
import com.selmevo.core.ui.providers.InfoMessageProvider
import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.profile.Profile
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.feature_main.dependencies.MainCatalogNavigator
import com.selmevo.feature_main.models.ProfileItemPresentation
import com.selmevo.feature_user.dependencies.ProfileNavigator
import com.selmevo.feature_user_impl.R
import com.selmevo.feature_user_impl.profile.domain.ProfileFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import java.util.Locale

class ProfileViewModelImpl(
    private val app: Application,
    private val mainCatalogNavigator: MainCatalogNavigator,
    private val profileNavigator: ProfileNavigator,
    private val profileFeature: ProfileFeature,
    private val infoMessageProvider: InfoMessageProvider,
    private val apiProvider: ApiProvider,
) : BaseViewModel(mainCatalogNavigator) {

    /**
     * Raw local profile, the same source that feeds profilePresentationFlow; null means no profile
     * is stored.
     */
    val profileLocalDataSourceFlow: Flow<Profile?> =
        profileFeature.profileLocalDataSource

    /**
     * Both loads run concurrently in viewModelScope and are cancelled with the view model; neither
     * waits for the other, so their completion order is not fixed.
     */
    init {
        viewModelScope.launch {
            profileFeature.refreshProfile()
        }
        viewModelScope.launch {
            profileFeature.updateProfilePoints()
        }
    }

    /**
     * combine emits only after both flows have produced a value, then again on every change of
     * either one; a points state moving from Loading to Success rebuilds the whole list.
     */
    val profilePresentationFlow: Flow<List<ProfileItemPresentation>> = combine(
        profileFeature.profileLocalDataSource,
        profileFeature.profileBonusPointsStateFlow
    ) { profileDataSourceFlow, profileBonusPointsDataSource ->
        if (profileDataSourceFlow != null) {
            toProfilePresentation(profileDataSourceFlow, profileBonusPointsDataSource)
        } else {
            toEmptyProfilePresentation()
        }
    }

    /**
     * Picks the points to show: Success gives its data and Loading gives oldData, which may be
     * null. Any other state uses the default of the overload below.
     */
    private fun toProfilePresentation(
        profile: Profile,
        pointsDataSource: DataState<Int>
    ) = when (pointsDataSource) {
        is DataState.Success -> toProfilePresentation(profile, pointsDataSource.data)
        is DataState.Loading -> toProfilePresentation(profile, pointsDataSource.oldData)
        else -> toProfilePresentation(profile)
    }

    /**
     * points can arrive null from Loading.oldData, and the elvis below maps that to 0, so
     * AuthGroup always receives a non-null count.
     */
    private fun toProfilePresentation(
        profile: Profile,
        points: Int? = 0,
    ) = listOf(
        ProfileItemPresentation.Title(profileName(profile.name), profile.phone.toPhonePresentation()),
        ProfileItemPresentation.AuthGroup(points ?: 0),
        ProfileItemPresentation.UnAuthGroup,
        ProfileItemPresentation.ProfileActionItem.Agreement,
        ProfileItemPresentation.Policy,
        ProfileItemPresentation.Socials(ContextCompat.getDrawable(app.baseContext, R.drawable.ic_vk), apiProvider.getAppName()),

    )

    /**
     * Used when no profile is stored: the title shows the generic profile string with an empty
     * phone, AuthGroup is left out and AuthButton is added.
     */
    private fun toEmptyProfilePresentation() =
        listOf(
            ProfileItemPresentation.Title(app.getString(R.string.profile), ""),
            ProfileItemPresentation.UnAuthGroup,
            ProfileItemPresentation.ProfileActionItem.Agreement,
            ProfileItemPresentation.Policy,
            ProfileItemPresentation.AuthButton,
            ProfileItemPresentation.Socials(ContextCompat.getDrawable(app.baseContext, R.drawable.ic_vk), apiProvider.getAppName()),
        )

    // The digit check result is ignored; the name is always returned unchanged.
    private fun profileName(profileName: String): String {
        profileName.containsDigit()
        return profileName
    }

    /**
     * The logout request is launched only when the navigator invokes this callback, so nothing is
     * sent before confirmation.
     */
    fun logoutConfirmation() {
        mainCatalogNavigator.showConfirmationLogoutProfile {
            viewModelScope.launch {
                handlePostLogout()
            }
        }
    }

    suspend fun handlePostLogout() {
        // A Result.Error and an exception thrown by postLogout both end in the same error message;
        // only Empty or Success opens the home screen.
        runCatching {
            when (profileFeature.postLogout()) {
                Result.Empty, is Result.Success -> {
                    profileNavigator.openHome()
                }
                is Result.Error -> {
                    infoMessageProvider.showInfoMessage(
                        InfoMessage(
                            infoLabel = app.getString(R.string.error_profile_logout),
                            imageRes = R.drawable.ic_dude_unhappy
                        )
                    )
                }
            }
        }.onFailure {
            infoMessageProvider.showInfoMessage(
                InfoMessage(
                    infoLabel = app.getString(R.string.error_profile_logout),
                    imageRes = R.drawable.ic_dude_unhappy
                )
            )
        }
    }

    fun openOrderHistory() {
        profileNavigator.openOrderHistory()
    }

    fun openFaq() {
        profileNavigator.openFaq()
    }

    fun openAuth() {
        profileNavigator.openAuthorization("profile")
    }

    fun openMyAddresses() {
        profileNavigator.openMyAddresses()
    }

    fun openChat() {
        profileNavigator.openChat()
    }

    fun openMyData() {
        profileNavigator.openMyData()
    }

    fun openEmptyPoints() {
        profileNavigator.openPointsHistory()
    }

    fun openAgreement() {
        profileNavigator.openAgreement()
    }

    fun openPolicy() {
        profileNavigator.privacy()
    }

    @Suppress("SpellCheckingInspection")
    fun openLanguageSelectionDialog(context: Context) {
        val languages = arrayOf("Русский", "Қазақ тілі")

        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.label_profile_language))
            .setItems(languages) { _, which ->
                val selectedLanguage = when (which) {
                    0 -> "Русский"
                    1 -> "Қазақ тілі"
                    else -> "Русский"
                }
                // The label is saved first, then changeLanguage saves the derived code under the
                // same key. The value stored after a selection is therefore the code, for example
                // "kk-KZ" for the second row.
                saveSelectedLanguage(selectedLanguage, context)
                changeLanguage(selectedLanguage, context)
            }
            .show()
    }

@Suppress("SameParameterValue")
    private fun saveSelectedLanguage(language: String, context: Context) {
        // Private preference file used by both writes; apply updates the in-memory values at once
        // and writes to disk in the background.
        val sharedPreferences: SharedPreferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        with(sharedPreferences.edit()) {
            putString("selected_language", language)
            apply()
        }
    }

    @Suppress("SpellCheckingInspection", "SameParameterValue")
    fun changeLanguage(language: String, context: Context) {
        val configuration: Configuration = context.resources.configuration
        // Two separate mappings from the same label: the code string goes to preferences and the
        // Locale goes to the configuration. An unknown label stores "ru" but keeps the device
        // default locale.
        val languageCode = when (language) {
            "Русский" -> "ru-RU"
            "Қазақ тілі" -> "kk-KZ"
            else -> "ru"
        }


        val locale = when (language) {
            "Русский" -> Locale("ru")
            "Қазақ тілі" -> Locale("kk")
            else -> Locale.getDefault()
        }

        saveSelectedLanguage(languageCode, context)

        // Changes the context's resources in place; only an Activity context is recreated, while
        // any other context gets the new configuration without a recreate.
        configuration.setLocale(locale)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        (context as? Activity)?.recreate()
    }
}
