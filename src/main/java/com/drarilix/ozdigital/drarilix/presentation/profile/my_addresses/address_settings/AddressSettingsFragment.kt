/*
 * Shows an action panel for one saved address, driven by two bundle arguments: the address
 * identifier and whether it is the active address. newInstance stores both arguments, and the
 * delegated properties read them back inside onViewCreated. Edit, select and delete clicks pass
 * the identifier to the view model. Select and delete also pass a callback that closes the dialog
 * through DialogProvider.
 */
package com.drarilix.ozdigital.drarilix.presentation.profile.my_addresses.address_settings

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selmevo.core.delegates.BundleExtractorDelegate
import com.selmevo.core.ui.providers.DialogProvider
import com.selmevo.feature_user.viewmodels.AddressSettingsViewModel
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.FragmentAddressSettingsBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddressSettingsFragment : Fragment(R.layout.fragment_address_settings) {

    private val binding by viewBinding(FragmentAddressSettingsBinding::bind)
    private val viewModel by viewModel<AddressSettingsViewModel>()
    private val dialogProvider by inject<DialogProvider>()

    // Argument value, or the default when missing; a value of another type is rejected
    private val addressGuid: String by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(ADDRESS_GUID_KEY) ?: ""
        if (value !is String) {
            throw ClassCastException("Property $ADDRESS_GUID_KEY has different class type")
        }
        value
    }
    /**
     * Reads its argument the same way as addressGuid but defaults to false, so a fragment created
     * without this argument is treated as non-active and shows every row.
     */
    private val isActiveAddress: Boolean by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(IS_ACTIVE_ADDRESS_KEY) ?: false
        if (value !is Boolean) {
            throw ClassCastException("Property $IS_ACTIVE_ADDRESS_KEY has different class type")
        }
        value
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnBack.setOnClickListener { dismiss() }

        binding.tvEditAddress.setOnClickListener {
            // Unlike select and delete, edit passes no dismiss callback, so this click leaves the
            // panel open.
            viewModel.editAddress(addressGuid)
        }

        binding.tvSelectAddress.setOnClickListener {
            viewModel.setActiveAddress(addressGuid) { dismiss() }
        }

        binding.tvDeleteAddress.setOnClickListener {
            viewModel.deleteAddress(addressGuid) { dismiss() }
        }

        // Both branches set visibility explicitly, so the layout's defaults don't matter; for the
        // active address, select, delete and both dividers are hidden, leaving edit and back.
        if (isActiveAddress) {
            binding.apply {
                tvSelectAddress.isGone = true
                tvDeleteAddress.isGone = true
                dividerFirst.isGone = true
                dividerSecond.isGone = true
            }
        } else {
            binding.apply {
                tvSelectAddress.isVisible = true
                tvDeleteAddress.isVisible = true
                dividerFirst.isVisible = true
                dividerSecond.isVisible = true
            }
        }
    }

    /**
     * Back, select and delete all close through the injected provider rather than through the
     * fragment itself.
     */
    private fun dismiss() {
        dialogProvider.dismissDialog()
    }

    companion object {

        private const val ADDRESS_GUID_KEY = "ADDRESS_GUID_KEY"
        private const val IS_ACTIVE_ADDRESS_KEY = "IS_ACTIVE_ADDRESS_KEY"

        /**
         * Pairs each value with the key its delegate reads; a String guid and a Boolean flag pass
         * the type checks in those delegates.
         */
        fun newInstance(guid: String, isActiveAddress: Boolean): AddressSettingsFragment {
            return AddressSettingsFragment().apply {
                arguments = bundleOf(
                    ADDRESS_GUID_KEY to guid,
                    IS_ACTIVE_ADDRESS_KEY to isActiveAddress
                )
            }
        }
    }
}
