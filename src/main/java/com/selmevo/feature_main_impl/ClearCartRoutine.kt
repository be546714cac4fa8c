/*
 * Clears the sushi set through the view model first, then empties the cart through its cart
 * provider.
 */
package com.selmevo.feature_main_impl

context (viewModel: CartViewModelImpl)
internal suspend fun clearCartRoutine() {
    viewModel.clearSushiSet()
    viewModel.cartProvider.clearCart()
}
