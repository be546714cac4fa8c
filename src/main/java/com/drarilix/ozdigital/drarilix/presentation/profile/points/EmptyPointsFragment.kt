/*
 * A static screen listing four ways of earning and using points. Each way is filled into an
 * EmptyPointsItemView from fixed drawable and string resources. The toolbar is pushed below the
 * status bar, and its navigation button hands back to the view model.
 */
package com.drarilix.ozdigital.drarilix.presentation.profile.points

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selmevo.core.extensions.addStatusBarInsetToTopMargin
import com.selmevo.feature_user_impl.points.EmptyPointsViewModelImpl
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.FragmentEmptyPointsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shown while the user has no points yet: how points are earned and spent.
 */
class EmptyPointsFragment : Fragment(R.layout.fragment_empty_points) {

    private val viewModel: EmptyPointsViewModelImpl by viewModel()
    private val binding by viewBinding(FragmentEmptyPointsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.addStatusBarInsetToTopMargin()
            toolbar.setNavigationOnClickListener { viewModel.handleBack() }
            // Each call takes an icon, a title and a text, in that order. All of them are
            // resources, so this screen loads no data.
            order.setContent(R.drawable.ic_empty_plate, R.string.label_points_order_title, R.string.label_points_order_text)
            payOrder.setContent(R.drawable.ic_courier, R.string.label_points_pay_title, R.string.label_points_pay_text)
            rubles.setContent(R.drawable.ic_info, R.string.label_points_rubles_title, R.string.label_points_rubles_text)
            comfort.setContent(R.drawable.ic_user_checked, R.string.label_points_comfort_title, R.string.label_points_comfort_text)
        }
    }
}
