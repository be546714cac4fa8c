/*
 * Dependencies the SBP payment feature takes from its host: only a navigator.
 */
package com.selmevo.feature_sbp_payment.deps

interface SbpPaymentDependencies {
	val navigator: SbpPaymentNavigator
}
