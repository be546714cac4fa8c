/*
 * Bottom-sheet dialog for choosing how many bonus points to spend on an order, using a slider and
 * a text field. SelectBonusPointsViewModel flows drive the label, the slider range, the current
 * choice and the order summary. Slider and text changes go back to the view model as user input.
 * Apply parses the field and passes the number on before closing.
 */
package com.drarilix.ozdigital.drarilix.presentation.ordering

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selmevo.core.extensions.collectWhenViewCreated
import com.selmevo.core.extensions.isNotNullOrEmpty
import com.selmevo.core.extensions.slideFlow
import com.selmevo.core.extensions.toStringWithDigits
import com.selmevo.core.extensions.updateVisibility
import com.selmevo.feature_order.SelectBonusPointsViewModel
import com.drarilix.ozdigital.core_preferences_datastore.SharedPreferencesManager
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.DialogSelectBonusPointsBinding
import kotlinx.coroutines.flow.filterNotNull
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.setTextOrHideEmpty
import unnamed.textFlow

class SelectBonusPointsDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; reading it before then throws.
     */
    private lateinit var binding: DialogSelectBonusPointsBinding
    private val viewModel by viewModel<SelectBonusPointsViewModel>()

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogSelectBonusPointsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once per view creation and added to every summary amount, so a currency change
        // while the dialog is open is not shown.
        val currency = SharedPreferencesManager.updateCurrency()

        collectWhenViewCreated(viewModel.availableUserPoints) {
            binding.label.text = context?.getString(R.string.label_all_points, it)
        }
        collectWhenViewCreated(viewModel.maxPoints) {
            // The range is only set for a maximum above zero; otherwise the slider keeps its
            // current range.
            if (it.toFloat() > 0) {
                binding.pointsSlider.valueFrom = 0f
                binding.pointsSlider.valueTo = it.toFloat()
            }
        }
        // Null choices are skipped. Each choice is written to both the slider and the field, so
        // either control shows what the other set.
        collectWhenViewCreated(
            viewModel.currentUserChoiceFlow.filterNotNull(),
        ) {
            binding.pointsSlider.value = it.toFloat()
            binding.inputPoints.setText(it.toString(), TextView.BufferType.NORMAL)
            // Moves the cursor to the end so typing continues after the number that was set.
            binding.inputPoints.setSelection(binding.inputPoints.length())
        }
        collectWhenViewCreated(viewModel.summaryOrderFlow) {
            // The full total is shown with no decimal places, while the final total below uses its
            // plain toString form.
            binding.summaryContainer.labelTotalValue.text = getString(
                R.string.label_product_price,
                it.full.toStringWithDigits(0)
            ) + " $currency"
            // A discount of zero or less becomes null, so the discount group is hidden; for
            // example, 0.0 hides it.
            val discount = it.discount?.let { discount ->
                if (discount <= 0.0) null else getString(
                    R.string.label_product_discount,
                    discount.toString()
                ) + " $currency"
            }
            binding.summaryContainer.discountGroup.updateVisibility(discount.isNotNullOrEmpty())
            binding.summaryContainer.labelDiscountValue.setTextOrHideEmpty(discount)
            // Points of zero or less also give null, hiding the bonus group.
            val points = it.points?.let { point ->
                if (point <= 0) null else getString(
                    R.string.label_product_discount,
                    point.toString()
                ) + " $currency"
            }
            binding.summaryContainer.bonusGroup.updateVisibility(points.isNotNullOrEmpty())
            binding.summaryContainer.labelBonusesValue.setTextOrHideEmpty(points)
            binding.summaryContainer.labelFinalValue.text = getString(
                R.string.label_product_price,
                it.final.toString()
            ) + " $currency"
        }
        collectWhenViewCreated(
            binding.pointsSlider.slideFlow()
        ) { viewModel.onUserSlidePoints(it) }
        collectWhenViewCreated(
            binding.inputPoints.textFlow()
        ) { viewModel.onUserSetPoints(it) }
        binding.applyButton.setOnClickListener {
            // Empty or non-numeric text leaves the dialog open and sets no points.
            val points = binding.inputPoints.text.toString().toIntOrNull() ?: return@setOnClickListener
            viewModel.setBonusPoints(points)
            dismiss()
        }
        // Opens the bonus agreement through the view model, then closes the sheet.
        binding.labelInfo.setOnClickListener {
            viewModel.openBonusAgreement()
            dismiss()
        }


    }

}
