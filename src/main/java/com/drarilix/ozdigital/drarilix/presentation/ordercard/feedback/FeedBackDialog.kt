/*
 * Shows a bottom sheet that opens fully expanded and hosts the feedback screen for one order. The
 * order guid travels through the fragment arguments, so instances should come from newInstance. On
 * first view creation the guid is handed to a child FeedbackFragment placed in R.id.container. The
 * sheet closes on back, on a swipe, or when the shared dialog provider emits a Dismiss route, and
 * each dismissal marks the review as done in the view model.
 */
package com.drarilix.ozdigital.drarilix.presentation.ordercard.feedback

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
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
import com.selmevo.core.extensions.collectWhenViewCreated
import com.selmevo.core.ui.providers.DialogFragmentRoute
import com.selmevo.core.ui.providers.DialogProvider
import com.selmevo.feature_feedback_impl.FeedbackDialogViewModel
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.DialogFeedbackBinding
import kotlinx.coroutines.flow.filterIsInstance
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedBackDialog : BottomSheetDialogFragment() {

    private val viewModel: FeedbackDialogViewModel by viewModel()
    private val dialogProvider: DialogProvider by inject()

    // Reads the order guid from the arguments, falling back to an empty string
    private val orderGuid: String by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(ORDER_GUID_KEY) ?: ""
        // A missing key or null arguments yields an empty string and passes, but a value of any
        // other type throws.
        if (value !is String) {
            throw ClassCastException("Property $ORDER_GUID_KEY has different class type")
        }
        value
    }

    private var binding: DialogFeedbackBinding? = null

    companion object {
        private const val ORDER_GUID_KEY = "ORDER_GUID_KEY"
        /**
         * Keeping the guid in the arguments lets it survive recreation of the fragment by the
         * system.
         */
        fun newInstance(orderGuid: String): FeedBackDialog {
            return FeedBackDialog().apply {
                arguments = bundleOf(ORDER_GUID_KEY to orderGuid)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogFeedbackBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), theme) {
            init {
                // A peek height far larger than any screen plus skipCollapsed means the sheet
                // shows fully and a downward drag dismisses it rather than leaving it half open.
                behavior.apply {
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                    peekHeight = 10000
                }
            }

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                // Only the key-up of back is handled and consumed; the key-down returns false.
                setOnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                        dismissAllowingStateLoss()
                        true
                    } else {
                        false
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child fragment manager restores the existing FeedbackFragment, so a
        // new one is added only when the container is empty.
        if (childFragmentManager.findFragmentById(R.id.container) == null) {
            transitToFragment(FeedbackFragment.newInstance(orderGuid))
        }
        view.addBottomInsetAsMargin()

        // Another screen can close this sheet by sending a Dismiss route through the shared
        // provider.
        collectWhenViewCreated(
            dialogProvider.showDialogFlow.filterIsInstance<DialogFragmentRoute.Dismiss>()
        ) {
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every way the sheet closes, so the review is flagged even when the user leaves
        // without submitting.
        viewModel.setIsReviewedValue(true)
    }

    private fun transitToFragment(feedbackFragment: Fragment) {
        childFragmentManager
            .beginTransaction()
            .replace(R.id.container, feedbackFragment)
            .commitAllowingStateLoss()
    }

    /**
     * onCreateDialog reads this through theme, so the sheet is built with this style.
     */
    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

}
