/*
 * Shows the user's addresses in a vertical list driven by the view model's uiState. Each emitted
 * list of presentation items replaces the adapter contents and decides whether the add button gets
 * wired up. Addresses are requested once the view exists, and again whenever the shared dialog
 * provider emits a dismiss route. Toolbar navigation, item taps and the add button all forward to
 * the view model.
 */
package com.drarilix.ozdigital.drarilix.presentation.profile.my_addresses

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selmevo.core.extensions.addBottomInsetAsMargin
import com.selmevo.core.extensions.addStatusBarInsetToTopMargin
import com.selmevo.core.extensions.collectWhenViewCreated
import com.selmevo.core.extensions.orientationMatchingSpacingDp
import com.selmevo.core.extensions.setupLinearVertical
import com.selmevo.core.ui.DecorationOrientation
import com.selmevo.core.ui.providers.DialogFragmentRoute
import com.selmevo.core.ui.providers.DialogProvider
import com.selmevo.core.ui.recycler.StandardListAdapter
import com.selmevo.feature_user.model.my_addresses.MyAddressesAdapterPresentation
import com.selmevo.feature_user_impl.my_addresses.MyAddressesViewModelImpl
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.FragmentMyAddressesBinding
import kotlinx.coroutines.flow.filterIsInstance
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyAddressesFragment : Fragment(R.layout.fragment_my_addresses) {

    // region DI
    private val viewModel: MyAddressesViewModelImpl by viewModel()
    private val dialogProvider: DialogProvider by inject()
    // endregion

    // region View bindings
    private val binding by viewBinding(FragmentMyAddressesBinding::bind)
    // endregion

    // region Fields
    private val myAddressesAdapter: StandardListAdapter<MyAddressesAdapterPresentation> by lazy {
        // Built lazily on first use in onViewCreated, then kept for the fragment's lifetime across
        // view recreations; tapping an address item passes it to showAddressSettings.
        StandardListAdapter(
            myAddressesLoadingItem(),
            myAddressesEmptyItem(),
            myAddressesErrorItem(),
            myAddressesErrorServerUnavailableItem(),
            myAddressItem(viewModel::showAddressSettings)
        )
    }
    // endregion

    // region Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarMyAddresses.apply {
            addStatusBarInsetToTopMargin()
            setNavigationOnClickListener { viewModel.handleBack() }
        }

        setupMyAddressesRecycler()

        // Loaded again when the list comes back and when a dialog over it (settings, details) closes.
        viewModel.loadAddresses()
        // Only Dismiss routes pass the filter, so opening a dialog does not trigger a reload; only
        // closing one does.
        collectWhenViewCreated(dialogProvider.showDialogFlow.filterIsInstance<DialogFragmentRoute.Dismiss>()) {
            viewModel.loadAddresses()
        }

        // Each emission is the whole list to display, so setItems replaces rather than appends.
        collectWhenViewCreated(viewModel.uiState) { list ->
            setAddButton(list)
            myAddressesAdapter.setItems(list)
        }
    }
    // endregion

    // region Private methods
    private fun setAddButton(adapterPresentations: List<MyAddressesAdapterPresentation>) {
        // The click listener and bottom inset are applied only when the list holds neither Loading
        // nor Error. A list containing Loading leaves the button untouched. This check runs on
        // every emission, so the inset call repeats for each qualifying list.
        if (!adapterPresentations.contains(MyAddressesAdapterPresentation.Loading)
            && !adapterPresentations.contains(MyAddressesAdapterPresentation.Error)
        ) {
            binding.btnAddAddress.apply {
                addBottomInsetAsMargin()
                setOnClickListener { viewModel.addAddress() }
            }
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here; otherwise the old RecyclerView
        // would stay referenced through it.
        binding.rvMyAddresses.adapter = null
        super.onDestroyView()
    }

    private fun setupMyAddressesRecycler() {
        binding.rvMyAddresses.apply {
            setupLinearVertical(myAddressesAdapter)
            // No spacing for negative positions or items of view type 1
            orientationMatchingSpacingDp(
                12,
                DecorationOrientation.VERTICAL,
                { index ->
                    when {
                        // RecyclerView reports -1 for items without a valid position, and
                        // getItemViewType needs a real index.
                        index < 0 -> false
                        else ->
                            myAddressesAdapter.getItemViewType(index) != 1
                    }
                }
            )
        }
    }
    // endregion
}
