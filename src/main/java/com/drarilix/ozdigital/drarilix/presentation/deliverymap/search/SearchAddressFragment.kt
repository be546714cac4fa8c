/*
 * Shows a full-window address search: typed text is debounced and passed to the view model, whose
 * autocomplete results fill the list, whose address-input emissions rewrite the field, and whose
 * selection event closes the screen. The binding is assigned in onCreateView and then read by
 * onViewCreated, onResume and onStop, so all three depend on inflation having happened first. The
 * keyboard is shown on resume and hidden on stop.
 */
package com.drarilix.ozdigital.drarilix.presentation.deliverymap.search

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import com.selmevo.core.extensions.collectWhenViewCreated
import com.selmevo.core.extensions.hideKeyboard
import com.selmevo.core.extensions.setupLinearVertical
import com.selmevo.core.extensions.showKeyboard
import com.selmevo.core.extensions.textChanges
import com.selmevo.core.extensions.verticalListDividers
import com.selmevo.core.extensions.windowHeight
import com.selmevo.core.ui.Direction
import com.selmevo.core.ui.providers.DialogProvider
import com.selmevo.core.ui.recycler.StandardListAdapter
import com.selmevo.feature_delivery_map.model.AddressItemPresentation
import com.selmevo.feature_delivery_map.viewmodels.SearchAddressViewModel
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.FragmentAddressSearchBinding
import kotlinx.coroutines.flow.debounce
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchAddressFragment : Fragment(R.layout.fragment_address_search) {

    private val viewModel by viewModel<SearchAddressViewModel>()

    private lateinit var binding: FragmentAddressSearchBinding


    /**
     * Built lazily on first use in onViewCreated; the last delegate forwards row clicks to the
     * view model's handleAddressClick.
     */
    private val addressAdapter by lazy {
        StandardListAdapter<AddressItemPresentation>(
            loadingAddressItem(),
            errorAddressItemDelegate(),
            addressNotFoundDelegate(),
            autocompleteAddressItem(viewModel::handleAddressClick)
        )
    }

    private val dialogProvider: DialogProvider by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddressSearchBinding.inflate(inflater, container, false)
        // Forces the root to the window's height, so the screen fills the window whatever height
        // the container would give it.
        binding.root.updateLayoutParams<FrameLayout.LayoutParams> {
            height = windowHeight()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            addressesRecycler.setupLinearVertical(addressAdapter)
            // With no item animator, each setItems swaps rows in place without change animations.
            addressesRecycler.itemAnimator = null
            addressesRecycler.verticalListDividers(
                heightDp = 1,
                colorRes = R.color.colorDivider,
                Direction.BOTTOM,
                0,
                0
            ) {
                // Draws a divider under every row except the last: with 3 items, lastIndex is 2,
                // so rows 0 and 1 get one.
                it < addressAdapter.items.lastIndex
            }

            // Only forwards the query once typing pauses for ADDRESS_INPUT_DELAY (250 ms), so
            // quickly typing several letters sends one request.
            collectWhenViewCreated(
                inputQuery.textChanges()
                    .debounce(ADDRESS_INPUT_DELAY)
            ) {
                    viewModel.updateSearchRequest(it)
                }

            collectWhenViewCreated(viewModel.getAutoCompleteSearchAddressFlow()) {
                addressAdapter.setItems(it)
            }

            collectWhenViewCreated(viewModel.getAddressInputFlow()) {
                inputQuery.setText(it)
                // Moves the caret to the end of the replaced text.
                inputQuery.setSelection(inputQuery.length())
            }

            collectWhenViewCreated(viewModel.getOnAddressSelectionFlow()) {
                dismiss()
            }
        }
    }

    private fun dismiss() {
        // With more than one back-stack entry, only this screen is popped; with one or none, the
        // whole dialog is closed through the provider.
        if (parentFragmentManager.backStackEntryCount > 1) {
            parentFragmentManager.popBackStack()
        } else {
            dialogProvider.dismissDialog()
        }
    }

    override fun onResume() {
        binding.inputQuery.showKeyboard()
        super.onResume()
    }

    override fun onStop() {
        binding.inputQuery.hideKeyboard()
        super.onStop()
    }
    companion object {
        const val ADDRESS_INPUT_DELAY = 250L

        /**
         * Uses title, falling back to street when title is null, and to city when that result is
         * blank; for example, a null title and a street of "  " give city.
         */
        fun AddressItemPresentation.Address.title(resources: Resources): String {
            resources.getString(R.string.block_prefix)
            val prefix = title ?: street
            return if (prefix.isBlank()){
                city
            } else {
                prefix
            }
        }
    }

}
