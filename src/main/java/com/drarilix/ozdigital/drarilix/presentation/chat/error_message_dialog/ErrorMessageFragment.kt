/*
 * Shows an error panel for one failed chat message and lets the user resend it, delete it or go
 * back. The message guid is placed in the arguments by newInstance and read once in onCreate. The
 * resend and delete click handlers set up in onViewCreated pass that guid to the view model along
 * with dismiss as the callback. Every exit path closes the panel through the Koin-provided
 * DialogProvider rather than through the fragment itself.
 */
package com.drarilix.ozdigital.drarilix.presentation.chat.error_message_dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selmevo.core.ui.providers.DialogProvider
import com.selmevo.feature_chat.chat_error_dialog.ChatErrorDialogViewModel
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.FragmentErrorMessageBinding
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.ext.android.viewModel

private const val ARG_MESSAGE_GUID = "arg_message_guid"

class ErrorMessageFragment : Fragment(R.layout.fragment_error_message) {

    companion object {
        /**
         * A null guid is stored as is, so messageGuid stays null and reaches the view model
         * unchanged.
         */
        fun newInstance(guid: String?): ErrorMessageFragment = ErrorMessageFragment().apply {
            arguments = Bundle().apply { putString(ARG_MESSAGE_GUID, guid) }
        }
    }

    private val viewModel by viewModel<ChatErrorDialogViewModel>()

    @OptIn(KoinInternalApi::class)
    private val dialogProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<DialogProvider>()
    }

    private val binding by viewBinding(FragmentErrorMessageBinding::bind)

    private var messageGuid: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when there are no arguments or no guid was put in them.
        messageGuid = arguments?.getString(ARG_MESSAGE_GUID)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            tvRepeat.setOnClickListener {
                viewModel.repeatMessage(messageGuid) {
                    dismiss()
                }
            }
            tvDelete.setOnClickListener {
                viewModel.deleteMessage(messageGuid) {
                    dismiss()
                }
            }
            // Back only closes the panel and leaves the message untouched.
            btnBack.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun dismiss() {
        dialogProvider.dismissDialog()
    }
}
