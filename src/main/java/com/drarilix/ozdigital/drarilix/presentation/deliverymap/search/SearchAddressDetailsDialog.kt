/*
 * A full-height bottom sheet dialog that hosts a stack of child screens in R.id.container,
 * starting with SearchAddressFragment. transitToFragment swaps in each screen and, once a screen
 * is already showing, adds a shared-element transition from that screen's root view. The back key
 * first unwinds those child screens before the dialog handles it itself. Independently, the dialog
 * closes whenever the injected DialogProvider emits a Dismiss route while the view exists.
 */
package com.drarilix.ozdigital.drarilix.presentation.deliverymap.search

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
import com.selmevo.core.extensions.collectWhenViewCreated
import com.selmevo.core.ui.providers.DialogFragmentRoute
import com.selmevo.core.ui.providers.DialogProvider
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.DialogAddressDetailsBinding
import com.drarilix.ozdigital.drarilix.utils.BottomSheetSharedTransition
import kotlinx.coroutines.flow.filterIsInstance
import org.koin.android.ext.android.inject

class SearchAddressDetailsDialog : BottomSheetDialogFragment() {

    private lateinit var binding: DialogAddressDetailsBinding

    private val dialogProvider: DialogProvider by inject()

    companion object {
        fun newInstance() = SearchAddressDetailsDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogAddressDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstance: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), theme) {
            init {
                // With skipCollapsed set, dragging down hides the sheet instead of stopping at a
                // collapsed state.
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // Oversized peek height so the sheet always opens at full height
                behavior.peekHeight = 10000
            }
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstance)
            }
            /**
             * Back pops a child screen pushed by transitToFragment; only with an empty child back
             * stack does the dialog's own back handling run.
             */
            override fun onBackPressed() {
                if (childFragmentManager.backStackEntryCount > 0) {
                    childFragmentManager.popBackStack()
                } else {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a restore, the child FragmentManager brings back its screens itself, so replacing
        // here would discard the restored screen.
        if (savedInstanceState == null) transitToFragment(SearchAddressFragment())
        view.addBottomInsetAsMargin()
        collectWhenViewCreated(
            dialogProvider.showDialogFlow.filterIsInstance<DialogFragmentRoute.Dismiss>()
        ) {
            // Allowing state loss lets the dismiss go through even if the state has already been
            // saved.
            dismissAllowingStateLoss()
        }
    }

    private fun transitToFragment(newFragment: Fragment) {
        // The root view of the first child screen, or null when no screen is shown yet, as on the
        // very first call.
        val sharedView = childFragmentManager.fragments.getOrNull(0)?.requireView()
        val transaction = childFragmentManager.beginTransaction()
        sharedView?.let { view ->
            transaction.addSharedElement(view, view.transitionName)
            transaction.setReorderingAllowed(true)
            newFragment.sharedElementEnterTransition = BottomSheetSharedTransition()
        }
        // Each screen after the first goes on the back stack, so back steps through them in reverse.
        transaction.replace(R.id.container, newFragment)
        if (sharedView != null) {
            transaction.addToBackStack(newFragment::class.java.name)
        }
        // Allowing state loss avoids a crash after the state is saved, but such a transaction may
        // not survive a restore.
        transaction.commitAllowingStateLoss()
    }
}
