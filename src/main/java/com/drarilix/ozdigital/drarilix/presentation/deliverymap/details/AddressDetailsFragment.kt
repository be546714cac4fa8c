/*
 * A form screen for the details of a delivery address: entrance, floor, apartment, intercom and
 * comment. It behaves differently for each EditAddressMode. newInstance stores the mode and an
 * optional address GUID in the arguments, and the delegated properties read them back. The Koin
 * view model is built from both values, so the arguments must exist before viewModel is first
 * read. onViewCreated sets up the address field through setMode, fills the form from
 * viewModel.selectedAddress and wires the save button to handleSavedClick. handleSavedClick sends
 * the field texts to one of two view-model save methods. Touches on the root clear focus from
 * fields the touch falls outside of and hide the keyboard.
 */
package com.drarilix.ozdigital.drarilix.presentation.deliverymap.details

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selmevo.core.delegates.BundleExtractorDelegate
import com.selmevo.core.extensions.collectWhenViewCreated
import com.selmevo.core.extensions.isNotEmptyOrBlank
import com.selmevo.feature_delivery_map.model.AddressComplexModel
import com.selmevo.feature_delivery_map.model.EditAddressMode
import com.selmevo.feature_delivery_map_impl.AddressDetailsViewModelImpl
import com.google.android.material.textfield.TextInputLayout
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.FragmentAddressDetailsBinding
import com.drarilix.ozdigital.drarilix.presentation.home.extensions.title
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The layout is inflated through the Fragment constructor argument, so the binding below only
 * binds to the view that already exists instead of inflating a new one.
 */
class AddressDetailsFragment : Fragment(R.layout.fragment_address_details) {

    /**
     * The binding is taken from requireView(), so reading it before the fragment has a view
     * throws.
     */
    private val binding by viewBinding {
        FragmentAddressDetailsBinding.bind(it.requireView())
    }

