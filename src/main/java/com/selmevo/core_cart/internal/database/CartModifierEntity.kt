package com.selmevo.core_cart.internal.database

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * product_guid holds the parent's cart_product_guid row id, not a product guid. A modifier guid is
 * stored once per cart row; the DAO deletes it with that row.
 */
@Entity(
    tableName = "cart_products_modifiers",
    primaryKeys = ["product_guid", "guid"]
)
internal
class CartModifierEntity(
    @ColumnInfo(collate = ColumnInfo.BINARY, name = "product_guid")
    val productGuid: Long,
    @ColumnInfo(collate = ColumnInfo.BINARY) val guid: String,
    @ColumnInfo(collate = ColumnInfo.BINARY, name = "modifier_value") val modifierValue: String
)
