/*
 * Implements ProductsProvider by delegating to a Koin-injected ProductsFeature. Product and
 * category refreshes pass the saved address's city guid and the current app language. Stop list
 * refreshes also need a restaurant guid, chosen by pickup mode.
 */
package com.selmevo.core_order_impl

import com.selmevo.core.data.DataState
import com.selmevo.core.extensions.existingDataOrNull
import com.selmevo.core_api.models.categories.Category
import com.selmevo.core_api.models.product.StopList
import com.selmevo.core_order.models.ProductComplexModel
import com.selmevo.core_order.models.Recommendation
import com.selmevo.core_order.models.SearchResult
import com.selmevo.core_order.providers.ProductsProvider
import com.selmevo.core_order_impl.internal.ProductsFeature
import com.selmevo.feature_delivery_map.providers.DeliveryAddressProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.koin.java.KoinJavaComponent

class ProductsProviderImpl(
    private val deliveryAddressProvider: DeliveryAddressProvider
) : ProductsProvider {

    /**
     * Resolved from Koin on first access, and the products and stopListFlow initializers read it,
     * so resolution happens at construction and ProductsFeature must already be registered by
     * then.
     */
    private val productsFeature: ProductsFeature by KoinJavaComponent.inject(ProductsFeature::class.java)

    override val products: Flow<DataState<List<ProductComplexModel>>> = productsFeature.products

    /**
     * Lazy, so the categories flow, like recommendations below, is read from productsFeature only
     * on first access, not at construction.
     */
    override val categories: Flow<DataState<List<Category>>> by lazy { productsFeature.categories }

    override val recommendations: Flow<DataState<List<Recommendation>>> by lazy { productsFeature.recommendationsFlow }

    override val stopListFlow: StateFlow<DataState<StopList>> = productsFeature.stopListGuidsStateFlow

    override suspend fun refreshProducts() {
        val address = deliveryAddressProvider.getSavedAddress()
        // A missing saved address passes a null city guid instead of skipping the refresh.
        productsFeature.refreshProducts(
            address?.cityGuid, deliveryAddressProvider.getCurrentAppLanguage()
        )
    }

    override suspend fun refreshCatalog() {
        val address = deliveryAddressProvider.getSavedAddress()
        productsFeature.refreshCategories(
            address?.cityGuid, deliveryAddressProvider.getCurrentAppLanguage()
        )
    }

    override suspend fun searchProducts(cityGuid: String, query: String): DataState<SearchResult> =
        productsFeature.searchProducts(query = query, cityGuid = cityGuid)

    override suspend fun refreshStopLists() {
        val address = deliveryAddressProvider.getSavedAddress()
        // Pickup uses the selected restaurant and delivery uses the address's restaurant info; if
        // the address, isPickUp or the chosen guid is null, no refresh is made.
        address?.isPickUp?.let {
            if (it) {
                address.selectedRestaurant?.restaurantGuid
            } else {
                address.addressRestaurantInfo?.restaurantGuid
            }
        }?.also { restaurantId ->
            productsFeature.refreshStopList(address?.cityGuid, restaurantId)
        }

    }

    /**
     * Reads the StateFlow's current value synchronously and returns its data, or null as
     * existingDataOrNull decides.
     */
    override fun getStopListGuids(): StopList? =
        productsFeature.stopListGuidsStateFlow.value.existingDataOrNull()

    override fun updateStopLists(errorProducts: List<String>) {
        productsFeature.updateStopList(errorProducts)
    }


}