    // Read from the fragment arguments, falling back to ADD_FIRST_ADDRESS
    private var editMode: EditAddressMode by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(EDIT_MODE_KEY) ?: EditAddressMode.ADD_FIRST_ADDRESS
        // A missing key or null arguments gives the default mode, but a value of any other type
        // stops with ClassCastException instead of falling back.
        if (value !is EditAddressMode) {
            throw ClassCastException("Property $EDIT_MODE_KEY has different class type")
        }
        value
    }

    /**
     * This is null when the key is absent, when the arguments are null, or when newInstance stored
     * its default null; a non-String value throws.
     */
    private var addressGuid: String? by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(ADDRESS_GUID_KEY)
        if (value != null && value !is String) {
            throw ClassCastException("Property $ADDRESS_GUID_KEY has different class type")
        }
        value as String?
    }

    /**
     * Koin receives editMode and addressGuid as positional parameters in this order. The view
     * model is created on first access, which is onViewCreated, after the arguments were set.
     */
    private val viewModel: AddressDetailsViewModelImpl by viewModel {
        parametersOf(editMode, addressGuid)
    }

    /**
     * The root touch listener below never calls performClick, which is what this suppression
     * covers.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.children.filter {
            it is EditText
        }.toList()

        // setMode runs before the collectors are registered, so the button label and the address
        // click behaviour are in place before the first address is shown.
        setMode()

        // The four branches register the same collector. Every emission rewrites all six fields,
        // so text typed into entrance or floor is replaced whenever selectedAddress emits again. A
        // null model clears the fields and leaves save disabled.
        when (editMode) {
            EditAddressMode.ADD_FIRST_ADDRESS -> {
                collectWhenViewCreated(viewModel.selectedAddress) { domainModel ->
                    with(binding) {
                        inputAddress.setText(domainModel?.title(requireContext()))
                        inputEntrance.setText(domainModel?.entrance)
                        inputFloor.setText(domainModel?.floor)
                        inputApartment.setText(domainModel?.apartment)
                        inputIntercom.setText(domainModel?.intercom)
                        inputComment.setText(domainModel?.comment)
                        // Save is enabled only when both street and house pass isNotEmptyOrBlank.
                        // For example, a model with a street but a blank house keeps the button
                        // disabled.
                        saveButton.isEnabled = addressDomainModelIsValid(domainModel)
                    }
                }
            }
            EditAddressMode.ADD_ANOTHER_ADDRESS -> {
                collectWhenViewCreated(viewModel.selectedAddress) { domainModel ->
                    with(binding) {
                        inputAddress.setText(domainModel?.title(requireContext()))
                        inputEntrance.setText(domainModel?.entrance)
                        inputFloor.setText(domainModel?.floor)
                        inputApartment.setText(domainModel?.apartment)
                        inputIntercom.setText(domainModel?.intercom)
                        inputComment.setText(domainModel?.comment)
                        saveButton.isEnabled = addressDomainModelIsValid(domainModel)
                    }
                }
            }
            EditAddressMode.EDIT_FIRST_ADDRESS_FROM_ORDERING -> {
                collectWhenViewCreated(viewModel.selectedAddress) { domainModel ->
                    with(binding) {
                        inputAddress.setText(domainModel?.title(requireContext()))
                        inputEntrance.setText(domainModel?.entrance)
                        inputFloor.setText(domainModel?.floor)
                        inputApartment.setText(domainModel?.apartment)
                        inputIntercom.setText(domainModel?.intercom)
                        inputComment.setText(domainModel?.comment)
                        saveButton.isEnabled = addressDomainModelIsValid(domainModel)
                    }
                }
            }
            EditAddressMode.EDIT_ANOTHER_ADDRESS -> {
                collectWhenViewCreated(viewModel.selectedAddress) { domainModel ->
                    with(binding) {
                        inputAddress.setText(domainModel?.title(requireContext()))
                        inputEntrance.setText(domainModel?.entrance)
                        inputFloor.setText(domainModel?.floor)
                        inputApartment.setText(domainModel?.apartment)
                        inputIntercom.setText(domainModel?.intercom)
                        inputComment.setText(domainModel?.comment)
                        saveButton.isEnabled = addressDomainModelIsValid(domainModel)
                    }
                }
            }
        }

        binding.saveButton.setOnClickListener {
            handleSavedClick()
        }

        // The listener reacts only to ACTION_DOWN. Returning false leaves the event unconsumed, so
        // the normal touch handling of the root still runs.
        binding.root.setOnTouchListener { _: View, motionEvent: MotionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                clearFocuses(binding, motionEvent)
                hideKeyBoard()
            }
            false
        }
    }

    /**
     * This does nothing if the fragment is detached or has no view. The window token of the
     * fragment's root view identifies which input to hide.
     */
    private fun hideKeyBoard() {
        activity?.let { activityNonNull ->
            view?.let { v ->
                val imm: InputMethodManager =
                    activityNonNull.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }
    }


    /**
     * Only the five detail fields are checked; inputAddress is never unfocused here. Each focused
     * field keeps focus if the touch lands inside it.
     */
    private fun clearFocuses(
        binding: FragmentAddressDetailsBinding,
        motionEvent: MotionEvent
    ) {
        if (binding.inputComment.isFocused)
            clearFocus(motionEvent, binding.inputComment)

        if (binding.inputEntrance.isFocused)
            clearFocus(motionEvent, binding.inputEntrance)

        if (binding.inputFloor.isFocused)
            clearFocus(motionEvent, binding.inputFloor)

        if (binding.inputApartment.isFocused)
            clearFocus(motionEvent, binding.inputApartment)

        if (binding.inputIntercom.isFocused)
            clearFocus(motionEvent, binding.inputIntercom)
    }

    /**
     * This compares the raw touch position with the field's global visible rectangle. For example,
     * with a visible rect of (0,100)-(1080,250), a touch at (50,400) clears focus, while a touch
     * at (50,120) keeps it.
     */
    private fun clearFocus(motionEvent: MotionEvent, clearFocusView: View) {
        val currentFocusViewRect = Rect()
        clearFocusView.getGlobalVisibleRect(currentFocusViewRect)
        if (!currentFocusViewRect.contains(motionEvent.rawX.toInt(), motionEvent.rawY.toInt())) {
            clearFocusView.clearFocus()
        }
    }

    /**
     * Only ADD_FIRST_ADDRESS calls saveAndSelectMapAddress; the other three modes call
     * saveAnotherAddress. Fields are read as plain strings, so an empty field is sent as "", and
     * the address field's own text is not sent.
     */
    private fun handleSavedClick() {
        when (editMode) {
            EditAddressMode.ADD_FIRST_ADDRESS -> {
                viewModel.saveAndSelectMapAddress(
                    entrance = binding.inputEntrance.text.toString(),
                    floor = binding.inputFloor.text.toString(),
                    apartment = binding.inputApartment.text.toString(),
                    intercom = binding.inputIntercom.text.toString(),
                    comment = binding.inputComment.text.toString()
                )
            }
            EditAddressMode.ADD_ANOTHER_ADDRESS -> {
                viewModel.saveAnotherAddress(
                    entrance = binding.inputEntrance.text.toString(),
                    floor = binding.inputFloor.text.toString(),
                    apartment = binding.inputApartment.text.toString(),
                    intercom = binding.inputIntercom.text.toString(),
                    comment = binding.inputComment.text.toString()
                )
            }
            EditAddressMode.EDIT_FIRST_ADDRESS_FROM_ORDERING -> {
                viewModel.saveAnotherAddress(
                    entrance = binding.inputEntrance.text.toString(),
                    floor = binding.inputFloor.text.toString(),
                    apartment = binding.inputApartment.text.toString(),
                    intercom = binding.inputIntercom.text.toString(),
                    comment = binding.inputComment.text.toString()
                )
            }
            EditAddressMode.EDIT_ANOTHER_ADDRESS -> {
                viewModel.saveAnotherAddress(
                    entrance = binding.inputEntrance.text.toString(),
                    floor = binding.inputFloor.text.toString(),
                    apartment = binding.inputApartment.text.toString(),
                    intercom = binding.inputIntercom.text.toString(),
                    comment = binding.inputComment.text.toString()
                )
            }
        }
    }

    /**
     * ADD_FIRST_ADDRESS keeps the layout's default button text and address-field enabled state.
     * The other modes switch the label to label_save and enable inputAddress. In
     * EDIT_FIRST_ADDRESS_FROM_ORDERING the field shows a lock icon, and a click only drops focus
     * and hides the keyboard instead of opening search.
     */
    private fun setMode() {
        when (editMode) {
            EditAddressMode.ADD_FIRST_ADDRESS -> {
                binding.inputAddress.setOnClickListener {
                    viewModel.openSearchFragment()
                }
            }
            EditAddressMode.ADD_ANOTHER_ADDRESS -> {
                binding.saveButton.setText(R.string.label_save)
                binding.inputAddress.isEnabled = true
                binding.inputAddress.setOnClickListener {
                    viewModel.openSearchFragment()
                }
            }
            EditAddressMode.EDIT_FIRST_ADDRESS_FROM_ORDERING -> {
                binding.saveButton.setText(R.string.label_save)
                binding.address.apply {
                    endIconMode = TextInputLayout.END_ICON_CUSTOM
                    endIconDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_lock)
                }
                binding.inputAddress.isEnabled = true
                binding.inputAddress.setOnClickListener {
                    clearFocuses(binding)
                    hideKeyBoard()
                }
            }
            EditAddressMode.EDIT_ANOTHER_ADDRESS -> {
                binding.saveButton.setText(R.string.label_save)
                binding.inputAddress.isEnabled = true
                binding.inputAddress.setOnClickListener {
                    viewModel.openSearchFragment()
                }
            }
        }
    }

    /**
     * This variant clears focus from any focused detail field without looking at a touch position.
     * It is used by the address field's click in EDIT_FIRST_ADDRESS_FROM_ORDERING, where there is
     * no MotionEvent.
     */
    private fun clearFocuses(binding: FragmentAddressDetailsBinding) {
        if (binding.inputComment.isFocused)
            binding.inputComment.clearFocus()

        if (binding.inputEntrance.isFocused)
            binding.inputEntrance.clearFocus()

        if (binding.inputFloor.isFocused)
            binding.inputFloor.clearFocus()

        if (binding.inputApartment.isFocused)
            binding.inputApartment.clearFocus()

        if (binding.inputIntercom.isFocused)
            binding.inputIntercom.clearFocus()
    }

    /**
     * This is a pure check with no view access, so it can be called directly with a model. A null
     * model is always invalid.
     */
    internal fun addressDomainModelIsValid(addressDomainModel: AddressComplexModel?) =
        addressDomainModel != null && addressDomainModel.street.isNotEmptyOrBlank() && addressDomainModel.house.isNotEmptyOrBlank()

    override fun onResume() {
        super.onResume()
    }

    companion object {

        private const val EDIT_MODE_KEY = "EDIT_MODE_KEY"

        private const val ADDRESS_GUID_KEY = "ADDRESS_GUID_KEY"

        /**
         * addressGuid defaults to null and is put into the bundle even when null, which the
         * addressGuid reader accepts as no GUID.
         */
        fun newInstance(
            editMode: EditAddressMode,
            addressGuid: String? = null
        ): AddressDetailsFragment {
            return AddressDetailsFragment().apply {
                arguments = bundleOf(
                    EDIT_MODE_KEY to editMode,
                    ADDRESS_GUID_KEY to addressGuid
                )
            }
        }
    }
}
