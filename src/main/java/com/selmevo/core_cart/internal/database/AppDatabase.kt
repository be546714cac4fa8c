/*
 * Declares the Room database at schema version 1 with the product, modifier and topping cart
 * tables, and gives access to them through cartDao.
 */
package com.selmevo.core_cart.internal.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [CartProductEntity::class,
        CartModifierEntity::class,
        CartToppingEntity::class], version = 1, exportSchema = false
)
internal abstract class AppDatabase : RoomDatabase() {
    abstract fun cartDao(): CartDao
}
