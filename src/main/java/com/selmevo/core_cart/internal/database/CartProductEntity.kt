/*
 * One row per product added to the cart; product_guid is not unique, so the same product can have
 * several rows.
 */
package com.selmevo.core_cart.internal.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cart_products")
internal
/**
 * Leaving cartProductGuid at 0 lets Room assign a new id on insert.
 */
data class CartProductEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(collate = ColumnInfo.BINARY, name = "cart_product_guid") val cartProductGuid: Long = 0,
    @ColumnInfo(collate = ColumnInfo.BINARY, name = "product_guid") val productGuid: String
)
