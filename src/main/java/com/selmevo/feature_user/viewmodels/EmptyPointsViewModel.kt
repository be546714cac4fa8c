/*
 * Abstract view model that adds no members beyond BaseViewModel and its ProfileNavigator.
 */
package com.selmevo.feature_user.viewmodels

import com.selmevo.core.ui.BaseViewModel
import com.selmevo.feature_user.dependencies.ProfileNavigator

abstract class EmptyPointsViewModel(
    profileNavigator: ProfileNavigator
) : BaseViewModel(profileNavigator)
