/*
 * Implements AnalyticsDao on Room for one table, AnalyticEventEntity, which has id and body
 * columns. The writes, saveEvent and deleteEvents, run through CoroutinesRoom.execute inside an
 * explicit transaction. The reads, getEventsPendingIds and getEventsBody, run without a
 * transaction and carry a CancellationSignal so the query can be stopped if the coroutine is
 * cancelled. The id list returned by getEventsPendingIds fits the id-list parameter of
 * getEventsBody and deleteEvents. The methods share only the RoomDatabase and the insertion
 * adapter.
 */
package com.telbevik.atmlauncher.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telbevik.atmlauncher.data.db.entities.AnalyticEventEntity;

import androidx.room.util.StringUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class AnalyticsDao_Impl implements AnalyticsDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every saveEvent call; it binds an entity's fields
   * to the insert statement below.
   */
  private final EntityInsertionAdapter<AnalyticEventEntity> __insertionAdapterOfAnalyticEventEntity;

  public AnalyticsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnalyticEventEntity = new EntityInsertionAdapter<AnalyticEventEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL rather than 0, while any other id is inserted as
        // given. On a constraint violation, such as a duplicate key, OR ABORT aborts the statement
        // and the insert throws.
        return "INSERT OR ABORT INTO `AnalyticEventEntity` (`id`,`body`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final AnalyticEventEntity entity) {
        statement.bindLong(1, entity.getId());
        // The body may be null, so it is bound as SQL NULL instead of going through bindString.
        if (entity.getBody() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBody());
        }
      }
    };
  }

  @Override
  public Object saveEvent(final AnalyticEventEntity event,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAnalyticEventEntity.insert(event);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteEvents(final List<Long> ids,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The number of bound arguments follows ids.size(), so each list length yields its own
        // SQL text.
        final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM AnalyticEventEntity WHERE ID IN (");
        final int _inputSize = ids.size();
        // appendPlaceholders writes one ? per id, separated by commas. For ids [4, 9] the SQL
        // becomes DELETE FROM AnalyticEventEntity WHERE ID IN (?,?), and an empty list gives IN
        // ().
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled and bound before the transaction begins, and only its
        // execution runs inside the transaction.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Placeholders are numbered from 1, so the n-th id binds to index n. A null element is
        // bound as NULL, which an IN comparison never matches.
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // The count of deleted rows is not returned, so ids with no matching row are passed over
          // without notice.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getEventsPendingIds(final Continuation<? super List<Long>> $completion) {
    final String _sql = "SELECT id FROM AnalyticEventEntity";
    // The argument count is 0 because this query has no placeholders. The pooled query object is
    // given back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false marks this read as running outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // getCount sizes the list up front, and an empty table yields an empty list rather than
          // null.
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Long _item;
            // A NULL id is kept as a null element rather than skipped, so the list length always
            // equals the number of rows read.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getLong(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getEventsBody(final List<Long> ids,
      final Continuation<? super List<String>> $completion) {
    // Results follow table order, not the order of ids. Ids with no row give no entry, and
    // repeated ids give one row each, not duplicates.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT body FROM AnalyticEventEntity WHERE id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument slot is reserved per id, matching the placeholders appended above.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Arguments are bound before the callable runs, so later changes to ids do not affect the
    // query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item_1;
            // A NULL body becomes a null entry, so each matched row contributes exactly one
            // element.
            if (_cursor.isNull(0)) {
              _item_1 = null;
            } else {
              _item_1 = _cursor.getString(0);
            }
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // The cursor is closed before the query is released back to Room's pool, and both steps
          // run even when reading fails.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * No type converters are required, because the statements bind and read only long and string
   * values.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
