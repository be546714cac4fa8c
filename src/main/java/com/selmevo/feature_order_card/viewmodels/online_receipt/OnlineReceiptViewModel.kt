/*
 * Empty abstract view model for the online receipt screen, tied to OrderCardNavigator through
 * BaseViewModel.
 */
package com.selmevo.feature_order_card.viewmodels.online_receipt

import com.selmevo.core.ui.BaseViewModel
import com.selmevo.feature_order_card.dependencies.OrderCardNavigator

abstract class OnlineReceiptViewModel(orderCardNavigator: OrderCardNavigator) :
    BaseViewModel(orderCardNavigator) {

}
