/*
 * Concrete view model that only passes the profile navigator to its abstract EmptyPointsViewModel
 * base.
 */
package com.selmevo.feature_user_impl.points

import com.selmevo.feature_user.dependencies.ProfileNavigator
import com.selmevo.feature_user.viewmodels.EmptyPointsViewModel

class EmptyPointsViewModelImpl(profileNavigator: ProfileNavigator) :
    EmptyPointsViewModel(profileNavigator)
