/*
 * Shows restaurant details in a bottom sheet that always opens fully expanded, with Compose
 * content that renders the view model's uiState. newInstance stores the restaurant guid in the
 * fragment arguments, and the view model receives it as its Koin parameter, so the dialog must be
 * built through newInstance. onCreateView inflates the layout, and onViewCreated then sets the
 * Compose content and starts listening for Dismiss routes on the shared DialogProvider flow.
 */
package com.drarilix.ozdigital.drarilix.presentation.ordercard.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selmevo.core.extensions.addBottomInsetAsMargin
import com.selmevo.core.extensions.collectWhenViewCreated
import com.selmevo.core.ui.providers.DialogFragmentRoute
import com.selmevo.core.ui.providers.DialogProvider
import com.selmevo.theme.impl.YamiTheme
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.DialogComposeBinding
import kotlinx.coroutines.flow.filterIsInstance
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RestaurantDialog : BottomSheetDialogFragment() {

	/**
	 * requireArguments throws if the fragment was created without arguments.
	 */
	private val viewModel by viewModel<RestaurantDialogViewModel> {
		parametersOf(requireArguments().getString(KEY_RESTAURANT_GUID))
	}
	/**
	 * Set in onCreateView and read in onViewCreated.
	 */
	private var binding: DialogComposeBinding? = null

	private val dialogProvider: DialogProvider by inject()

	companion object {
		private const val KEY_RESTAURANT_GUID = "KEY_RESTAURANT_GUID"

		fun newInstance(restaurantGuid: String) =
			RestaurantDialog().apply {
				arguments = bundleOf(KEY_RESTAURANT_GUID to restaurantGuid)
			}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = DialogComposeBinding.inflate(inflater, container, false)
		return binding?.root
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return object : BottomSheetDialog(requireContext(), theme) {
			init {
				// Skipping the collapsed state, starting expanded and using a very large
				// peekHeight together keep the sheet from settling at a partial height.
				behavior.apply {
					skipCollapsed = true
					state = BottomSheetBehavior.STATE_EXPANDED
					peekHeight = 10000
				}
			}

			override fun onCreate(savedInstanceState: Bundle?) {
				super.onCreate(savedInstanceState)
				// Back is handled only on key release, so one press dismisses once; other keys
				// return false and keep their default handling.
				setOnKeyListener { _, keyCode, keyEvent ->
					if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
						dismissAllowingStateLoss()
						return@setOnKeyListener true
					}
					return@setOnKeyListener false
				}
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		view.addBottomInsetAsMargin()
		binding?.composeDialogView?.setContent {
			val state = viewModel.uiState.collectAsStateWithLifecycle(viewLifecycleOwner)
			YamiTheme {
				RestaurantInfoContent(state)
			}
		}

		// Only Dismiss routes from the DialogProvider close this dialog; other route types are
		// filtered out.
		collectWhenViewCreated(dialogProvider.showDialogFlow.filterIsInstance<DialogFragmentRoute.Dismiss>()){
			dismissAllowingStateLoss()
		}
	}

	/**
	 * The theme property in onCreateDialog reads this style.
	 */
	override fun getTheme() = R.style.AppBottomSheetDialogTheme

}
