package com.selmevo.core_cart.internal.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * As with modifiers, product_guid is the cart row id. The composite key stops one topping being
 * stored twice for a row.
 */
@Entity(
    tableName = "table_cart_topping",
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
class CartToppingEntity(
    @ColumnInfo(collate = ColumnInfo.BINARY, name = "product_guid", index = true)
    val productGuid: Long,
    @ColumnInfo(collate = ColumnInfo.BINARY) val guid: String
)
