/*
 * Base startup ViewModel; subclasses pick the first screen to open, using the launch intent when
 * one is present.
 */
package com.drarilix.ozdigital.feature_initialization

import android.content.Intent

import androidx.lifecycle.ViewModel

abstract class InitializationViewModel(
    private val dependencies: FeatureInitializationDependencies,
) : ViewModel() {

    abstract fun openFirstScreen(
        intent: Intent?,
    )
}
