package com.selmevo.core_api_yami.internal.datasources

import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.app_config.AppConfig
import com.selmevo.core_api.models.categories.Category
import com.selmevo.core_api.models.city.RestaurantDomain
import com.selmevo.core_api.models.faq.QuestionCoreModel
import com.selmevo.core_api.models.geo.Address
import com.selmevo.core_api.models.products.SearchProduct
import com.selmevo.core_api_yami.internal.remoteapi.yami.YamiApi
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.app_config.toDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.category.toDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.faq.toDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.geo.toDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.products.toDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.restaurantes.toDomain

// Fetches application configuration, address autocomplete, categories,
// product search, FAQ data and restaurants from the Yami API and maps them to domain models.
internal class NetworkDataSource(private val api: YamiApi) {

    /**
     * An empty list from the API makes first() throw NoSuchElementException instead of yielding an
     * empty configuration.
     */
    suspend fun getApplicationConfiguration(): Result<AppConfig> {
        // The API returns a list; only its first entry is used
        return apiResult { api.getApplicationConfiguration() }.map { it.first().toDomain() }
    }

    suspend fun getAddressByAutocomplete(query: String): Result<List<Address>> {
        return apiResult { api.getAddressByAutocomplete(query) }.map { it.toDomain() }
    }

    suspend fun getCategories(cityGuid: String, lang: String): Result<List<Category>> {
        // Both cityGuid and lang are passed through unchanged. Any validation or defaulting has to
        // happen before this call.
        return apiResult { api.getCategories(cityGuid, lang) }.map { it.toDomain() }
    }

    suspend fun getSearchProducts(query: String, cityGuid: String): Result<List<SearchProduct>> {
        // The API takes cityGuid before query, the reverse of this method's parameter order. Both
        // are Strings, so swapping them still compiles but sends the city id as the search text.
        return apiResult { api.getSearchProducts(cityGuid, query) }.map { it.toDomain() }
    }

    suspend fun getFaqData(): Result<List<QuestionCoreModel>> {
        return apiResult { api.getFaqData() }.map { it.toDomain() }
    }

    suspend fun getRestaurants(cityGuid: String): Result<List<RestaurantDomain>> {
        return apiResult { api.getRestaurants(cityGuid) }.map { it.toDomain() }
    }

}
