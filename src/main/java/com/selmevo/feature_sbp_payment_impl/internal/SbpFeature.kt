/*
 * Lets the user choose an installed banking app to open an SBP payment link. refreshBanksList
 * fetches bank package records from the network on an IO coroutine, matches them against installed
 * apps through PackageManager, and publishes the matches into a state flow that banksListFlow maps
 * to list items. openSelectDialog must run first to store the link and order. selectBankApp then
 * rewrites the link to the chosen bank's scheme, launches that bank's activity and marks the
 * payment as redirected, while opeCardToPay uses the stored order.
 */
package com.selmevo.feature_sbp_payment_impl.internal

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import androidx.core.net.toUri
import com.selmevo.core.extensions.isNotEmptyOrBlank
import com.selmevo.core.logger.Logger
import com.selmevo.core_order.models.CoreOrder
import com.selmevo.core_order.models.OrderCreateResult
import com.selmevo.core_order.providers.OrderProvider
import com.selmevo.core_order.providers.RepeatPaymentProvider
import com.selmevo.feature_sbp_payment.deps.SbpPaymentNavigator
import com.selmevo.feature_sbp_payment.models.SbpPaymentProcessingState
import com.selmevo.feature_sbp_payment_impl.internal.remote.NetworkDataSource
import com.selmevo.feature_sbp_payment_impl.ui.BankListDialog
import com.selmevo.feature_sbp_payment_impl.ui.BankListPresentation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class SbpFeature(
    private val appContext: Context,
    private val dataSource: NetworkDataSource,
    private val navigator: SbpPaymentNavigator,
    private val logger: Logger,
    private val orderProvider: OrderProvider,
    private val repeatPaymentProvider: RepeatPaymentProvider
) {

    companion object {
        private const val paymentPatternString = "https://qr.nspk.ru/AS10003P3RH0LJ2A9ROO038L6NT5RU1M"
    }

    private var currentOrder: CoreOrder? = null

    /**
     * The network fetch and all package queries in refreshBanksList run on this IO scope, so
     * getBankApps never blocks the caller's thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    private val packageManager = appContext.packageManager

    /**
     * Holds the last matched apps. selectBankApp looks up the chosen package here, so a selection
     * only succeeds after a refresh has published a match for it.
     */
    private val packagesInfoFlow = MutableStateFlow<List<SbpApp>>(emptyList())
    private var currentPaymentLink: String? = null

    /**
     * Each emitted list is converted to presentation items, and an empty list becomes a single
     * Empty item.
     */
    val banksListFlow: Flow<List<BankListPresentation>> = packagesInfoFlow.map {
        toPresentation(it)
    }

    var paymentState: SbpPaymentProcessingState = SbpPaymentProcessingState.Initial
        private set

    /**
     * Stores the link and order before the dialog opens, because selectBankApp and opeCardToPay
     * read them later.
     */
    fun openSelectDialog(paymentUrl: String?, order: CoreOrder?) {
        currentPaymentLink = paymentUrl
        currentOrder = order
        navigator.openBanksListDialog(BankListDialog())
    }

    fun refreshBanksList() {
        scope.launch {
            // A failed or null fetch leaves the previously published list unchanged.
            val apps = dataSource.getPackages().getOrNull() ?: return@launch

            packagesInfoFlow.value = getBankApps(apps)
        }
    }

    fun selectBankApp(selectedPackage: String) {
        // Without a stored link there is nothing to open, so the call returns without touching the
        // state.
        if (currentPaymentLink == null) return

        val app = packagesInfoFlow.value.firstOrNull {
            it.resolveInfo.activityInfo.packageName == selectedPackage
        }

        app?.let {
            val schema = it.appInfoResponse.schema

            val uri = if (schema.isNotEmptyOrBlank()) {
                currentPaymentLink!!.replaceFirst(Regex("^https"), schema).toUri()
            } else {
                currentPaymentLink!!.toUri()
            }

            // setClassName pins the intent to the exact activity resolved for this bank, so no
            // chooser is shown.
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                setClassName(
                    it.resolveInfo.activityInfo.packageName,
                    it.resolveInfo.activityInfo.name
                )
            }

            navigator.hideBanksListDialog()

            // This is reached only when the package was found in the published list; an unknown
            // package leaves the state as it was.
            paymentState = SbpPaymentProcessingState.PaymentRedirected

            navigator.openBankApp(intent)
        }
    }

    internal fun toPresentation(apps: List<SbpApp>): List<BankListPresentation> {
        return if (apps.isEmpty()) {
            listOf(BankListPresentation.Empty)
        } else {
            apps.map {
                BankListPresentation.App(
                    it.resolveInfo.activityInfo.loadLabel(packageManager).toString(),
                    it.resolveInfo.activityInfo.packageName,
                    it.resolveInfo.activityInfo.loadIcon(packageManager)
                )
            }
        }
    }

    /**
     * Works in two passes. The first keeps activities that handle the sample link in
     * paymentPatternString, skipping browsers, when their package appears in the fetched list. The
     * second probes the remaining installed packages from the fetched list with the bank's own
     * scheme on the same host and path, and adds those that resolve. browserExceptionList stops a
     * package matched in the first pass from being added again in the second.
     */
    private fun getBankApps(appInfoSBPList: List<AppInfoSBP>): List<SbpApp> {
        val installedPackagesWithActivityInfo = mutableListOf<SbpApp>()
        val banksPackages = appInfoSBPList.map { it.packageName }

        val modelURI = paymentPatternString.toUri()
        val intent = Intent(Intent.ACTION_VIEW, modelURI)
        intent.setDataAndNormalize(modelURI)

        // Packages that answer a bare https view intent count as browsers and are excluded from
        // the first pass.
        val browserPackages =
            getQueryIntentActivities(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://".toUri()
                )
            ).map { it.activityInfo.packageName }

        val browserExceptionList = mutableListOf<String>()

        getQueryIntentActivities(intent).forEach { info ->
            if (!browserPackages.contains(info.activityInfo.packageName)) {
                val bankInfo =
                    appInfoSBPList.firstOrNull { it.packageName == info.activityInfo.packageName }
                bankInfo?.let {
                    installedPackagesWithActivityInfo.add(
                        SbpApp(
                            bankInfo,
                            info
                        )
                    )
                    browserExceptionList.add(info.activityInfo.packageName)
                }
            }
        }

        getAppInfo().forEach { info ->
            if (banksPackages.contains(info.packageName) && !browserExceptionList.contains(info.packageName)) {
                // The probe intent is limited to this one package, so it resolves only if the bank
                // declares a handler for its own scheme.
                val exceptionIntent = Intent(Intent.ACTION_VIEW)

                val bankInfo = appInfoSBPList.firstOrNull { it.packageName == info.packageName }
                if (bankInfo != null) {
                    exceptionIntent.setPackage(info.packageName)
                    exceptionIntent.data =
                        "${bankInfo.schema}://qr.nspk.ru/AS10003P3RH0LJ2A9ROO038L6NT5RU1M".toUri()

                    val exceptionInfo = getResolveInfo(exceptionIntent)

                    exceptionInfo?.let {
                        installedPackagesWithActivityInfo.add(
                            SbpApp(
                                bankInfo,
                                exceptionInfo
                            )
                        )
                    }
                }
            }
        }

        return installedPackagesWithActivityInfo
    }

    /**
     * Android 13 (TIRAMISU) and later use the ResolveInfoFlags overload; older versions use the
     * int-flag overload.
     */
    private fun getResolveInfo(i: Intent): ResolveInfo? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.resolveActivity(
                i,
                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
            )
        } else {
            packageManager.resolveActivity(i, 0)
        }
    }

    /**
     * Returns the installed applications that the second pass of getBankApps probes, using the
     * flags-object overload on Android 13 and later.
     */
    private fun getAppInfo(): MutableList<ApplicationInfo> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getInstalledApplications(
                PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
            )
        } else {
            packageManager.getInstalledApplications(0)
        }
    }

    /**
     * Lists every activity that handles the intent, with the same version split as getResolveInfo.
     */
    private fun getQueryIntentActivities(i: Intent): MutableList<ResolveInfo> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.queryIntentActivities(
                i,
                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
            )
        } else {
            packageManager.queryIntentActivities(i, 0)
        }
    }

    /**
     * Resets the repeat-payment order state to Initial. It suspends because the provider call
     * suspends.
     */
    suspend fun setOrderStateInitial() {
        repeatPaymentProvider.setOrderState(OrderCreateResult.Initial)
    }

    /**
     * Does nothing unless openSelectDialog stored an order. Otherwise it clears the cart
     * preferences and then navigates using the order's guid and number.
     */
    fun opeCardToPay() {
        currentOrder?.let {
            orderProvider.clearCartPreferences()

            navigator.navigateOrderCardToPayNewChain(it.guid, it.number)
        }
    }
}
