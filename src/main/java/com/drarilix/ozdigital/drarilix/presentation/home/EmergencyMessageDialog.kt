/*
 * Shows an emergency message in a bottom sheet that opens fully expanded. Callers build it with
 * newInstance, which stores the message in the fragment arguments. onViewCreated then reads the
 * message back and fills the title, description and image. The binding is set in onCreateView,
 * which must run before onViewCreated uses it.
 */
package com.drarilix.ozdigital.drarilix.presentation.home

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selmevo.core.extensions.loadWithTopRoundCorners
import com.selmevo.core.extensions.updateVisibility
import com.selmevo.core_api.models.messages.EmergencyMessage
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.DialogEmergencyMessageBinding

class EmergencyMessageDialog : BottomSheetDialogFragment() {

    private lateinit var binding: DialogEmergencyMessageBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogEmergencyMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The anonymous subclass sets the expanded state while the dialog is being built, before
        // it is shown.
        return object : BottomSheetDialog(requireContext(), theme) {
            init {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing value, or one that is not an EmergencyMessage, becomes null, which leaves the
        // texts empty and the image URL null. requireArguments still throws if no arguments were
        // set.
        val emergencyMessage = requireArguments().getSerializable(KEY_MESSAGE) as? EmergencyMessage
        binding.title.text = emergencyMessage?.title ?: ""
        binding.description.text = emergencyMessage?.content ?: ""
        binding.image.apply {
            val imageUrl = emergencyMessage?.image?.detail
            // Visibility follows whether the message has an image URL.
            updateVisibility(imageUrl != null)
            loadWithTopRoundCorners(imageUrl, 15)
        }
    }

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    companion object {

        private const val KEY_MESSAGE = "KEY_MESSAGE"

        /**
         * Build the dialog here rather than with the constructor, because onViewCreated needs the
         * arguments bundle.
         */
        fun newInstance(emergencyMessage: EmergencyMessage): EmergencyMessageDialog {
            val dialog = EmergencyMessageDialog()
            dialog.arguments = bundleOf(KEY_MESSAGE to emergencyMessage)
            return dialog
        }

    }
}
