/*
 * Shows the user's name, email and birthday for editing and passes every edit and the save action
 * to MyDataViewModel, then redraws from three flows it exposes. The profile flow switches between
 * a loading shimmer and the filled form. The error flow colours one field's box and sets its
 * message, or shows the save error. The button flow drives the save button. A shared isChanged
 * flag becomes true whenever the error display is cleared, and it is sent with the typed values on
 * save.
 */
package com.drarilix.ozdigital.drarilix.presentation.profile.my_data

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selmevo.core.extensions.addBottomInsetAsMargin
import com.selmevo.core.extensions.addStatusBarInsetToTopMargin
import com.selmevo.core.extensions.collectWhenStarted
import com.selmevo.core.extensions.hideSoftKeyboard
import com.selmevo.feature_user.model.ProfilePresentation
import com.selmevo.feature_user.model.my_data.UserState
import com.selmevo.feature_user.viewmodels.MyDataViewModel
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.FragmentMyDataBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyDataFragment : Fragment(R.layout.fragment_my_data) {

    private val binding by viewBinding(FragmentMyDataBinding::bind)
    private val viewModel: MyDataViewModel by viewModel()
    /**
     * Starts false and is set true only inside clearError; nothing in this class sets it back to
     * false. checkData receives whatever value it holds at click time.
     */
    private var isChanged = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            layout.addBottomInsetAsMargin()
            // All three values are read from the fields at click time. The birthday field gets its
            // text only from the view model, through setMyDataProfileState.
            saveButton.setOnClickListener {
                val name = nameEdit.text.toString()
                val email = emailEdit.text.toString()
                val birthday = birthdayEdit.text.toString()
                viewModel.checkData(
                    userName = name,
                    email = email,
                    birthday = birthday,
                    isChanged = isChanged
                )
                // The keyboard is hidden after checkData is called, so validation starts from the
                // typed text whatever the keyboard does next.
                hideSoftKeyboard()
            }

            // Tapping anywhere on the root view outside a field dismisses the keyboard.
            root.setOnClickListener {
                hideSoftKeyboard()
            }
            // Both fields share one watcher, so an edit in either one clears the errors on all
            // three fields.
            nameEdit.addTextChangedListener(textWatcher)
            emailEdit.addTextChangedListener(textWatcher)
            // Strip all whitespace characters from email input
            emailEdit.filters = arrayOf(InputFilter { source, start, end, _, _, _ ->
                val part = source?.subSequence(start, end)
                if (part != null && part.any { it.isWhitespace() }) {
                    part.toString().filterNot { it.isWhitespace() }
                } else {
                    null
                }
            })

            toolbarMyData.addStatusBarInsetToTopMargin()
            toolbarMyData.setNavigationOnClickListener {
                viewModel.handleBack()
            }

            toolbarMyData.inflateMenu(R.menu.my_data_menu)
            toolbarMyData.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    // Returning true consumes the delete item. Any other item returns false and is
                    // left to default handling.
                    R.id.deleteUser -> {
                        viewModel.deleteProfile()
                        true
                    }

                    else -> false
                }
            }
        }
        // A null state means there is nothing to show. A non-null state goes to the UserState
        // overload of setUserNameErrorText, not the Int one.
        collectWhenStarted(viewModel.profileErrorDataStateFlow) {
            if (it != null) setUserNameErrorText(it)
        }

        // The button's state comes only from the view model, which the text watcher prompts
        // through updateButtonState.
        collectWhenStarted(viewModel.buttonStateFlow) {
            binding.saveButton.updateState(it)
        }

        // Each emission redraws the form. A Profile emission overwrites all three fields,
        // including anything the user has typed.
        collectWhenStarted(viewModel.profilePresentationFlow) {
            displayMyDataState(it)
        }
    }

    /**
     * onPause runs before the view is destroyed, so the binding can still be read here. Only name
     * and email are pushed, because the birthday is set through the picker.
     */
    override fun onPause() {
        super.onPause()
        val name = binding.nameEdit.text
        val email = binding.emailEdit.text

        viewModel.updateName(name.toString())
        viewModel.updateEmail(email.toString())
    }

    private fun displayMyDataState(myDataState: ProfilePresentation) {
        with(binding) {
            when (myDataState) {
                is ProfilePresentation.Profile -> {
                    setMyDataProfileState(myDataState)
                }

                ProfilePresentation.Error -> {
                    setMyDataProfileErrorState(this)
                }

                // Loading only starts the shimmer. Which views are visible stays as the layout or
                // the previous state left it.
                ProfilePresentation.Loading -> {
                    shimmer.startShimmer()
                }
            }
        }

    }

    /**
     * The form is shown again with whatever text it already held, and the save error banner is
     * added on top.
     */
    private fun setMyDataProfileErrorState(binding: FragmentMyDataBinding) {
        with(binding) {
            shimmer.stopShimmer()
            shimmer.isVisible = false
            myDataGroup.isVisible = true
        }
        setErrorState()

    }

    private fun setMyDataProfileState(profile: ProfilePresentation.Profile) {
        with(binding) {
            shimmer.stopShimmer()
            shimmer.isVisible = false
            myDataGroup.isVisible = true
            // setText fires the shared watcher. If the field already holds "Ann" and the profile
            // emits "Ann" again, before is 3, so errors are cleared and isChanged becomes true.
            // Filling an empty field does not do this.
            nameEdit.setText(profile.userName)
            emailEdit.setText(profile.email)
            birthdayEdit.setText(profile.birthday)

            // With no birthday, tapping the field pushes the typed name and email and opens the
            // picker. With a birthday set, no listener is added here and the info hint is hidden.
            if (birthdayEdit.text.toString().isEmpty()) {
                birthdayEdit.setOnClickListener {
                    // The picked date rebuilds the form from the view model: it gets the typed values
                    // first, both read before either update redraws the form.
                    val email = emailEdit.text.toString()
                    viewModel.updateName(nameEdit.text.toString())
                    viewModel.updateEmail(email)
                    viewModel.showBirthdayDialogPicker()
                    birthdayInputLayout.setEndIconDrawable(R.drawable.ic_arrow_right)
                    clearError()
                }
            } else {
                birthdayInfo.isGone = true
            }
        }
    }

    /**
     * Each incorrect-field state marks just its own field, and UserState.Error shows the save
     * banner. Every other state clears all errors, which also sets isChanged.
     */
    private fun setUserNameErrorText(state: UserState) {
        when (state) {
            is UserState.IncorrectUserBirthdayState -> {
                serBirthdayErrorText(state.reasonResId)
            }

            is UserState.IncorrectUserEmailState -> {
                setEmailErrorText(state.reasonResId)
            }

            is UserState.IncorrectUserNameState -> {
                setUserNameErrorText(state.reasonResId)
            }

            is UserState.Error -> {
                setErrorState()
            }

            else -> {
                clearError()
            }
        }
    }

    private fun setErrorState() {
        binding.errorSave.isVisible = true
    }

    /**
     * The box turns orange_light and the message is looked up from the string resource id carried
     * by the state.
     */
    private fun serBirthdayErrorText(errorMsg: Int) {
        with(binding) {
            birthdayInputLayout.setBoxBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.orange_light
                )
            )
            birthdayInputLayout.error = requireContext().getString(errorMsg)
        }
    }

    private fun setEmailErrorText(errorMsg: Int) {
        with(binding) {
            emailInputLayout.setBoxBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.orange_light
                )
            )
            emailInputLayout.error = requireContext().getString(errorMsg)
        }
    }

    private fun setUserNameErrorText(errorMsg: Int) {
        with(binding) {
            nameInputLayout.setBoxBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.orange_light
                )
            )
            nameInputLayout.error = requireContext().getString(errorMsg)
        }
    }

    /**
     * Resets all three boxes to blue_light, removes their messages and hides the save error. As a
     * side effect it marks the form as changed.
     */
    private fun clearError() {
        with(binding) {
            emailInputLayout.setBoxBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.blue_light
                )
            )
            nameInputLayout.setBoxBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.blue_light
                )
            )
            birthdayInputLayout.setBoxBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.blue_light
                )
            )
            nameInputLayout.error = null
            emailInputLayout.error = null
            birthdayInputLayout.error = null
            errorSave.isVisible = false
            isChanged = true
        }
    }

    /**
     * Only onTextChanged acts, because the before and after counts are needed there to tell an
     * edit from a first fill.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            // Edits of text already in the field (replacing, deleting or typing beside it) that
            // leave it non-empty count. Deleting one character from "abc" gives before = 1 and text
            // "ab", which triggers it. Filling an empty field (before = 0, all of the text new), such
            // as the first setText of the loaded profile, does not.
            if ((before > 0 || (text?.length ?: 0) > count) && text?.isNotEmpty() == true) {
                // The button state is refreshed before the errors are cleared. Both run only when
                // the edit leaves the field non-empty.
                viewModel.updateButtonState()
                clearError()
            }
        }

        override fun afterTextChanged(text: Editable?) {
        }

    }

    private class NoSpaceInputFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            if (source != null) {
                val filtered = source.toString().replace(" ", "")
                if (filtered != source.toString()) {
                    return filtered
                }
            }
            return null
        }
    }

}
