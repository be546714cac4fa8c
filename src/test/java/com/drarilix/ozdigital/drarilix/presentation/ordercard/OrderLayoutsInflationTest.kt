/*
 * Inflates a fixed list of view bindings against one themed context and one shared parent, then
 * asserts each binding's root. The list covers the app's own databinding package and three other
 * packages. Each entry is a lambda, so nothing inflates while the list is built. forEach then runs
 * the entries in list order, and the first one that throws ends the test, leaving later layouts
 * unchecked. A binding's inflate both inflates the layout and looks up its views by id. So a
 * missing required view or an attribute that cannot be resolved fails as an exception before the
 * assertion is reached.
 */
package com.drarilix.ozdigital.drarilix.presentation.ordercard

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.*
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Every layout of the checkout, payment, order card and feedback screens inflates with the app theme
 * and binds all the views its binding looks up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderLayoutsInflationTest {

    @Test
    fun orderLayoutsInflateWithTheAppTheme() {
        // Layout references to theme attributes resolve against Theme_DrariLix through this
        // wrapper, not against whatever theme the bare application context carries.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_DrariLix)
        // The inflater takes its theme from the context it is created from, so building it from
        // the application context instead would drop Theme_DrariLix.
        val inflater = LayoutInflater.from(context)
        // Every entry gets this parent with attachToParent false. The parent supplies FrameLayout
        // layout params for each root's layout_ attributes, but no view is ever added to it, so
        // one empty parent serves the whole list.
        val parent = FrameLayout(context)
        // Entries from other modules are written with full package names because the wildcard
        // import brings in only the app's databinding package.
        listOf(
            { DialogOrderTimePickerBinding.inflate(inflater, parent, false) },
            { DialogReviewOrderBinding.inflate(inflater, parent, false) },
            { DialogSelectBonusPointsBinding.inflate(inflater, parent, false) },
            { DialogSelectPaymentTypeBinding.inflate(inflater, parent, false) },
            { FragmentFeedbackBinding.inflate(inflater, parent, false) },
            { FragmentOrderCardBinding.inflate(inflater, parent, false) },
            { FragmentOrderCardToPayBinding.inflate(inflater, parent, false) },
            { ItemImageFeedbackBinding.inflate(inflater, parent, false) },
            { ItemMethodPaymentBinding.inflate(inflater, parent, false) },
            { ItemOrderCardAddressBinding.inflate(inflater, parent, false) },
            { ItemOrderCardBillBinding.inflate(inflater, parent, false) },
            { ItemOrderCardFeedbackBinding.inflate(inflater, parent, false) },
            { ItemOrderCardLoadingBinding.inflate(inflater, parent, false) },
            { ItemOrderCardProductBinding.inflate(inflater, parent, false) },
            { ItemOrderCardReviewBinding.inflate(inflater, parent, false) },
            { ItemOrderCardStatusBinding.inflate(inflater, parent, false) },
            { ItemOrderCardSupportBinding.inflate(inflater, parent, false) },
            { ItemOrderCardTipsBinding.inflate(inflater, parent, false) },
            { ItemOrderHistoryEmptyBinding.inflate(inflater, parent, false) },
            { ItemPaymentTypeBinding.inflate(inflater, parent, false) },
            { FragmentOnlineReceiptBinding.inflate(inflater, parent, false) },
            { ItemTimePickerNumberBinding.inflate(inflater, parent, false) },
            { DialogEditOrderTimeBinding.inflate(inflater, parent, false) },
            { DialogComposeBinding.inflate(inflater, parent, false) },
            { DialogFeedbackBinding.inflate(inflater, parent, false) },
            { FragmentOrderMapBinding.inflate(inflater, parent, false) },
            { FragmentOrderReviewBinding.inflate(inflater, parent, false) },
            { com.selmevo.feature_order_impl.databinding.FragmentOrderingBinding.inflate(inflater, parent, false) },
            { com.selmevo.feature_order_impl.databinding.ItemErrorNetworkBinding.inflate(inflater, parent, false) },
            { com.selmevo.feature_order_impl.databinding.ItemErrorServerBinding.inflate(inflater, parent, false) },
            { com.selmevo.feature_order_impl.databinding.ItemOrderingAddressBinding.inflate(inflater, parent, false) },
            { com.selmevo.feature_order_impl.databinding.ItemOrderingLoadingBinding.inflate(inflater, parent, false) },
            { com.selmevo.feature_order_impl.databinding.ItemOrderingPaymentBinding.inflate(inflater, parent, false) },
            { com.selmevo.feature_order_impl.databinding.ItemOrderingSummaryBinding.inflate(inflater, parent, false) },
            { com.selmevo.feature_order_impl.databinding.ItemOrderingTimeBinding.inflate(inflater, parent, false) },
            { com.selmevo.feature_order_impl.databinding.ItemPromoBinding.inflate(inflater, parent, false) },
            { com.selmevo.feature_order_impl.databinding.ItemPromoProductBinding.inflate(inflater, parent, false) },
            { com.selmevo.feature_order_impl.databinding.ItemSubcategoryBinding.inflate(inflater, parent, false) },
            { com.selmevo.feature_order_impl.databinding.LayoutLoadingButtonBinding.inflate(inflater, parent, false) },
            { com.selmevo.feature_order_impl.databinding.LayoutOrderSummaryBinding.inflate(inflater, parent, false) },
            { com.selmevo.feature_order_impl.databinding.LayoutPromoLoadingButtonBinding.inflate(inflater, parent, false) },
            { com.selmevo.feature_sbp_payment_impl.databinding.DialogBankAppsBinding.inflate(inflater, parent, false) },
            { com.selmevo.feature_sbp_payment_impl.databinding.ItemAppBinding.inflate(inflater, parent, false) },
            { com.selmevo.feature_sbp_payment_impl.databinding.ItemEmptyListBinding.inflate(inflater, parent, false) },
            { com.selmevo.feature_sbp_payment_impl.databinding.ItemLoadingBinding.inflate(inflater, parent, false) },
            { com.selmevo.feature_online_payment_alpha.databinding.FragmentOnlinePaymentBinding.inflate(inflater, parent, false) },
        ).forEach { assertNotNull(it().root) }
    }
}
