/*
 * Drives an SMS-code entry screen built from a row of single-character EditText fields, moving
 * focus between them as characters are typed, pasted or deleted. Text watchers and key listeners
 * on each field share the list of fields, and their index in it decides where focus goes. Once
 * every field holds one character, the joined code goes to the view model. The view model's UI
 * state flows back to set the title, the button state and the error styling.
 */
package com.drarilix.ozdigital.drarilix.presentation.codeverification

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selmevo.core.extensions.collectWhenStarted
import com.selmevo.core.extensions.hideSoftKeyboard
import com.selmevo.core.extensions.isNotNullOrEmpty
import com.selmevo.core.extensions.showSoftKeyboard
import com.selmevo.feature_user.authorization.AuthState
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.FragmentCodeVerificationBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CodeVerificationFragment : Fragment(R.layout.fragment_code_verification) {

    private val binding by viewBinding(FragmentCodeVerificationBinding::bind)

    /**
     * The view model is created lazily from the source-screen argument, so arguments set by
     * newInstance must exist before first access.
     */
    private val viewModel: CodeVerificationViewModel by viewModel { parametersOf(requireArguments().getString(KEY_SOURCE_SCREEN)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val phone = requireArguments().getString(KEY_PHONE_NUMBER)
        // Fields are taken in layout order, and that order is the order of the code's characters.
        val buttonsList = binding.smsCodeInputLayout.root.children.filterIsInstance<EditText>().toList()

        binding.backButton.setOnClickListener { viewModel.handleBack() }
        binding.getCodeButton.setOnClickListener {
            clearSmsText(buttonsList)
            viewModel.getNewCode()
        }
        try {
            setupListeners(buttonsList)
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        }
        // Each emission redraws the title, the button and the error state together.
        collectWhenStarted(viewModel.uiState) { uiState ->
            displayPhone(phone.toString())
            binding.getCodeButton.updateState(uiState.buttonState)
            setErrorState(uiState.errorState, buttonsList)
        }
        with(buttonsList) {
            forEach { button ->
                button.setOnClickListener {
                    button.setSelection(button.text.length)
                }
            }
        }
        showSoftKeyboard()
    }

    /**
     * Only the two failure states set a message; any other state blanks the error text but leaves
     * the field colours to clearError.
     */
    private fun setErrorState(authState: AuthState, buttonsList: List<EditText>) {
        when (authState) {
            is AuthState.IncorrectAuthState -> setError(resId = authState.reasonResId, buttonsList = buttonsList)

            is AuthState.ErrorAuthState -> setError(errorMessage = authState.errorMessage, buttonsList = buttonsList)

            else -> binding.error.text = null
        }
    }

    private fun setupListeners(buttonsList: List<EditText>) {
        // first() throws NoSuchElementException when the layout has no EditText children.
        buttonsList.first().requestFocus()

        buttonsList.forEachIndexed { index, button ->
            button.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let {
                        // Every text change, including the programmatic setText calls below,
                        // resets the error styling and the view model's error state.
                        clearError(buttonsList)
                        viewModel.clearErrorState()
                        val textSymbol = TextSymbol.create(s.length)
                        when (textSymbol) {
                            TextSymbol.ONE -> {
                                buttonsList.getOrNull(index + 1)?.requestFocus()
                                // Setting empty text on an already empty field comes back through
                                // its own watcher with start, before and count all 0, which the
                                // UNKNOWN condition leaves out, so focus stays on the next field.
                                if (buttonsList.getOrNull(index + 1)?.text.isNullOrEmpty()) {
                                    buttonsList.getOrNull(index + 1)?.setText("")
                                }
                                // Called after every single entry, but it only submits once all
                                // fields are filled.
                                checkSmsCode(buttonsList)
                            }

                            // A second symbol was typed: keep only the new one and move on
                            TextSymbol.TWO -> {
                                buttonsList.getOrNull(index + 1)?.requestFocus()
                                // s[start] is the newly typed character: with "4" in the field and
                                // "7" typed at the end, s is "47" and start is 1, so the field
                                // becomes "7" and re-enters the ONE branch.
                                buttonsList.getOrNull(index)?.setText(s[start].toString())
                            }

                            // A whole code was pasted into one field
                            TextSymbol.SIX -> {
                                // The pasted text needs at least as many characters as there are
                                // fields, and extra characters are ignored; each setText passes
                                // through the ONE branch, so the last one submits the code.
                                setButtonTextInAllButtons(buttonsList, s.toString())
                            }

                            // The only symbol was deleted: go back to the previous field
                            TextSymbol.UNKNOWN -> {
                                if (!(s.isEmpty() && start == 0 && before == 0 && count == 0)
                                    && (s.isEmpty() && start == 0 && before == 1 && count == 0)
                                ) {
                                    buttonsList.getOrNull(index - 1)?.requestFocus()
                                }
                            }
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })

            // Returning true consumes the delete key so the EditText does not remove a character
            // itself. On the first field index - 1 gives null and nothing moves.
            button.setOnKeyListener { _, keyCode, event ->
                when {
                    button.text.toString().isEmpty() -> {
                        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                            val prevIndex = index - 1
                            buttonsList.getOrNull(prevIndex)?.setText("")
                            buttonsList.getOrNull(prevIndex)?.requestFocus()
                            return@setOnKeyListener true
                        }
                    }

                    button.text.toString().isNotEmpty() -> if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                        // Clearing a one-character field also fires its watcher with before 1 and
                        // count 0, which moves focus back as well.
                        buttonsList.getOrNull(index)?.setText("")
                        buttonsList.getOrNull(index - 1)?.requestFocus()
                        return@setOnKeyListener true
                    }
                }
                false
            }
        }
    }


    private fun checkSmsCode(buttonsList: List<EditText>) {
        val smsCode = buttonsList.joinToString("") { it.text.toString() }
        // The length equals the field count only when every field holds exactly one character.
        if (smsCode.length == buttonsList.size) {
            // The view model decides when the callback runs to hide the keyboard.
            viewModel.checkSmsCode(code = smsCode) {
                hideSoftKeyboard()
            }
        }
    }

    private fun setButtonTextInAllButtons(buttonsList: List<EditText>, smsCode: String) {
        if (smsCode.isNotEmpty()) {
            val chars = smsCode.toCharArray()
            buttonsList.forEachIndexed { index, button ->
                button.setText(chars[index].toString())
            }
        }
    }

    private fun displayPhone(phone: String) {
        binding.title.setText(getString(R.string.label_code_verification_title, phone))
    }

    /**
     * When both resId and errorMessage are given, the message wins because it is written last.
     */
    private fun setError(
        resId: Int? = null,
        buttonsList: List<EditText>,
        errorMessage: String? = null
    ) {
        buttonsList.forEach { button ->
            button.setBackgroundResource(R.drawable.shape_rect_rounded_code_12_orange)
            // Context.getColor exists only from API 23, so older devices keep the current text
            // colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                button.setTextColor(requireContext().getColor(R.color.gray_dark))
            }
        }
        resId?.let {
            binding.error.run {
                visibility = View.VISIBLE
                text = getString(it)
            }
        }
        if (errorMessage.isNotNullOrEmpty()) {
            binding.error.run {
                visibility = View.VISIBLE
                text = errorMessage
            }
        }
    }

    /**
     * Restores only the field styling; the error text is cleared through setErrorState.
     */
    private fun clearError(buttonsList: List<EditText>) {
        buttonsList.forEach { button ->
            button.setBackgroundResource(R.drawable.shape_rect_rounded_code_12)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                button.setTextColor(requireContext().getColor(R.color.textColor))
            }
        }
    }

    /**
     * Each setText re-enters the field watchers before focus returns to the first field.
     */
    private fun clearSmsText(buttonsList: List<EditText>) {
        buttonsList.forEach {
            it.setText("")
        }
        buttonsList.getOrNull(0)?.requestFocus()
    }


    companion object {
        private const val KEY_SOURCE_SCREEN = "KEY_SOURCE_SCREEN"
        private const val KEY_PHONE_NUMBER = "KEY_PHONE_NUMBER"
        /**
         * The source-screen key may be null; the view model receives whatever is stored.
         */
        fun newInstance(sourceScreenKey: String?, phoneNumber: String): CodeVerificationFragment {
            return CodeVerificationFragment().apply {
                arguments = bundleOf(
                    KEY_SOURCE_SCREEN to sourceScreenKey,
                    KEY_PHONE_NUMBER to phoneNumber
                )
            }
        }
    }
}
