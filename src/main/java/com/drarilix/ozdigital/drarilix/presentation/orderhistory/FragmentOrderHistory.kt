/*
 * Shows the order history as a vertical list driven by OrderHistoryViewModel. Once the view
 * exists, each value from the view model's historyResult flow is pushed into one adapter that
 * draws order, loading, empty and error rows. Row clicks, the empty-state click and toolbar
 * navigation are all sent back to the view model. The adapter and view pool are lazy fragment
 * fields, so they live on when the view is rebuilt, which is why onDestroyView detaches the
 * adapter.
 */
package com.drarilix.ozdigital.drarilix.presentation.orderhistory

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selmevo.core.extensions.addBottomInsetAsMargin
import com.selmevo.core.extensions.addStatusBarInsetToTopMargin
import com.selmevo.core.extensions.collectWhenViewCreated
import com.selmevo.core.extensions.orientationMatchingSpacingDp
import com.selmevo.core.ui.DecorationOrientation
import com.selmevo.core.ui.recycler.StandardListAdapter
import com.selmevo.feature_user.viewmodels.OrderHistoryViewModel
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.FragmentOrderHistoryBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentOrderHistory : Fragment(R.layout.fragment_order_history) {

    private val binding: FragmentOrderHistoryBinding by viewBinding(FragmentOrderHistoryBinding::bind)
    private val viewModel: OrderHistoryViewModel by viewModel<OrderHistoryViewModel>()

    /**
     * One pool is kept for the fragment's lifetime and attached to each new RecyclerView in
     * setupHistoryRecycler.
     */
    private val historyRecycledViewPool by lazy { RecyclerView.RecycledViewPool() }
    private val historyAdapter by lazy {
        StandardListAdapter(
            orderHistoryItem(
                onClick = viewModel::handleOrderClick
            ),
            loadingItem(),
            emptyItem(
                onClick = viewModel::openMenu
            ),
            errorItem()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarOrderHistory.apply {
            addStatusBarInsetToTopMargin()
            setNavigationOnClickListener { viewModel.handleBack() }
        }
        binding.rvHistory.addBottomInsetAsMargin()
        setupHistoryRecycler()
        collectWhenViewCreated(viewModel.historyResult) { historyAdapter.setItems(it) }
    }

    override fun onDestroyView() {
        // Clearing the adapter drops the link between the long-lived adapter and the RecyclerView
        // being destroyed, so the old view tree is not held in memory.
        binding.rvHistory.adapter = null
        super.onDestroyView()
    }

    private fun setupHistoryRecycler() {
        binding.rvHistory.apply {
            adapter = historyAdapter
            setRecycledViewPool(historyRecycledViewPool)
        }
        // The list runs vertically and is not reversed, matching the VERTICAL orientation given to
        // the 8 dp spacing decoration.
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvHistory.orientationMatchingSpacingDp(
            spacingDp = 8,
            orientation = DecorationOrientation.VERTICAL
        )
        binding.rvHistory.layoutManager = layoutManager
    }
}
