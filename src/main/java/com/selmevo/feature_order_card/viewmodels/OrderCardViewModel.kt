/*
 * Abstract contract for the order card screen's view model. The UI collects adapter rows from
 * orderCardResult and events from orderActions, and forwards user actions to the open, refresh and
 * send methods. The navigator given to the constructor is handed to BaseViewModel.
 */
package com.selmevo.feature_order_card.viewmodels

import com.selmevo.core.ui.BaseViewModel
import com.selmevo.core_api.models.ordercard.FeedbackEvaluation
import com.selmevo.feature_order_card.dependencies.OrderCardNavigator
import com.selmevo.feature_order_card.models.OrderCardAdapterPresentation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

abstract class OrderCardViewModel(orderCardNavigator: OrderCardNavigator) :
    BaseViewModel(orderCardNavigator) {

    abstract val orderCardResult: Flow<List<OrderCardAdapterPresentation>>
    /**
     * Carries events such as EmptyReceiptUrl, kept apart from the row list.
     */
    abstract val orderActions: SharedFlow<OrderActions>

    abstract fun initialization(orderGuid: String, orderNumber: String)
    abstract fun openReview()
    abstract fun openChat()
    abstract fun openOnlineReceipt(urlCheck: String)
    abstract fun openCart()
    abstract fun openProduct(productGuid: String)
    /**
     * Takes no coordinates, unlike the navigator's openOrderMap, so the implementation must supply
     * them itself.
     */
    abstract fun openOrderMap()
    abstract fun openHome()
    abstract fun refreshOrderCard()
    abstract fun sendFeedback(evaluation: FeedbackEvaluation)
    abstract fun openRestaurantDialog(restaurantGuid: String)
}
