/*
 * Runs a small stack of screens inside a full-height bottom sheet. On first creation it pushes the
 * address details screen into the container. After that, each Custom route from the shared dialog
 * provider is pushed on top, with a shared-element transition from the current screen, and a
 * Dismiss route closes the sheet. Both collectors run only while the fragment is resumed. Back
 * pops the child stack until one screen is left, then closes the dialog.
 */
package com.drarilix.ozdigital.drarilix.presentation.profile.my_addresses.address_details

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.drarilix.ozdigital.drarilix.utils.BottomSheetSharedTransition
import kotlinx.coroutines.flow.filterIsInstance
import org.koin.android.ext.android.inject

/**
 * Bottom sheet hosting [ProfileAddressDetailsFragment]; screens routed as Custom (address search)
 * replace it inside the sheet, and back returns to the previous one.
 */
class ProfileAddressDetailsDialog : BottomSheetDialogFragment() {

    private val dialogProvider: DialogProvider by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DialogAddressDetailsBinding.inflate(inflater, container, false).root

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : BottomSheetDialog(requireContext(), theme) {
            init {
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // A peek height larger than any screen means even the collapsed state shows the
                // whole sheet. skipCollapsed makes dragging down hide the sheet.
                behavior.peekHeight = 10000
            }

            override fun onBackPressed() {
                // Every transitToFragment call adds a back stack entry, the first screen included.
                // More than one entry means a screen sits above the first. Popping the last one
                // would leave the sheet empty, so the dialog closes instead.
                if (childFragmentManager.backStackEntryCount > 1) {
                    childFragmentManager.popBackStack()
                } else super.onBackPressed()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped on restore, because the child fragment manager rebuilds its own stack; pushing
        // again would put a second details screen on it.
        if (savedInstanceState == null) transitToFragment(ProfileAddressDetailsFragment.newInstance())
        view.addBottomInsetAsMargin()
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

    private fun transitToFragment(newFragment: Fragment) {
        // Only the fragment at index 0 is the source of the shared element. When the manager is
        // empty, there is no old view and the replace runs without animation.
        val oldView = childFragmentManager.fragments.getOrNull(0)?.view
        childFragmentManager.beginTransaction().run {
            oldView?.let {
                // The old root's own transitionName is used as the shared name, so the new
                // screen's root must carry the same name for the sheet to morph between them.
                addSharedElement(it, it.transitionName)
                setReorderingAllowed(true)
                newFragment.sharedElementEnterTransition = BottomSheetSharedTransition()
            }
            replace(R.id.container, newFragment)
            addToBackStack(newFragment::class.java.name)
            // Allowing state loss lets a route that arrives near a state save still switch the
            // screen, but such a switch may not survive a restore.
            commitAllowingStateLoss()
        }
    }

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    companion object {
        fun newInstance() = ProfileAddressDetailsDialog()
    }
}
