/*
 * Stores cache bookkeeping in two tables: MediaCacheInfo rows (url, lastSeen, size) and
 * AdCacheInfo rows (url, expirationTime). Every method hands its work to CoroutinesRoom.execute
 * and returns the suspend result through the continuation. The two reads pass false and run
 * outside a transaction. The writes pass true and wrap their statement in
 * beginTransaction/endTransaction. The insert adapters and the shared UPDATE statement are created
 * once in the constructor and reused. The delete statements are compiled anew per call because
 * their placeholder count varies.
 */
package com.telbevik.atmlauncher.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telbevik.atmlauncher.data.db.entities.AdCacheInfo;
import com.telbevik.atmlauncher.data.db.entities.MediaCacheInfo;

import androidx.room.util.StringUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class MediaCacheInfoDao_Impl implements MediaCacheInfoDao {
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so an insert that clashes with an existing row's key or unique
   * constraint overwrites that row instead of failing.
   */
  private final EntityInsertionAdapter<MediaCacheInfo> __insertionAdapterOfMediaCacheInfo;

  private final EntityInsertionAdapter<AdCacheInfo> __insertionAdapterOfAdCacheInfo;

  /**
   * Reused across calls, so every acquire() must be matched by release() once the statement has
   * run.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMediaCacheInfo;

  public MediaCacheInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMediaCacheInfo = new EntityInsertionAdapter<MediaCacheInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MediaCacheInfo` (`url`,`lastSeen`,`size`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MediaCacheInfo entity) {
        // A null url is bound as SQL NULL rather than passed to bindString, which rejects null.
        if (entity.getUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUrl());
        }
        // Bind positions 2 and 3 must follow the column order in the INSERT text: url, lastSeen,
        // size.
        statement.bindLong(2, entity.getLastSeen());
        statement.bindLong(3, entity.getSize());
      }
    };
    this.__insertionAdapterOfAdCacheInfo = new EntityInsertionAdapter<AdCacheInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AdCacheInfo` (`url`,`expirationTime`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AdCacheInfo entity) {
        if (entity.getUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUrl());
        }
        statement.bindLong(2, entity.getExpirationTime());
      }
    };
    this.__preparedStmtOfUpdateMediaCacheInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE MediaCacheInfo SET lastSeen = ? WHERE url = ?";
        return _query;
      }
    };
  }

  /**
   * Returns every AdCacheInfo row; there is no ORDER BY, so the row order is not fixed. An empty
   * table gives an empty list.
   */
  @Override
  public Object selectAllAdCacheInfo(final Continuation<? super List<AdCacheInfo>> $completion) {
    final String _sql = "SELECT `AdCacheInfo`.`url` AS `url`, `AdCacheInfo`.`expirationTime` AS `expirationTime` FROM AdCacheInfo";
    // Takes a pooled query object with zero bind arguments; it is handed back in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Gives the coroutine a way to abort the running query when it is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AdCacheInfo>>() {
      @Override
      public List<AdCacheInfo> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // These fixed indices rely on the SELECT listing url first and expirationTime second;
          // reorder one and the other must change with it.
          final int _cursorIndexOfUrl = 0;
          final int _cursorIndexOfExpirationTime = 1;
          // Sizes the list from the row count so it does not need to grow while filling.
          final List<AdCacheInfo> _result = new ArrayList<AdCacheInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AdCacheInfo _item;
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final long _tmpExpirationTime;
            _tmpExpirationTime = _cursor.getLong(_cursorIndexOfExpirationTime);
            _item = new AdCacheInfo(_tmpUrl,_tmpExpirationTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even if reading a row throws, so the cursor is never leaked and the query object
          // goes back to the pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object selectAllOrderedByLastSeen(
      final Continuation<? super List<MediaCacheInfo>> $completion) {
    // Sorts oldest lastSeen first: rows with lastSeen 100, 50 and 200 come back as 50, 100, 200.
    final String _sql = "SELECT `MediaCacheInfo`.`url` AS `url`, `MediaCacheInfo`.`lastSeen` AS `lastSeen`, `MediaCacheInfo`.`size` AS `size` FROM MediaCacheInfo ORDER BY lastSeen ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MediaCacheInfo>>() {
      @Override
      public List<MediaCacheInfo> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfUrl = 0;
          final int _cursorIndexOfLastSeen = 1;
          final int _cursorIndexOfSize = 2;
          final List<MediaCacheInfo> _result = new ArrayList<MediaCacheInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MediaCacheInfo _item;
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final long _tmpLastSeen;
            _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            _item = new MediaCacheInfo(_tmpUrl,_tmpLastSeen,_tmpSize);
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

  /**
   * The entities here use only String and long columns, so no type converters are listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object deleteAdCacheInfo(final List<String> urls, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM AdCacheInfo WHERE url IN (");
        final int _inputSize = urls.size();
        // one bind placeholder per url
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // SQLite bind positions start at 1, so the i-th url in the list binds to position i+1.
        int _argIndex = 1;
        for (String _item : urls) {
          // A null entry binds NULL. Under SQL comparison rules NULL matches no row, so it deletes
          // nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // The transaction opens only after all values are bound, so it covers just the delete
        // itself.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Works the same way as deleteAdCacheInfo, but on MediaCacheInfo rows.
   */
  @Override
  public Object deleteMediaCacheByUrl(final List<String> urls,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM MediaCacheInfo WHERE url IN (");
        final int _inputSize = urls.size();
        // one bind placeholder per url
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is built per call because the placeholder count follows urls.size().
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : urls) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Runs the single replace-insert inside a transaction so it commits or rolls back as a whole.
   */
  @Override
  public Object insertAdCacheInfo(final AdCacheInfo adCacheInfo,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAdCacheInfo.insert(adCacheInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertMediaCacheInfo(final MediaCacheInfo mediaCacheInfo,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMediaCacheInfo.insert(mediaCacheInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Sets lastSeen for the row with the given url. If no row has that url, nothing changes and no
   * error is raised.
   */
  @Override
  public Object updateMediaCacheInfo(final String url, final long lastSeen,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMediaCacheInfo.acquire();
        int _argIndex = 1;
        // Position 1 is the SET value and position 2 is the WHERE url, following the order of the
        // UPDATE text.
        _stmt.bindLong(_argIndex, lastSeen);
        _argIndex = 2;
        if (url == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, url);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releases the statement after the transaction ends, so it is free for the next caller
          // whether the update succeeded or threw.
          __preparedStmtOfUpdateMediaCacheInfo.release(_stmt);
        }
      }
    }, $completion);
  }
}
