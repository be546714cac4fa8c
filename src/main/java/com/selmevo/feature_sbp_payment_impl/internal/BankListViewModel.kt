/*
 * Backs the bank list dialog by exposing the feature's bank list and dialog dismiss events as
 * flows, and by forwarding bank selection, card payment and order-state reset to SbpFeature. It
 * keeps no state of its own.
 */
package com.selmevo.feature_sbp_payment_impl.internal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selmevo.core.ui.providers.DialogFragmentRoute
import com.selmevo.core.ui.providers.DialogProvider
import com.selmevo.feature_sbp_payment_impl.ui.BankListPresentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

internal class BankListViewModel(
	private val sbpFeature: SbpFeature,
	private val dialogProvider: DialogProvider,
) : ViewModel() {
	val bankListFlow: Flow<List<BankListPresentation>> = sbpFeature.banksListFlow
	/**
	 * Only Dismiss routes pass through; other routes on the shared dialog flow are dropped here.
	 */
	val dismissFlow: Flow<DialogFragmentRoute.Dismiss> =
		dialogProvider.showDialogFlow.filterIsInstance<DialogFragmentRoute.Dismiss>()

	fun selectBankApp(selectedPackage: String) {
		sbpFeature.selectBankApp(selectedPackage)
	}

	fun openCardToPay() {
		sbpFeature.opeCardToPay()
	}

	fun setOrderStateInitial() {
		// Runs in viewModelScope, so the call is cancelled if the view model is cleared first.
		viewModelScope.launch {
			sbpFeature.setOrderStateInitial()
		}
	}
}
