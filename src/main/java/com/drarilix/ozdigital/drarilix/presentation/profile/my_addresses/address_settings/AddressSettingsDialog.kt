/*
 * A bottom sheet that hosts a stack of address screens, starting with the settings screen for the
 * guid and active flag passed to newInstance. Custom routes from the dialog provider push further
 * screens into the container as plain replacements. A Dismiss route closes the sheet. Both are
 * collected only while the fragment is resumed. Back pops the child stack and closes the dialog
 * once one screen is left.
 */
package com.drarilix.ozdigital.drarilix.presentation.profile.my_addresses.address_settings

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
import com.selmevo.core.extensions.addBottomInsetAsMargin
import com.selmevo.core.extensions.collectWhenResumed
import com.selmevo.core.ui.providers.DialogFragmentRoute
import com.selmevo.core.ui.providers.DialogProvider
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.DialogAddressDetailsBinding
import kotlinx.coroutines.flow.filterIsInstance
import org.koin.android.ext.android.inject

/**
 * Bottom sheet hosting [AddressSettingsFragment]; screens routed as Custom (the address details form)
 * replace it inside the sheet, and it closes when the dialog provider is asked to dismiss.
 */
class AddressSettingsDialog : BottomSheetDialogFragment() {

    private val dialogProvider: DialogProvider by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DialogAddressDetailsBinding.inflate(inflater, container, false).root

    /**
     * Unlike the details sheet, no peek height is set here. The sheet opens expanded, and with
     * skipCollapsed, dragging it down hides it instead of leaving it half open.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : BottomSheetDialog(requireContext(), theme) {
            init {
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

            override fun onBackPressed() {
                // The first screen is an entry too, so a count of 1 means only the settings screen
                // is left, and back closes the whole dialog.
                if (childFragmentManager.backStackEntryCount > 1) {
                    childFragmentManager.popBackStack()
                } else super.onBackPressed()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On restore, the child fragment manager rebuilds the stack itself; pushing here again
        // would add a second settings screen.
        if (savedInstanceState == null) {
            // A missing guid becomes an empty string and a missing flag becomes false; both are
            // passed on as they are.
            transitToFragment(
                AddressSettingsFragment.newInstance(
                    requireArguments().getString(GUID_KEY).orEmpty(),
                    requireArguments().getBoolean(IS_ACTIVE_KEY)
                )
            )
        }
        view.addBottomInsetAsMargin()
        // Editing the address opens its details form inside this sheet.
        collectWhenResumed(
            dialogProvider.showDialogFlow.filterIsInstance<DialogFragmentRoute.Custom>()
        ) {
            transitToFragment(it.fragment)
        }
        collectWhenResumed(
            dialogProvider.showDialogFlow.filterIsInstance<DialogFragmentRoute.Dismiss>()
        ) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Each screen goes on the back stack under its class name, so onBackPressed can count the
     * entries. No shared element is animated here.
     */
    private fun transitToFragment(newFragment: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(R.id.container, newFragment)
            .addToBackStack(newFragment::class.java.name)
            .commitAllowingStateLoss()
    }

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    companion object {
        /**
         * These keys are read back through requireArguments, which throws when the dialog was not
         * created by newInstance.
         */
        private const val GUID_KEY = "GUID_KEY"
        private const val IS_ACTIVE_KEY = "IS_ACTIVE_KEY"

        fun newInstance(guid: String, isActive: Boolean) = AddressSettingsDialog().apply {
            arguments = bundleOf(GUID_KEY to guid, IS_ACTIVE_KEY to isActive)
        }
    }
}
