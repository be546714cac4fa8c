/*
 * Navigation the SBP feature asks of its host: showing or hiding a bank list dialog, starting a
 * bank app by intent, or switching an order to the card-to-pay chain.
 */
package com.selmevo.feature_sbp_payment.deps

import android.content.Intent

import androidx.fragment.app.DialogFragment

import com.selmevo.core.navigation.Navigator

interface SbpPaymentNavigator : Navigator {
	fun navigateOrderCardToPayNewChain(
		orderGuid: String,
		orderNumber: String,
	)

	fun openBanksListDialog(bankListDialog: DialogFragment)
	fun hideBanksListDialog()
	fun openBankApp(intent: Intent)
}
