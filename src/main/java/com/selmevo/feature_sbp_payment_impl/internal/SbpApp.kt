/*
 * Pairs a bank's SBP app info with an Android ResolveInfo.
 */
package com.selmevo.feature_sbp_payment_impl.internal

import android.content.pm.ResolveInfo

class SbpApp(
	val appInfoResponse: AppInfoSBP,
	val resolveInfo: ResolveInfo,
)
