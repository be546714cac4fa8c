/*
 * Shows a bottom sheet that hosts child fragments in R.id.container, starting with
 * ErrorMessageFragment for the GUID passed to newInstance. Routes emitted on the injected
 * DialogProvider's showDialogFlow control it: Custom routes replace the current child with a
 * shared-element transition and push it onto the child back stack, and Dismiss routes close the
 * sheet. Back presses pop that stack until one entry is left, then fall through to the dialog's
 * own back handling.
 */
package com.drarilix.ozdigital.drarilix.presentation.chat.error_message_dialog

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
import com.drarilix.ozdigital.drarilix.databinding.DialogErrorMessageBinding
import com.drarilix.ozdigital.drarilix.utils.BottomSheetSharedTransition
import kotlinx.coroutines.flow.filterIsInstance
import org.koin.android.ext.android.inject

private const val ARG_MESSAGE_GUID = "arg_message_guid"

class ErrorMessageDialog : BottomSheetDialogFragment() {

    private val dialogProvider by inject<DialogProvider>()

    /**
     * Read once in onCreate from the arguments; it is null if the arguments lack the key.
     */
    private var messageGuid: String? = null

    private var _binding: DialogErrorMessageBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        messageGuid = arguments?.getString(ARG_MESSAGE_GUID)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = DialogErrorMessageBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onCreateDialog(savedInstance: Bundle?): Dialog =
        object : BottomSheetDialog(requireContext(), theme) {
            init {
                // Open fully expanded, never in the collapsed state
                behavior.apply {
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                    peekHeight = 10_000
                }
            }

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
            }


            override fun onBackPressed() {
                // Every child transaction is added to the back stack, including the first one, so
                // a count above 1 means there is an earlier child to return to. With only one
                // entry left, the base dialog handling runs, and then dismissAllowingStateLoss is
                // also called.
                if (childFragmentManager.backStackEntryCount > 1) {
                    childFragmentManager.popBackStack()
                    return
                } else {
                    super.onBackPressed()
                }
                dismissAllowingStateLoss()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = super.onViewCreated(view, savedInstanceState).also {
        // This runs only on first creation. After recreation, the child fragment manager restores
        // the current child and its back stack itself.
        if (savedInstanceState == null) {
            transitToFragment(ErrorMessageFragment.newInstance(messageGuid))
        }

        view.addBottomInsetAsMargin()

        collectWhenViewCreated(dialogProvider.showDialogFlow.filterIsInstance<DialogFragmentRoute.Custom>()) {
            transitToFragment(it.fragment)
        }

        collectWhenViewCreated(dialogProvider.showDialogFlow.filterIsInstance<DialogFragmentRoute.Dismiss>()) {
            dismissAllowingStateLoss()
        }
    }

    private fun transitToFragment(newFragment: Fragment) {
        // The first child's view, if there is one, becomes the shared element and is matched to
        // the new fragment by its transitionName. On the first call there is no child, so the
        // fragment is placed without a transition.
        val sharedView = childFragmentManager.fragments.getOrNull(0)?.requireView()
        childFragmentManager.beginTransaction().apply {
            if (sharedView != null) {
                addSharedElement(
                    sharedView, sharedView.transitionName
                )
                setReorderingAllowed(true)
                newFragment.sharedElementEnterTransition = BottomSheetSharedTransition()
            }
            replace(R.id.container, newFragment)
            // Each entry is tagged with the fragment's class name, and this back stack is what
            // onBackPressed counts and pops.
            addToBackStack(newFragment::class.java.name)
        }.commitAllowingStateLoss()
    }

    override fun getTheme() = R.style.AppBottomSheetDialogTheme

    companion object {
        fun newInstance(guid: String) = ErrorMessageDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_MESSAGE_GUID, guid)
            }
        }
    }
}
