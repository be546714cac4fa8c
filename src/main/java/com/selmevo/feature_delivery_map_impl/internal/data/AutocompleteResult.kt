/*
 * An autocomplete outcome: a query with its addresses, or one address to check.
 */
package com.selmevo.feature_delivery_map_impl.internal.data

import com.selmevo.core_api.models.geo.Address

internal sealed class AutocompleteResult {
  data class Autocomplete(val query: String, val addresses: List<Address>) : AutocompleteResult()
  data class Check(val address: Address): AutocompleteResult()
}
