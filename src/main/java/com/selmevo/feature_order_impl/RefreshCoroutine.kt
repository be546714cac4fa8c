/*
 * Refreshes the ordering data in a fixed sequence: delivery info, points, city info and delivery
 * time, then payment types for the saved city and app language, and finally an order check.
 */
package com.selmevo.feature_order_impl

class RefreshCoroutine(
    private val viewModel: OrderingViewModelImpl
) {

    suspend fun execute() {
        viewModel.deliveryAddressProvider.updateDeliveryInfo()
        viewModel.orderFeature.refreshPoints()
        viewModel.savedCityInfoProvider.getCityInfo()
        viewModel.orderProvider.refreshDeliveryDataTIme()

        val cityId = viewModel.deliveryAddressProvider.getSavedAddress()?.cityGuid
        val language = viewModel.deliveryAddressProvider.getCurrentAppLanguage()
        viewModel.orderProvider.refreshPaymentTypes(cityId.orEmpty(), language.orEmpty())

        viewModel.orderProvider.checkOrder()
    }
}
