/*
 * Shows and edits the details of one delivery address. When the view is created, the fragment asks
 * the view model to initialize and then collects its address state. Only a successful state fills
 * the form and decides whether saving is enabled. Tapping the address field hands navigation to
 * the view model's search screen. Save sends back the current text of the five detail fields.
 */
package com.drarilix.ozdigital.drarilix.presentation.profile.my_addresses.address_details

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import by.kirich1409.viewbindingdelegate.viewBinding

import com.selmevo.core.data.DataState
import com.selmevo.core.extensions.collectWhenViewCreated
import com.selmevo.core.extensions.isNotNullOrEmpty
import com.selmevo.feature_delivery_map.model.AddressComplexModel
import com.selmevo.feature_user.viewmodels.ProfileAddressDetailsViewModel
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.FragmentAddressDetailsBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileAddressDetailsFragment : Fragment(R.layout.fragment_address_details) {

    private val binding by viewBinding(FragmentAddressDetailsBinding::bind)
    private val viewModel: ProfileAddressDetailsViewModel by viewModel()

    companion object {
        fun newInstance(): ProfileAddressDetailsFragment {
            return ProfileAddressDetailsFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so it also runs again when the view is recreated, before
        // the state is collected.
        viewModel.initialization()

        binding.apply {
            collectWhenViewCreated(viewModel.addressState) {
                updateAddressText(it)
            }
            saveButton.setOnClickListener { handleSavedClick() }
            inputAddress.setOnClickListener { viewModel.openSearchFragment() }
        }
    }

    private fun updateAddressText(
        dataState: DataState<AddressComplexModel>
    ) {
        // Non-success states return without touching the form, so fields keep whatever text they
        // had and the save button keeps its previous enabled state.
        when (dataState) {
            is DataState.Empty,
            is DataState.Error,
            is DataState.Initial,
            is DataState.Loading -> return
            is DataState.Success -> {
                val data = dataState.data
                with(binding) {
                    inputAddress.setText(data.title)
                    inputEntrance.setText(data.entrance)
                    inputFloor.setText(data.floor)
                    inputApartment.setText(data.apartment)
                    inputIntercom.setText(data.intercom)
                    inputComment.setText(data.comment)
                    // For example, street "Main" with an empty house disables saving, even though
                    // the fields are still filled.
                    saveButton.isEnabled = addressDomainModelIsValid(data)
                }
            }
        }
    }

    private fun handleSavedClick() {
        with(binding) {
            // The address title shown in inputAddress is not passed here; only the five detail
            // fields go to the view model.
            viewModel.saveAddress(
                entrance = inputEntrance.text.toString(),
                floor = inputFloor.text.toString(),
                apartment = inputApartment.text.toString(),
                intercom = inputIntercom.text.toString(),
                comment = inputComment.text.toString()
            )
        }
    }

    /**
     * Both street and house must be non-null and non-empty; a null address always yields false.
     */
    private fun addressDomainModelIsValid(address: AddressComplexModel?): Boolean {
        return address != null && address.street.isNotNullOrEmpty() && address.house.isNotNullOrEmpty()
    }
}
