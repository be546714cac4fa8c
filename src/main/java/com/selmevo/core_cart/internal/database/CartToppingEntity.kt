/*
 * Links topping guids to a cart row's generated id; the composite key allows each topping only
 * once per cart row.
 */
package com.selmevo.core_cart.internal.database

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "cart_products_toppings",
    primaryKeys = ["product_guid", "guid"]
)
internal
class CartToppingEntity(
    @ColumnInfo(collate = ColumnInfo.BINARY, name = "product_guid")
    val productGuid: Long,
    @ColumnInfo(collate = ColumnInfo.BINARY) val guid: String
)
