/*
 * A bottom sheet offering two delivery time choices, as soon as possible or at a set time. Either
 * button passes the choice to the SelectDeliveryTimeViewModel obtained through Koin and then
 * closes the sheet.
 */
package com.drarilix.ozdigital.drarilix.presentation.ordering

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selmevo.feature_order.SelectDeliveryTimeViewModel
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.DialogEditOrderTimeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditOrderTimeDialog : BottomSheetDialogFragment() {


    /**
     * This is assigned in onCreateView, so it must not be read before that call.
     */
    private lateinit var binding: DialogEditOrderTimeBinding

    private val viewModel: SelectDeliveryTimeViewModel by viewModel()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DialogEditOrderTimeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonSoon.setOnClickListener {
            viewModel.selectAsSoonAsPossible()
            // Unlike dismiss, this still closes the sheet after the host has saved its state. It
            // does not throw in that case, and the dismissal is simply not kept in the saved
            // state.
            dismissAllowingStateLoss()
        }

        binding.buttonAtTime.setOnClickListener {
            viewModel.selectToTime()
            dismissAllowingStateLoss()
        }
    }

    /**
     * Overriding the theme makes the sheet use the app's bottom sheet style.
     */
    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }
}
