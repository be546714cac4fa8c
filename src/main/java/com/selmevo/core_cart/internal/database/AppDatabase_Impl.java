/*
 * Implements the cart database on Room. It declares three tables (cart products, their modifiers
 * and their toppings), checks an existing file against that layout, and hands out one lazily built
 * CartDao. Room calls createOpenDelegate when opening the database and uses the delegate to
 * create, drop, validate and track tables. The table names must agree across createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables. The DAO and the
 * invalidation tracker both work through this instance, so changes made through the DAO reach
 * observers of those tables.
 */
package com.selmevo.core_cart.internal.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Kept volatile so the double-checked locking in cartDao publishes a fully built DAO to other
  // threads.
  private volatile CartDao _cartDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Schema version 1. The first hash is the one createAllTables writes into room_master_table,
    // so a file holding a different stored hash is treated as having another schema.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "601b7b842b70b0bb6f778a2c7b1a3581", "fb71823b0ef3f811246f2f245ff7cdc3") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // With AUTOINCREMENT, each new row gets a fresh integer id that SQLite does not reuse
        // after a deletion; product_guid is stored as text.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `cart_products` (`cart_product_guid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_guid` TEXT NOT NULL)");
        // The composite key allows one row per (product_guid, guid) pair, so inserting the same
        // pair twice violates the key.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `cart_products_modifiers` (`product_guid` INTEGER NOT NULL, `guid` TEXT NOT NULL, `modifier_value` TEXT NOT NULL, PRIMARY KEY(`product_guid`, `guid`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `cart_products_toppings` (`product_guid` INTEGER NOT NULL, `guid` TEXT NOT NULL, PRIMARY KEY(`product_guid`, `guid`))");
        // room_master_table keeps a single row, id 42, holding the schema hash; INSERT OR REPLACE
        // makes running this again harmless.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '601b7b842b70b0bb6f778a2c7b1a3581')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // room_master_table is not dropped, so its hash row survives and is overwritten when the
        // tables are recreated.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `cart_products`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `cart_products_modifiers`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `cart_products_toppings`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts change tracking on this connection each time the database opens, covering the
        // tables listed in createInvalidationTracker.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes FTS sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Builds the expected layout, reads the real one with TableInfo.read and compares them.
        // The fourth Column argument is the primary key position: cart_product_guid is 1, and
        // product_guid is 0, meaning it is not in the key.
        final Map<String, TableInfo.Column> _columnsCartProducts = new HashMap<String, TableInfo.Column>(2);
        _columnsCartProducts.put("cart_product_guid", new TableInfo.Column("cart_product_guid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartProducts.put("product_guid", new TableInfo.Column("product_guid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCartProducts = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCartProducts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCartProducts = new TableInfo("cart_products", _columnsCartProducts, _foreignKeysCartProducts, _indicesCartProducts);
        final TableInfo _existingCartProducts = TableInfo.read(connection, "cart_products");
        // Validation stops at the first table that differs and reports expected versus found, so
        // later tables are not checked in that pass.
        if (!_infoCartProducts.equals(_existingCartProducts)) {
          return new RoomOpenDelegate.ValidationResult(false, "cart_products(com.selmevo.core_cart.internal.database.CartProductEntity).\n"
                  + " Expected:\n" + _infoCartProducts + "\n"
                  + " Found:\n" + _existingCartProducts);
        }
        final Map<String, TableInfo.Column> _columnsCartProductsModifiers = new HashMap<String, TableInfo.Column>(3);
        // Key positions 1 and 2 here must match the order in PRIMARY KEY(`product_guid`, `guid`)
        // from createAllTables. If they were swapped, equals would fail on a correctly created
        // file.
        _columnsCartProductsModifiers.put("product_guid", new TableInfo.Column("product_guid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartProductsModifiers.put("guid", new TableInfo.Column("guid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartProductsModifiers.put("modifier_value", new TableInfo.Column("modifier_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCartProductsModifiers = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCartProductsModifiers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCartProductsModifiers = new TableInfo("cart_products_modifiers", _columnsCartProductsModifiers, _foreignKeysCartProductsModifiers, _indicesCartProductsModifiers);
        final TableInfo _existingCartProductsModifiers = TableInfo.read(connection, "cart_products_modifiers");
        if (!_infoCartProductsModifiers.equals(_existingCartProductsModifiers)) {
          return new RoomOpenDelegate.ValidationResult(false, "cart_products_modifiers(com.selmevo.core_cart.internal.database.CartModifierEntity).\n"
                  + " Expected:\n" + _infoCartProductsModifiers + "\n"
                  + " Found:\n" + _existingCartProductsModifiers);
        }
        final Map<String, TableInfo.Column> _columnsCartProductsToppings = new HashMap<String, TableInfo.Column>(2);
        _columnsCartProductsToppings.put("product_guid", new TableInfo.Column("product_guid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartProductsToppings.put("guid", new TableInfo.Column("guid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCartProductsToppings = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCartProductsToppings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCartProductsToppings = new TableInfo("cart_products_toppings", _columnsCartProductsToppings, _foreignKeysCartProductsToppings, _indicesCartProductsToppings);
        final TableInfo _existingCartProductsToppings = TableInfo.read(connection, "cart_products_toppings");
        if (!_infoCartProductsToppings.equals(_existingCartProductsToppings)) {
          return new RoomOpenDelegate.ValidationResult(false, "cart_products_toppings(com.selmevo.core_cart.internal.database.CartToppingEntity).\n"
                  + " Expected:\n" + _infoCartProductsToppings + "\n"
                  + " Found:\n" + _existingCartProductsToppings);
        }
        // Reached only when all three tables match; no message is needed.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no FTS shadow tables or views are declared, so only the three
    // named tables are observed.
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "cart_products", "cart_products_modifiers", "cart_products_toppings");
  }

  @Override
  public void clearAllTables() {
    // Empties the same three tables; room_master_table is not listed, so the stored schema hash is
    // kept.
    super.performClear(false, "cart_products", "cart_products_modifiers", "cart_products_toppings");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Tells Room which converters the DAO needs, so Room can match them against the converters
    // registered when the database is built.
    _typeConvertersMap.put(CartDao.class, CartDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // This set and the migration list below are both empty, so no automatic migrations exist and
    // any version change needs migrations supplied elsewhere.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public CartDao cartDao() {
    // Once the DAO exists it is returned without locking. The second null check inside the lock
    // stops two racing threads from each creating a CartDao_Impl.
    if (_cartDao != null) {
      return _cartDao;
    } else {
      synchronized(this) {
        if(_cartDao == null) {
          _cartDao = new CartDao_Impl(this);
        }
        return _cartDao;
      }
    }
  }
}
