/*
 * Shows the bonus points history screen as a vertical list. When the view is created, the fragment
 * attaches the adapter and its recycled view pool to the list. It also wires the toolbar back
 * button to the view model. It then collects the view model's presentation flow, so each emitted
 * list replaces the adapter's items.
 */
package com.selmevo.feature_user_impl.points.history.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selmevo.core.extensions.addStatusBarInsetToTopMargin
import com.selmevo.core.extensions.collectWhenStarted
import com.selmevo.core.extensions.orientationMatchingSpacingDp
import com.selmevo.core.ui.DecorationOrientation
import com.selmevo.core.ui.recycler.StandardListAdapter
import com.selmevo.feature_user_impl.R
import com.selmevo.feature_user_impl.databinding.FragmentHistoryPointsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Фрагмент для отображения истории операций с бонусными баллами пользователя в приложении.
 */
internal class FragmentHistoryPoints : Fragment(R.layout.fragment_history_points) {

    private val viewModel: HistoryPointsViewModel by viewModel()

    private val binding by viewBinding(FragmentHistoryPointsBinding::bind)

    /**
     * The pool lives on the fragment rather than the view, so it lasts across view recreation for
     * as long as this fragment instance exists.
     */
    private val historyRecycledViewPool by lazy {
        RecyclerView.RecycledViewPool()
    }

    /**
     * The adapter is created lazily, on its first use in setUpRecycler. The header delegate gets a
     * reference to openEmptyPoints, so the header's action goes through the view model.
     */
    private val historyPointsAdapter: StandardListAdapter<PointsHistoryAdapterPresentation> by lazy {
        StandardListAdapter(
            loadingHeader(),
            loadingHistory(),
            header(viewModel::openEmptyPoints),
            historyPoints()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            setUpRecycler()
            toolbar.run {
                addStatusBarInsetToTopMargin()
                setNavigationOnClickListener { viewModel.handleBack() }
            }
            collectWhenStarted(viewModel.pointPresentationFlow) { pointsPresentations ->
                historyPointsAdapter.setItems(pointsPresentations)
            }
        }
    }

    private fun FragmentHistoryPointsBinding.setUpRecycler() {
        rvPoints.adapter = historyPointsAdapter
        rvPoints.setRecycledViewPool(historyRecycledViewPool)
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        rvPoints.orientationMatchingSpacingDp(8, DecorationOrientation.VERTICAL)
        rvPoints.layoutManager = layoutManager
    }

    override fun onDestroyView() {
        // The adapter outlives the view because the fragment holds it. Clearing it here
        // unregisters it from the old RecyclerView before that view is destroyed.
        binding.rvPoints.adapter = null
        super.onDestroyView()
    }

}
