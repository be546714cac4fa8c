/*
 * Extension that delegates to the receiver's refreshStopLists and passes its result through
 * unchanged.
 */
package com.selmevo.feature_main_impl

import com.selmevo.core_order.providers.ProductsProvider

internal suspend fun ProductsProvider.refreshStopListsRef() = refreshStopLists()
