/*
 * Shows a Compose restaurant-address screen inside a fragment. newInstance stores a city guid and
 * an optional restaurant guid as arguments, and Koin passes them to the view model as constructor
 * parameters. Once the view exists, the compose view draws RestaurantAddressScreen in YamiTheme,
 * collects UI state, sends events to the view model and passes its effect flow to the screen.
 */
package com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList.presentation

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selmevo.theme.impl.YamiTheme
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.FragmentComposeHostBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RestaurantListFragment : Fragment(R.layout.fragment_compose_host) {
    private val binding by viewBinding { containerView ->
        FragmentComposeHostBinding.bind(containerView.requireView())
    }
    /**
     * The lambda calls requireArguments, so the fragment must come from newInstance or have
     * arguments set before the view model is first used; the restaurant guid may be null.
     */
    private val viewModel by viewModel<RestaurantListViewModel> {
        parametersOf(
            requireArguments().getString(CITY_GUID),
            requireArguments().getString(RESTAURANT_GUID)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.composeView.setContent {
            YamiTheme {
                // Tying collection to viewLifecycleOwner pauses state updates while the fragment's
                // view is below STARTED.
                val uiState = viewModel.uiState.collectAsStateWithLifecycle(viewLifecycleOwner)

                RestaurantAddressScreen(
                    state = uiState,
                    onEvent = { viewModel.postUiEvent(it) },
                    uiEffectFlow = viewModel.uiEffect,
                )
            }
        }
    }

    companion object {
        private const val CITY_GUID = "KEY_CITY_GUID"
        private const val RESTAURANT_GUID = "KEY_RESTAURANT_GUID"

        fun newInstance(cityGuid: String, restaurantGuid: String?): RestaurantListFragment {
            return RestaurantListFragment().apply {
                arguments = bundleOf(
                    CITY_GUID to cityGuid,
                    RESTAURANT_GUID to restaurantGuid,
                )
            }
        }
    }
}
