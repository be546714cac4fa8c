package com.selmevo.core_cart.internal.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * product_guid holds the parent's cart_product_guid row id, not a product guid. A modifier guid is
 * stored once per cart row and is deleted with that row.
 */
@Entity(
    tableName = "table_cart_modifier",
    primaryKeys = ["product_guid", "guid"],
    foreignKeys = [
        ForeignKey(
            entity = CartProductEntity::class,
            parentColumns = ["cart_product_guid"],
            childColumns = ["product_guid"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
internal
class CartModifierEntity(
    @ColumnInfo(collate = ColumnInfo.BINARY, name = "product_guid", index = true)
    val productGuid: Long,
    @ColumnInfo(collate = ColumnInfo.BINARY) val guid: String,
    @ColumnInfo(collate = ColumnInfo.BINARY, name = "modifier_value") val modifierValue: String
)
