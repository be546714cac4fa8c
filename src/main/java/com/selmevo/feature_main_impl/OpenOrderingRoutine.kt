/*
 * Calls refreshDeliveryDataTIme on the order provider of the view model passed as a context
 * parameter.
 */
package com.selmevo.feature_main_impl

context (viewModel: CartViewModelImpl)
internal suspend fun openOrderingRoutine() {
    viewModel.orderProvider.refreshDeliveryDataTIme()
}
