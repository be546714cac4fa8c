/*
 * Shows the profile screen as one vertical list, plus close and logout buttons. The list adapter
 * is built from item factories, each wired to a view model action, and is attached to the recycler
 * in onViewCreated. One view model flow replaces the list items. A second flow shows or hides the
 * logout button depending on whether a stored profile exists.
 */
package com.selmevo.feature_user_impl.profile.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selmevo.core.extensions.collectWhenStarted
import com.selmevo.core.extensions.collectWhenViewCreated
import com.selmevo.core.extensions.openUrl
import com.selmevo.core.extensions.orientationMatchingSpacingDp
import com.selmevo.core.extensions.setupLinearVertical
import com.selmevo.core.ui.DecorationOrientation
import com.selmevo.core.ui.recycler.StandardListAdapter
import com.selmevo.core_api.models.profile.Profile
import com.selmevo.feature_main.models.ProfileItemPresentation
import com.selmevo.feature_user_impl.R
import com.selmevo.feature_user_impl.databinding.FragmentProfileRvBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileFragment : Fragment(R.layout.fragment_profile_rv) {

    private val viewModel by viewModel<ProfileViewModelImpl>()
    private val binding by viewBinding(FragmentProfileRvBinding::bind)

    /**
     * Built on first access and then held by the fragment, so the same adapter is reused across
     * view recreations.
     */
    private val profileAdapter: StandardListAdapter<ProfileItemPresentation> by lazy {
        StandardListAdapter(
            title(),
            authGroup(
                viewModel::openOrderHistory,
                viewModel::openMyData,
                viewModel::openEmptyPoints,
                viewModel::openMyAddresses
            ),
            unAuthGroup(
                viewModel::openFaq,
                viewModel::openChat
            ) { context ?.let(viewModel::openLanguageSelectionDialog) },
            policyItem(viewModel::openPolicy),
            profileItem(viewModel::openAgreement),
            authButton(viewModel::openAuth),
            socials(
                { openUrl(getString(R.string.vk_url))},
                { openUrl(getString(R.string.rock_apps_url)) }
            ),
            profileLoading()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.setOnClickListener {
            viewModel.handleBack()
        }

        binding.logoutButton.setOnClickListener {
            viewModel.logoutConfirmation()
        }

        binding.recycler.run {
            setupLinearVertical(profileAdapter)
            // Adds 8 dp spacing between rows along the vertical axis.
            orientationMatchingSpacingDp(8, DecorationOrientation.VERTICAL)
        }

        collectWhenStarted(viewModel.profilePresentationFlow, profileAdapter::setItems)
        collectWhenViewCreated(viewModel.profileLocalDataSourceFlow, ::showProfileInfo)
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so the recycler is detached from it before the view is
        // torn down.
        binding.recycler.adapter = null
        super.onDestroyView()
    }

    private fun showProfileInfo(profile: Profile?) {
        // A null profile means no stored profile, so the logout button is removed from the layout.
        binding.logoutButton.visibility = if (profile != null) View.VISIBLE else View.GONE
    }
}
