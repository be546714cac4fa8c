/*
 * A concrete online-receipt view model whose behaviour all comes from the OnlineReceiptViewModel
 * base class.
 */
package com.selmevo.feature_order_card_impl.viewmodels.online_receipt

import com.selmevo.feature_order_card.dependencies.OrderCardNavigator
import com.selmevo.feature_order_card.viewmodels.online_receipt.OnlineReceiptViewModel

/**
 * The navigator is handed unchanged to the base constructor.
 */
class OnlineReceiptViewModelImpl(
    orderCardNavigator: OrderCardNavigator,
) : OnlineReceiptViewModel(
    orderCardNavigator = orderCardNavigator,
)
