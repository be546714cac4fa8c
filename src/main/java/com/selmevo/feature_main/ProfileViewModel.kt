/*
 * Abstract profile-screen view model built on BaseViewModel with the main catalog navigator. Most
 * members are navigation commands, and both language operations take an Android Context. Two flows
 * feed the screen: the locally stored Profile and the list of profile rows prepared for display.
 */
package com.selmevo.feature_main

import android.content.Context
import com.selmevo.core.ui.BaseViewModel
import com.selmevo.core_api.models.profile.Profile
import com.selmevo.feature_main.dependencies.MainCatalogNavigator
import com.selmevo.feature_main.models.ProfileItemPresentation
import kotlinx.coroutines.flow.Flow

abstract class ProfileViewModel(mainCatalogNavigator: MainCatalogNavigator) :
    BaseViewModel(mainCatalogNavigator) {

    abstract fun openMyData()
    abstract fun openMyAddresses()
    abstract fun openOrderHistory()
    abstract fun openEmptyPoints()
    abstract fun openLanguageSelectionDialog(context: Context)
    abstract fun openFaq()
    abstract fun openChat()
    abstract fun openPolicy()
    abstract fun openAgreement()
    abstract fun logoutConfirmation()
    abstract fun openAuth()
    abstract fun changeLanguage(language: String, context: Context)

    abstract val profileLocalDataSourceFlow: Flow<Profile>
    abstract val profilePresentationFlow: Flow<List<ProfileItemPresentation>>
}
