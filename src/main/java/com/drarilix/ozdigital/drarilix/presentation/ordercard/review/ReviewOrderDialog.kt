/*
 * Shows the order review as a bottom sheet that opens expanded and hosts its content in a child
 * container. onViewCreated puts OrderReviewFragment there on first creation. transitToFragment
 * replaces the current child and uses its root view as a shared element. Back presses pop that
 * child back stack before closing the sheet.
 */
package com.drarilix.ozdigital.drarilix.presentation.ordercard.review

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selmevo.core.extensions.addBottomInsetAsMargin
import com.selmevo.core.ui.providers.DialogProvider
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.DialogReviewOrderBinding
import com.drarilix.ozdigital.drarilix.utils.BottomSheetSharedTransition
import org.koin.android.ext.android.inject

class ReviewOrderDialog : BottomSheetDialogFragment() {
    private val binding by viewBinding(DialogReviewOrderBinding::bind)
    private val dialogProvider: DialogProvider by inject()

    override fun onCreateDialog(savedInstance: Bundle?): Dialog =
        object : BottomSheetDialog(requireContext(), theme) {
            init {
                behavior.apply {
                    // Skipping the collapsed state and using a peek height of 10,000 pixels keeps
                    // the sheet from resting anywhere but expanded.
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                    peekHeight = EXPANDED_PEEK_HEIGHT
                }
            }

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstance)
            }

            override fun onBackPressed() {
                // Each back press returns to a previously replaced child until none remain, and
                // only then dismisses the dialog.
                if (childFragmentManager.backStackEntryCount > 0) {
                    childFragmentManager.popBackStack()
                } else {
                    super.onBackPressed()
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child manager restores the existing child, so adding it again would
        // duplicate it.
        if (savedInstanceState == null) transitToFragment(OrderReviewFragment.newInstance())
        view.addBottomInsetAsMargin()
    }

    private fun transitToFragment(newFragment: Fragment) {
        val currentFragment = childFragmentManager.fragments.getOrNull(0)
        // requireView throws if the current child has no view yet.
        val currentSharedElement = currentFragment?.requireView()
        // Allowing state loss lets this commit run after state is saved, but the change may then
        // be lost on restore.
        childFragmentManager.commit(allowStateLoss = true) {
            currentSharedElement?.let {
                addSharedElement(it, it.transitionName)
                setReorderingAllowed(true)
                newFragment.sharedElementEnterTransition = BottomSheetSharedTransition()
            }
            replace(R.id.container, newFragment)
            // The first child gets no back stack entry, so a back press from it closes the dialog
            // instead of leaving an empty container.
            if (currentFragment != null) addToBackStack(newFragment::class.java.name)
        }
    }

    companion object {
        fun newInstance() = ReviewOrderDialog()
        private const val EXPANDED_PEEK_HEIGHT = 10_000

    }
    override fun getTheme() = R.style.AppBottomSheetDialogTheme

}
