/*
 * A bottom sheet that lists payment types and lets the user pick one. Once the view exists, the
 * view model's uiState is collected and each emitted list is pushed into a list adapter. That
 * adapter's only delegate draws Regular items. Tapping a row sends that item's guid to
 * selectPaymentType and then dismisses the sheet.
 */
package com.drarilix.ozdigital.drarilix.presentation.ordering

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selmevo.core.extensions.collectWhenViewCreated
import com.selmevo.core.extensions.orientationMatchingSpacingDp
import com.selmevo.core.extensions.setupLinearVertical
import com.selmevo.core.extensions.verticalListDividers
import com.selmevo.core.ui.DecorationOrientation
import com.selmevo.core.ui.Direction
import com.selmevo.core.ui.recycler.StandardListAdapter
import com.selmevo.feature_order.models.payment.PaymentTypePresentation
import com.selmevo.feature_order_impl.SelectPaymentTypeViewModelImpl
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.DialogSelectPaymentTypeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectPaymentTypeDialog : BottomSheetDialogFragment() {

    /**
     * This is set again on every onCreateView, while the adapter below lives as long as the
     * fragment instance.
     */
    private lateinit var binding: DialogSelectPaymentTypeBinding

    private val viewModel: SelectPaymentTypeViewModelImpl by viewModel()

    /**
     * The adapter is created lazily on first access, so the row click handler captures this
     * fragment's view model and dismiss call.
     */
    private val paymentTypesAdapter: StandardListAdapter<PaymentTypePresentation> by lazy {
        StandardListAdapter(
            regular {
                viewModel.selectPaymentType(it)
                dismiss()
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSelectPaymentTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.paymentTypesRecycler.run {
            setupLinearVertical(paymentTypesAdapter)
            // Adds list dividers using the gray_dark_opacity_06 colour in the BOTTOM direction.
            verticalListDividers(
                1,
                R.color.gray_dark_opacity_06,
                Direction.BOTTOM,
                1,
                0
            )
            orientationMatchingSpacingDp(
                1,
                DecorationOrientation.VERTICAL
            )
        }

        // Each emission replaces the adapter's whole item list instead of being merged into it.
        collectWhenViewCreated(viewModel.uiState) {
            paymentTypesAdapter.setItems(it)
        }
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }
}
