/*
 * Shows the bank apps from the view model in a bottom sheet and lets the user pick one. The view
 * model's bankListFlow fills the list adapter, and a tap on an app row calls selectBankApp. The
 * sheet closes itself when dismissFlow emits. Every dismissal then calls openCardToPay and
 * setOrderStateInitial on the view model.
 */
package com.selmevo.feature_sbp_payment_impl.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selmevo.core.extensions.collectWhenViewCreated
import com.selmevo.core.extensions.setupLinearVertical
import com.selmevo.core.ui.recycler.StandardListAdapter
import com.selmevo.feature_sbp_payment_impl.R
import com.selmevo.feature_sbp_payment_impl.databinding.DialogBankAppsBinding
import com.selmevo.feature_sbp_payment_impl.internal.BankListViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class BankListDialog : BottomSheetDialogFragment() {

    private lateinit var binding: DialogBankAppsBinding

    override fun getTheme() = R.style.AppBottomSheetDialogTheme

    private val viewModel by viewModel<BankListViewModel>()

    /**
     * Lazy, so the adapter is built on first use in onViewCreated and starts with an empty list;
     * app receives viewModel::selectBankApp as its callback.
     */
    private val listAdapter by lazy {
        StandardListAdapter(
            emptyList(),
            loading(),
            app(viewModel::selectBankApp)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and is set only here, so onViewCreated can read it only because the
        // lifecycle calls onCreateView first.
        binding = DialogBankAppsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            setupLinearVertical(listAdapter)
            addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                    // If the drawable lookup returns null, return@apply skips setDrawable, and the
                    // decoration keeps its default divider.
                    setDrawable(
                        ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.app_item_divider,
                            null
                        ) ?: return@apply
                    )
                }
            )
        }

        // Each emitted list replaces the adapter's current items.
        collectWhenViewCreated(viewModel.bankListFlow) { list ->
            listAdapter.setItems(list)
        }

        collectWhenViewCreated(viewModel.dismissFlow) {
            dismiss()
        }
    }

    /**
     * Runs on every dismissal, whether from dismissFlow, a swipe or the back button, so these
     * calls happen whatever closed the sheet.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        viewModel.openCardToPay()
        viewModel.setOrderStateInitial()
    }
}
