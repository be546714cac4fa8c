/*
 * Shows a bottom sheet that hosts a stack of child screens for adding or editing an address. On
 * first creation it pushes the address details screen, built from the edit mode and optional guid
 * in its arguments. After that, routes emitted by the injected DialogProvider either push another
 * screen or close the sheet. Every push goes through transitToFragment, which replaces the
 * container, records a back stack entry and animates the previous screen's root view as a shared
 * element. Back presses pop that stack until only the first screen remains.
 */
package com.drarilix.ozdigital.drarilix.presentation.deliverymap.details

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selmevo.core.delegates.BundleExtractorDelegate
import com.selmevo.core.extensions.addBottomInsetAsMargin
import com.selmevo.core.extensions.collectWhenResumed
import com.selmevo.core.extensions.toast
import com.selmevo.core.ui.providers.DialogFragmentRoute
import com.selmevo.core.ui.providers.DialogProvider
import com.selmevo.feature_delivery_map.model.EditAddressMode
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.DialogAddressDetailsBinding
import com.drarilix.ozdigital.drarilix.utils.BottomSheetSharedTransition
import kotlinx.coroutines.flow.filterIsInstance
import org.koin.android.ext.android.inject

internal class AddressDetailsDialog : BottomSheetDialogFragment() {

    private val dialogProvider: DialogProvider by inject()
    private lateinit var binding: DialogAddressDetailsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DialogAddressDetailsBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onCreateDialog(savedInstance: Bundle?): Dialog =
        object : BottomSheetDialog(requireContext(), theme) {
            init {
                // Opens fully expanded. With skipCollapsed set, dragging down hides the sheet
                // instead of stopping at a collapsed height.
                behavior.also {
                    it.skipCollapsed = true
                    it.state = BottomSheetBehavior.STATE_EXPANDED
                    it.peekHeight = 10000
                }
            }

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstance)
            }

            // With a nested screen open, back returns to the previous screen instead of closing the sheet
            override fun onBackPressed() {
                // The first screen is itself a back stack entry, so the count must be above one.
                // Popping the last entry would leave an empty container instead of closing the
                // sheet.
                if (childFragmentManager.backStackEntryCount > 1) {
                    childFragmentManager.popBackStack()
                } else super.onBackPressed()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On recreation the child fragment manager restores the stack, so pushing again would
        // duplicate the first screen. An IllegalStateException raised here is shown as a toast
        // instead of crashing.
        if (savedInstanceState == null) try {
            transitToFragment(
                AddressDetailsFragment.newInstance(editMode, addressGuid)
            )
        } catch (e: IllegalStateException) {
            toast(e.message.toString())
        }

        view.addBottomInsetAsMargin()

        // Both collectors run only while the dialog is resumed, so routes act on this sheet only
        // while it is in front.
        collectWhenResumed(
            dialogProvider
                .showDialogFlow
                .filterIsInstance<DialogFragmentRoute.Custom>()
        ) {
            transitToFragment(it.fragment)
        }
        collectWhenResumed(
            dialogProvider
                .showDialogFlow
                .filterIsInstance<DialogFragmentRoute.Dismiss>()
        ) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Missing arguments or a missing key give ADD_FIRST_ADDRESS. A value of any other type throws
     * ClassCastException.
     */
    private val editMode: EditAddressMode by BundleExtractorDelegate { thisRef: Fragment ->
        val key = EDIT_MODE_KEY
        val value = thisRef.arguments?.get(key) ?: EditAddressMode.ADD_FIRST_ADDRESS
        if (value !is EditAddressMode) {
            throw ClassCastException("Property $key has different class type")
        }
        value
    }
    /**
     * Absent or null gives null, for example when adding an address. A non-String value throws.
     */
    private val addressGuid: String? by BundleExtractorDelegate { thisRef: Fragment ->
        val key = ADDRESS_GUID_KEY
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is String) {
            throw ClassCastException("Property $key has different class type")
        }
        value as String?
    }

    private fun transitToFragment(
        newFragment: Fragment
    ) {
        // Index 0 is taken as the screen being left. On the first push it is null, so no shared
        // element is set up.
        val oldFragment = childFragmentManager.fragments.getOrNull(0)
        val oldView = oldFragment?.requireView()

        childFragmentManager.beginTransaction().run {
            oldView?.let {
                // The old root view's transitionName is used, so the new screen needs a view with
                // the same name for the animation to match.
                addSharedElement(it, it.transitionName)
                setReorderingAllowed(true)
                newFragment.sharedElementEnterTransition = BottomSheetSharedTransition()
            }
            replace(R.id.container, newFragment)
            // The new fragment's class name tags the entry, so each push, including the first,
            // adds one entry for onBackPressed to count.
            addToBackStack(newFragment::class.java.name)
            // Does not throw if the state was already saved, but the change may then be lost on
            // recreation.
            commitAllowingStateLoss()
        }
    }

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    companion object {
        private const val EDIT_MODE_KEY = "EDIT_MODE_KEY"
        private const val ADDRESS_GUID_KEY = "ADDRESS_GUID_KEY"
        fun newInstance(
            editMode: EditAddressMode,
            addressGuid: String? = null
        ) = AddressDetailsDialog().apply {
            // The keys must match the ones the delegates read above.
            arguments = bundleOf(
                EDIT_MODE_KEY to editMode,
                ADDRESS_GUID_KEY to addressGuid
            )
        }
    }
}
