package com.selmevo.core.ui

import androidx.lifecycle.ViewModel
import com.selmevo.core.navigation.Navigator

/**
 * Base ViewModel that sends back handling to the injected Navigator.
 */
abstract class BaseViewModel(private val navigator: Navigator) : ViewModel() {
    fun handleBack() = navigator.back()
}
