/*
 * View model for the web view screen; it only hands its navigator to BaseViewModel.
 */
package com.selmevo.feature_main_impl

import com.selmevo.core.ui.BaseViewModel
import com.selmevo.feature_main.dependencies.MainCatalogNavigator

internal class WebViewViewModel(
    navigator: MainCatalogNavigator,
) : BaseViewModel(navigator)
