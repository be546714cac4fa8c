/*
 * Builds an address title: the city when the street is blank, otherwise the street joined with the
 * house by ", " and then the block using the block_prefix string.
 */
package com.drarilix.ozdigital.drarilix.presentation.home.extensions

import android.content.Context
import com.selmevo.core.extensions.appendValidToValidPrefixed
import com.selmevo.feature_delivery_map.model.AddressComplexModel
import com.drarilix.ozdigital.drarilix.R

fun AddressComplexModel.title(context: Context): String {
    return if (street.isBlank()) {
        city
    } else street.appendValidToValidPrefixed(house, ", ").run {
        appendValidToValidPrefixed(
            block,
            context.resources.getString(R.string.block_prefix)
        )
    }
}
