/*
 * Stores and reads a shopping cart kept in three SQLite tables through Room: cart products, plus
 * modifier and topping rows whose numeric product_guid points at a product's cart_product_guid.
 * Inserts go through three insert adapters built once in the constructor, and single statements
 * run through DBUtil.performSuspending. Multi-step operations call the CartDao interface's default
 * bodies inside one transaction, so their steps commit together. Reads take the product rows,
 * collect their ids into two LongSparseArrays, fill those with one batched IN query per child
 * table, then build CartProductWithComponents objects. getCartProductsFlow reruns that read
 * whenever any of the three tables changes.
 */
package com.selmevo.core_cart.internal.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements CartDao on a single RoomDatabase; the insert adapters are created once and reused
 * across calls, and each query method prepares and closes its own statement on the connection Room
 * hands to the lambda.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CartDao_Impl implements CartDao {
  // Database whose connections run all statements and whose transactions wrap the composite
  // operations below.
  private final RoomDatabase __db;

  // Writes one cart_products row per entity; insertProduct uses it to get the new row id back.
  private final EntityInsertAdapter<CartProductEntity> __insertAdapterOfCartProductEntity;

  private final EntityInsertAdapter<CartModifierEntity> __insertAdapterOfCartModifierEntity;

  private final EntityInsertAdapter<CartToppingEntity> __insertAdapterOfCartToppingEntity;

  // Only builds the adapters; no database work happens until a DAO method is called.
  public CartDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCartProductEntity = new EntityInsertAdapter<CartProductEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns a bound 0 into NULL, so an entity with cart product guid 0 is written with
        // a NULL id and, if that column is the table's integer key, SQLite picks a fresh id; an
        // entity with guid 5 instead replaces any existing row 5 because of OR REPLACE.
        return "INSERT OR REPLACE INTO `cart_products` (`cart_product_guid`,`product_guid`) VALUES (nullif(?, 0),?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CartProductEntity entity) {
        // Index 1 feeds the nullif placeholder, so the 0-to-NULL rule above depends on the id
        // staying in this slot.
        statement.bindLong(1, entity.getCartProductGuid());
        if (entity.getProductGuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getProductGuid());
        }
      }
    };
    this.__insertAdapterOfCartModifierEntity = new EntityInsertAdapter<CartModifierEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes a row that collides with an existing key overwrite it instead of
        // failing the batch.
        return "INSERT OR REPLACE INTO `cart_products_modifiers` (`product_guid`,`guid`,`modifier_value`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CartModifierEntity entity) {
        // This long is the parent product's cart_product_guid; the relation fetch below groups
        // modifier rows by this value, so it must match an existing product id for the modifier to
        // show up in reads.
        statement.bindLong(1, entity.getProductGuid());
        if (entity.getGuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getGuid());
        }
        if (entity.getModifierValue() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getModifierValue());
        }
      }
    };
    this.__insertAdapterOfCartToppingEntity = new EntityInsertAdapter<CartToppingEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `cart_products_toppings` (`product_guid`,`guid`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CartToppingEntity entity) {
        // Same parent-id rule as the modifier adapter: toppings are grouped under the product
        // whose cart_product_guid equals this value.
        statement.bindLong(1, entity.getProductGuid());
        if (entity.getGuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getGuid());
        }
      }
    };
  }

  // Suspends until the insert finishes and hands the continuation the id of the written row.
  @Override
  @Nullable
  public Object insertProduct(@NonNull final CartProductEntity cartProductEntity,
      @NonNull final Continuation<? super Long> $completion) {
    // false, true runs the write outside read-only mode and inside a transaction;
    // insertAndReturnId yields the SQLite row id, which for the nullif case is the freshly
    // assigned one.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfCartProductEntity.insertAndReturnId(_connection, cartProductEntity);
    }, $completion);
  }

  @Override
  @Nullable
  public Object insertProductModifications(@NonNull final List<CartModifierEntity> cartModifierEntities,
      @NonNull final Continuation<? super Unit> $completion) {
    // The whole list goes in within one transaction, so a failure on one row leaves none of them
    // written; an empty list writes nothing.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfCartModifierEntity.insert(_connection, cartModifierEntities);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  @Nullable
  public Object insertProductTopping(@NonNull final List<CartToppingEntity> cartToppingsEntities,
      @NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfCartToppingEntity.insert(_connection, cartToppingsEntities);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  @Nullable
  public Object deleteSameProduct(final long cartId,
      @NonNull final Continuation<? super Unit> $completion) {
    // The body lives in the interface's default implementation; passing this routes its inner DAO
    // calls back to this class, and performInTransactionSuspending makes all of them one
    // transaction, so a failure midway rolls back every step.
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> CartDao.DefaultImpls.deleteSameProduct(CartDao_Impl.this, cartId, __cont), $completion);
  }

  @Override
  @Nullable
  public Object clearCart(@NonNull final Continuation<? super Unit> $completion) {
    // Same delegation as above: every table cleared by the default body is cleared atomically or
    // not at all.
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> CartDao.DefaultImpls.clearCart(CartDao_Impl.this, __cont), $completion);
  }

  @Override
  @Nullable
  public Object insertProductWithComponents(@NonNull final String productGuid,
      @NonNull final Map<String, String> modifications, @NonNull final List<String> toppings,
      @NonNull final Continuation<? super Unit> $completion) {
    // Lets the default body insert the product and then its modifiers and toppings under the new
    // id in one transaction, so a product is never left without its components after a failure.
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> CartDao.DefaultImpls.insertProductWithComponents(CartDao_Impl.this, productGuid, modifications, toppings, __cont), $completion);
  }

  @Override
  @Nullable
  public Object removerCartProductByIds(@NonNull final List<Long> productsGuids,
      @NonNull final Continuation<? super Unit> $completion) {
    // Removes the listed products through the default body in a single transaction.
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> CartDao.DefaultImpls.removerCartProductByIds(CartDao_Impl.this, productsGuids, __cont), $completion);
  }

  @Override
  @Nullable
  public Object deleteProductsByToppings(@NonNull final List<String> toppings,
      @NonNull final Continuation<? super Unit> $completion) {
    // Wraps the topping-based deletion in one transaction so the lookup and the deletes see the
    // same data.
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> CartDao.DefaultImpls.deleteProductsByToppings(CartDao_Impl.this, toppings, __cont), $completion);
  }

  @Override
  @Nullable
  public Object deleteProductWithComponents(final long productCartId,
      @NonNull final Continuation<? super Unit> $completion) {
    // Deleting a product and its child rows happens atomically through the default body.
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> CartDao.DefaultImpls.deleteProductWithComponents(CartDao_Impl.this, productCartId, __cont), $completion);
  }

  @Override
  @Nullable
  public Object copyProductWithComponents(final long productCartId,
      @NonNull final Continuation<? super Unit> $completion) {
    // Copying reads the source product and writes the copy within one transaction, so the copy
    // cannot mix old and new data.
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> CartDao.DefaultImpls.copyProductWithComponents(CartDao_Impl.this, productCartId, __cont), $completion);
  }

  @Override
  @Nullable
  public Object getCartProduct(final long cartId,
      @NonNull final Continuation<? super CartProductWithComponents> $completion) {
    // Selects all columns, so the column indexes below are looked up by name rather than assumed.
    final String _sql = "SELECT * FROM cart_products WHERE cart_product_guid =?";
    // true, true runs read-only inside a transaction, so the product query and both child queries
    // see one consistent snapshot.
    return DBUtil.performSuspending(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, cartId);
        // Throws if the table lacks the column, rather than reading a wrong index.
        final int _columnIndexOfCartProductGuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cart_product_guid");
        final int _columnIndexOfProductGuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_guid");
        final LongSparseArray<ArrayList<CartModifierEntity>> _collectionModifiers = new LongSparseArray<ArrayList<CartModifierEntity>>();
        final LongSparseArray<ArrayList<CartToppingEntity>> _collectionToppings = new LongSparseArray<ArrayList<CartToppingEntity>>();
        // First pass: registers every product id as a key with an empty list in both maps;
        // containsKey keeps a repeated id to one list.
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(_columnIndexOfCartProductGuid);
          if (!_collectionModifiers.containsKey(_tmpKey)) {
            _collectionModifiers.put(_tmpKey, new ArrayList<CartModifierEntity>());
          }
          final long _tmpKey_1;
          _tmpKey_1 = _stmt.getLong(_columnIndexOfCartProductGuid);
          if (!_collectionToppings.containsKey(_tmpKey_1)) {
            _collectionToppings.put(_tmpKey_1, new ArrayList<CartToppingEntity>());
          }
        }
        // Rewinds the statement so the second pass reads the same rows again after the child
        // tables are loaded; without it step would return false and the result would be null.
        _stmt.reset();
        // Fills the lists in place with one IN query per child table rather than one query per
        // product.
        __fetchRelationshipcartProductsModifiersAscomSelmevoCoreCartInternalDatabaseCartModifierEntity(_connection, _collectionModifiers);
        __fetchRelationshipcartProductsToppingsAscomSelmevoCoreCartInternalDatabaseCartToppingEntity(_connection, _collectionToppings);
        final CartProductWithComponents _result;
        // Only the first matching row is turned into a result; when no product has this id the
        // continuation receives null.
        if (_stmt.step()) {
          final CartProductEntity _tmpProduct;
          final long _tmpCartProductGuid;
          _tmpCartProductGuid = _stmt.getLong(_columnIndexOfCartProductGuid);
          final String _tmpProductGuid;
          if (_stmt.isNull(_columnIndexOfProductGuid)) {
            _tmpProductGuid = null;
          } else {
            _tmpProductGuid = _stmt.getText(_columnIndexOfProductGuid);
          }
          _tmpProduct = new CartProductEntity(_tmpCartProductGuid,_tmpProductGuid);
          // The lookup always finds a list because the first pass registered this id, so a product
          // with no modifiers or toppings gets an empty list, not null.
          final ArrayList<CartModifierEntity> _tmpModsCollection = _collectionModifiers.get(_stmt.getLong(_columnIndexOfCartProductGuid));
          final ArrayList<CartToppingEntity> _tmpTopsCollection = _collectionToppings.get(_stmt.getLong(_columnIndexOfCartProductGuid));
          _result = new CartProductWithComponents(_tmpProduct,_tmpModsCollection,_tmpTopsCollection);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Same two-pass read as getCartProduct, but every product row becomes an item; an empty table
  // yields an empty list and the fetch helpers return before querying.
  @Override
  @Nullable
  public Object getCartProducts(
      @NonNull final Continuation<? super List<CartProductWithComponents>> $completion) {
    final String _sql = "SELECT * FROM cart_products";
    return DBUtil.performSuspending(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfCartProductGuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cart_product_guid");
        final int _columnIndexOfProductGuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_guid");
        final LongSparseArray<ArrayList<CartModifierEntity>> _collectionModifiers = new LongSparseArray<ArrayList<CartModifierEntity>>();
        final LongSparseArray<ArrayList<CartToppingEntity>> _collectionToppings = new LongSparseArray<ArrayList<CartToppingEntity>>();
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(_columnIndexOfCartProductGuid);
          if (!_collectionModifiers.containsKey(_tmpKey)) {
            _collectionModifiers.put(_tmpKey, new ArrayList<CartModifierEntity>());
          }
          final long _tmpKey_1;
          _tmpKey_1 = _stmt.getLong(_columnIndexOfCartProductGuid);
          if (!_collectionToppings.containsKey(_tmpKey_1)) {
            _collectionToppings.put(_tmpKey_1, new ArrayList<CartToppingEntity>());
          }
        }
        _stmt.reset();
        __fetchRelationshipcartProductsModifiersAscomSelmevoCoreCartInternalDatabaseCartModifierEntity(_connection, _collectionModifiers);
        __fetchRelationshipcartProductsToppingsAscomSelmevoCoreCartInternalDatabaseCartToppingEntity(_connection, _collectionToppings);
        final List<CartProductWithComponents> _result = new ArrayList<CartProductWithComponents>();
        // Rows are read in whatever order SQLite returns them, since the query has no ORDER BY.
        while (_stmt.step()) {
          final CartProductWithComponents _item;
          final CartProductEntity _tmpProduct;
          final long _tmpCartProductGuid;
          _tmpCartProductGuid = _stmt.getLong(_columnIndexOfCartProductGuid);
          final String _tmpProductGuid;
          if (_stmt.isNull(_columnIndexOfProductGuid)) {
            _tmpProductGuid = null;
          } else {
            _tmpProductGuid = _stmt.getText(_columnIndexOfProductGuid);
          }
          _tmpProduct = new CartProductEntity(_tmpCartProductGuid,_tmpProductGuid);
          final ArrayList<CartModifierEntity> _tmpModsCollection = _collectionModifiers.get(_stmt.getLong(_columnIndexOfCartProductGuid));
          final ArrayList<CartToppingEntity> _tmpTopsCollection = _collectionToppings.get(_stmt.getLong(_columnIndexOfCartProductGuid));
          _item = new CartProductWithComponents(_tmpProduct,_tmpModsCollection,_tmpTopsCollection);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Builds a cold Flow whose lambda reruns the full read on collection and after each change to
  // the listed tables.
  @Override
  @NonNull
  public Flow<List<CartProductWithComponents>> getCartProductsFlow() {
    final String _sql = "SELECT * FROM cart_products";
    // The child tables are listed because the emitted objects contain their rows; leaving one out
    // would let modifier or topping changes go unnoticed by collectors.
    return FlowUtil.createFlow(__db, true, new String[] {"cart_products_modifiers",
        "cart_products_toppings",
        "cart_products"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfCartProductGuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cart_product_guid");
        final int _columnIndexOfProductGuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_guid");
        final LongSparseArray<ArrayList<CartModifierEntity>> _collectionModifiers = new LongSparseArray<ArrayList<CartModifierEntity>>();
        final LongSparseArray<ArrayList<CartToppingEntity>> _collectionToppings = new LongSparseArray<ArrayList<CartToppingEntity>>();
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(_columnIndexOfCartProductGuid);
          if (!_collectionModifiers.containsKey(_tmpKey)) {
            _collectionModifiers.put(_tmpKey, new ArrayList<CartModifierEntity>());
          }
          final long _tmpKey_1;
          _tmpKey_1 = _stmt.getLong(_columnIndexOfCartProductGuid);
          if (!_collectionToppings.containsKey(_tmpKey_1)) {
            _collectionToppings.put(_tmpKey_1, new ArrayList<CartToppingEntity>());
          }
        }
        _stmt.reset();
        __fetchRelationshipcartProductsModifiersAscomSelmevoCoreCartInternalDatabaseCartModifierEntity(_connection, _collectionModifiers);
        __fetchRelationshipcartProductsToppingsAscomSelmevoCoreCartInternalDatabaseCartToppingEntity(_connection, _collectionToppings);
        final List<CartProductWithComponents> _result = new ArrayList<CartProductWithComponents>();
        while (_stmt.step()) {
          final CartProductWithComponents _item;
          final CartProductEntity _tmpProduct;
          final long _tmpCartProductGuid_1;
          _tmpCartProductGuid_1 = _stmt.getLong(_columnIndexOfCartProductGuid);
          final String _tmpProductGuid;
          if (_stmt.isNull(_columnIndexOfProductGuid)) {
            _tmpProductGuid = null;
          } else {
            _tmpProductGuid = _stmt.getText(_columnIndexOfProductGuid);
          }
          _tmpProduct = new CartProductEntity(_tmpCartProductGuid_1,_tmpProductGuid);
          final ArrayList<CartModifierEntity> _tmpModsCollection = _collectionModifiers.get(_stmt.getLong(_columnIndexOfCartProductGuid));
          final ArrayList<CartToppingEntity> _tmpTopsCollection = _collectionToppings.get(_stmt.getLong(_columnIndexOfCartProductGuid));
          _item = new CartProductWithComponents(_tmpProduct,_tmpModsCollection,_tmpTopsCollection);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the parent cart id of the first topping row whose guid matches, or null when none
  // does.
  @Override
  @Nullable
  public Object findCartIdByStopListTopping(@NonNull final String toppingGuid,
      @NonNull final Continuation<? super Long> $completion) {
    final String _sql = "SELECT product_guid FROM cart_products_toppings WHERE guid =?";
    // true, false: a single read statement, so it runs read-only without a transaction.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A NULL bind would make guid = NULL match no row, giving a null result.
        if (toppingGuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, toppingGuid);
        }
        final Long _result;
        if (_stmt.step()) {
          final Long _tmp;
          // Column 0 is product_guid, the only selected column; a NULL there also yields null.
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(0);
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Deletes every product row and returns how many rows were removed.
  @Override
  @Nullable
  public Object clearProducts(@NonNull final Continuation<? super Integer> $completion) {
    final String _sql = "DELETE FROM cart_products";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        // Reads the change count of the statement just stepped, so it must come after step and
        // before any other write on this connection.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object clearToppings(@NonNull final Continuation<? super Integer> $completion) {
    // Clears all topping rows regardless of product; the continuation receives the number removed.
    final String _sql = "DELETE FROM cart_products_toppings";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object clearModifiers(@NonNull final Continuation<? super Integer> $completion) {
    // Clears all modifier rows; the continuation receives the number removed.
    final String _sql = "DELETE FROM cart_products_modifiers";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object deleteProduct(final long productId,
      @NonNull final Continuation<? super Integer> $completion) {
    // Matches on the numeric cart id, so it removes at most the rows with that id and returns 0
    // when none exist.
    final String _sql = "DELETE FROM cart_products WHERE cart_product_guid =? ";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, productId);
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object deleteToppingsForProduct(final long productId,
      @NonNull final Continuation<? super Integer> $completion) {
    // Removes every topping whose parent id is productId and reports how many went.
    final String _sql = "DELETE FROM cart_products_toppings WHERE product_guid =?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, productId);
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object deleteModifiersForProduct(final long productId,
      @NonNull final Continuation<? super Integer> $completion) {
    // Removes every modifier whose parent id is productId and reports how many went.
    final String _sql = "DELETE FROM cart_products_modifiers WHERE product_guid =?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, productId);
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object deleteToppingForProduct(final long toppingId, final long productId,
      @NonNull final Continuation<? super Integer> $completion) {
    // Placeholder 1 is the topping guid and 2 the parent id; the bind order below must follow this
    // order or the wrong rows match.
    final String _sql = "DELETE FROM cart_products_toppings WHERE guid =? AND product_guid =?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, toppingId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, productId);
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Here product_guid is the text product guid of cart_products, not the numeric cart id used by
  // the other deletes.
  @Override
  @Nullable
  public Object deleteByProductGuid(@NonNull final List<String> productGuids,
      @NonNull final Continuation<? super Unit> $completion) {
    // The SQL is built before a connection is taken because its placeholder count depends on the
    // list size, for example three guids give IN (?,?,?).
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM cart_products WHERE product_guid IN (");
    final int _inputSize = productGuids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binds each guid in list order to the next 1-based placeholder, so the count bound equals
        // the placeholders appended above.
        for (String _item : productGuids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        _stmt.step();
        // Unlike the other deletes, no row count is reported.
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Every column is a long or text value, so no type converters are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Adds to each list in _map the modifier rows whose product_guid equals that list's key, reusing
  // the list objects the caller will read.
  private void __fetchRelationshipcartProductsModifiersAscomSelmevoCoreCartInternalDatabaseCartModifierEntity(
      @NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<ArrayList<CartModifierEntity>> _map) {
    // No keys means no query at all, which also covers an empty cart.
    if (_map.isEmpty()) {
      return;
    }
    // Over 999 keys, RelationUtil splits the map into batches of at most 999 and calls this method
    // again for each, keeping the placeholder count within SQLite's variable limit; 2500 keys
    // become batches of 999, 999 and 502.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipcartProductsModifiersAscomSelmevoCoreCartInternalDatabaseCartModifierEntity(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `product_guid`,`guid`,`modifier_value` FROM `cart_products_modifiers` WHERE `product_guid` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    // Keys are bound in the map's index order, one per placeholder starting at 1.
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // If the result lacks product_guid, rows cannot be matched to a key, so the method adds
      // nothing.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "product_guid");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indexes work because the SELECT names its three columns in this order.
      final int _columnIndexOfProductGuid = 0;
      final int _columnIndexOfGuid = 1;
      final int _columnIndexOfModifierValue = 2;
      while (_stmt.step()) {
        final long _tmpKey;
        _tmpKey = _stmt.getLong(_itemKeyIndex);
        // A row whose key is not in this map gets a null list and is skipped.
        final ArrayList<CartModifierEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final CartModifierEntity _item_1;
          final long _tmpProductGuid;
          _tmpProductGuid = _stmt.getLong(_columnIndexOfProductGuid);
          final String _tmpGuid;
          if (_stmt.isNull(_columnIndexOfGuid)) {
            _tmpGuid = null;
          } else {
            _tmpGuid = _stmt.getText(_columnIndexOfGuid);
          }
          final String _tmpModifierValue;
          if (_stmt.isNull(_columnIndexOfModifierValue)) {
            _tmpModifierValue = null;
          } else {
            _tmpModifierValue = _stmt.getText(_columnIndexOfModifierValue);
          }
          _item_1 = new CartModifierEntity(_tmpProductGuid,_tmpGuid,_tmpModifierValue);
          // Adding to the shared list is how results reach the caller; nothing is copied back,
          // including from the recursive batches, whose maps hold the same list objects.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the statement even when reading a row throws.
      _stmt.close();
    }
  }

  // Topping counterpart of the modifier fetch: same empty check, 999-key batching and in-place
  // filling of the caller's lists.
  private void __fetchRelationshipcartProductsToppingsAscomSelmevoCoreCartInternalDatabaseCartToppingEntity(
      @NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<ArrayList<CartToppingEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipcartProductsToppingsAscomSelmevoCoreCartInternalDatabaseCartToppingEntity(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Only two columns exist here, so the fixed indexes below are 0 for product_guid and 1 for
    // guid.
    _stringBuilder.append("SELECT `product_guid`,`guid` FROM `cart_products_toppings` WHERE `product_guid` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "product_guid");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _columnIndexOfProductGuid = 0;
      final int _columnIndexOfGuid = 1;
      while (_stmt.step()) {
        final long _tmpKey;
        _tmpKey = _stmt.getLong(_itemKeyIndex);
        // Rows are grouped by parent id exactly as for modifiers; a missing list means the row is
        // skipped.
        final ArrayList<CartToppingEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final CartToppingEntity _item_1;
          final long _tmpProductGuid;
          _tmpProductGuid = _stmt.getLong(_columnIndexOfProductGuid);
          final String _tmpGuid;
          if (_stmt.isNull(_columnIndexOfGuid)) {
            _tmpGuid = null;
          } else {
            _tmpGuid = _stmt.getText(_columnIndexOfGuid);
          }
          _item_1 = new CartToppingEntity(_tmpProductGuid,_tmpGuid);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the statement even when a row fails to read.
      _stmt.close();
    }
  }
}
