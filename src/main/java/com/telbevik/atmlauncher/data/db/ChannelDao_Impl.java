/*
 * Implements ChannelDao on a RoomDatabase: it writes channels, their stream sources, trailers,
 * icons, recommendation cross-references, home-screen sections, content entries and playlists, and
 * reads them back either as one-shot suspend results or as Flows that re-query when tables change.
 * Writes go through per-entity insertion adapters using INSERT OR REPLACE, or through reusable
 * DELETE statements, each inside its own transaction. Reads that return ChannelResult,
 * HomeScreenDataResult or PlaylistWithItems walk one cursor twice. The first pass gathers parent
 * keys into LongSparseArray buckets, private relationship fetchers then fill those buckets with
 * batched IN queries, and the second pass turns rows into results paired with the filled lists.
 * Each such read runs inside a transaction, so the parent query and the follow-up queries see the
 * same data.
 */
package com.telbevik.atmlauncher.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telbevik.atmlauncher.data.db.entities.ChannelEntity;
import com.telbevik.atmlauncher.data.db.entities.ChannelIcon;
import com.telbevik.atmlauncher.data.db.entities.ChannelRecommendationCrossRef;
import com.telbevik.atmlauncher.data.db.entities.ContentEntity;
import com.telbevik.atmlauncher.data.db.entities.HomeScreenDataEntity;
import com.telbevik.atmlauncher.data.db.entities.PlaylistEntity;
import com.telbevik.atmlauncher.data.db.entities.PlaylistItem;
import com.telbevik.atmlauncher.data.db.entities.StreamSource;
import com.telbevik.atmlauncher.data.db.entities.Trailer;

import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Each suspend DAO method here takes a Continuation and returns the value of
 * CoroutinesRoom.execute or RoomDatabaseKt.withTransaction, so the database work usually runs on a
 * Room dispatcher rather than on the caller's thread. Flow methods only bind their arguments and
 * return. Their query runs each time the Flow is collected, and again whenever a watched table
 * changes. No mutable state is kept between calls besides the database handle and the reusable
 * statements built in the constructor.
 */
public final class ChannelDao_Impl implements ChannelDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against. Each write
   * and each relation-loading read pairs beginTransaction with endTransaction in a finally block,
   * so an exception anywhere leaves no transaction open and rolls the work back.
   */
  private final RoomDatabase __db;

  /**
   * One adapter per entity type. Each holds its INSERT OR REPLACE text and a binder that copies
   * entity fields into 1-based parameters, and its compiled statement is reused across the
   * elements of a list. The column order in createQuery and the index order in bind have to match,
   * or values land in the wrong columns.
   */
  private final EntityInsertionAdapter<ContentEntity> __insertionAdapterOfContentEntity;

  private final EntityInsertionAdapter<PlaylistEntity> __insertionAdapterOfPlaylistEntity;

  private final EntityInsertionAdapter<PlaylistItem> __insertionAdapterOfPlaylistItem;

  private final EntityInsertionAdapter<ChannelEntity> __insertionAdapterOfChannelEntity;

  private final EntityInsertionAdapter<StreamSource> __insertionAdapterOfStreamSource;

  private final EntityInsertionAdapter<Trailer> __insertionAdapterOfTrailer;

  private final EntityInsertionAdapter<ChannelIcon> __insertionAdapterOfChannelIcon;

  private final EntityInsertionAdapter<ChannelRecommendationCrossRef> __insertionAdapterOfChannelRecommendationCrossRef;

  private final EntityInsertionAdapter<HomeScreenDataEntity> __insertionAdapterOfHomeScreenDataEntity;

  /**
   * Reusable DELETE statements. Each is compiled on first acquire and handed back with release.
   * The delete methods below acquire one, run it inside a transaction, and release it in the
   * finally block after endTransaction, so a failed delete still returns the statement for reuse.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteChannelTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStreamSourceTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTrailerTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteChannelIconTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteChannelRecommendationCrossRefTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHomeScreenData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteContentEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHomeScreenDataById;

  /**
   * Only builds the adapters and shared statements around the given database; no SQL is compiled
   * or run until a DAO method first uses one of them.
   */
  public ChannelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContentEntity = new EntityInsertionAdapter<ContentEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a key clash overwrite the stored row instead of failing. Inserting
        // content with an id that already exists therefore replaces its type, ordinal and
        // home-screen link rather than throwing a constraint error.
        return "INSERT OR REPLACE INTO `ContentEntity` (`id`,`type`,`ordinal`,`homeScreenDataEntity`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ContentEntity entity) {
        // All four fields are primitives, so nothing is null-checked. The fourth value is the id
        // of the HomeScreenDataEntity this content belongs to. The content relationship fetcher
        // later selects rows by that same column to group content under its section.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getType());
        statement.bindLong(3, entity.getOrdinal());
        statement.bindLong(4, entity.getHomeScreenDataEntity());
      }
    };
    this.__insertionAdapterOfPlaylistEntity = new EntityInsertionAdapter<PlaylistEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PlaylistEntity` (`id`,`name`,`image`,`isSmart`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PlaylistEntity entity) {
        statement.bindLong(1, entity.getId());
        // Strings go through a null test because Android's statement binding rejects a null passed
        // to bindString. bindNull stores SQL NULL instead, and the readers turn it back into a
        // Java null through their isNull checks.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getImage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getImage());
        }
        // Booleans are stored as integers: true binds 1 and false binds 0. The readers map any
        // nonzero value back to true, and getPlaylists binds the same 1 or 0 when filtering on
        // isSmart.
        final int _tmp = entity.isSmart() ? 1 : 0;
        statement.bindLong(4, _tmp);
      }
    };
    this.__insertionAdapterOfPlaylistItem = new EntityInsertionAdapter<PlaylistItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL before the insert, while any other id
        // passes through unchanged. An item built with id 0 is written with a NULL id, and one
        // with id 7 keeps 7, so unset ids never all land on key 0 and replace each other.
        return "INSERT OR REPLACE INTO `PlaylistItem` (`id`,`playlistId`,`channelId`,`videoCount`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PlaylistItem entity) {
        // The raw id is bound as it is, zero included; the nullif in the SQL, not this binder,
        // decides whether it becomes NULL. The remaining three values link the item to a playlist
        // and a channel and carry its count.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPlaylistId());
        statement.bindLong(3, entity.getChannelId());
        statement.bindLong(4, entity.getVideoCount());
      }
    };
    this.__insertionAdapterOfChannelEntity = new EntityInsertionAdapter<ChannelEntity>(__db) {
      @Override
      public String createQuery() {
        // Sixteen columns, so sixteen placeholders. The table is named `Channel` here, while the
        // queries below write CHANNEL. SQLite matches table names without regard to case, so both
        // name the same table.
        return "INSERT OR REPLACE INTO `Channel` (`id`,`recommendedId`,`name`,`description`,`bannerURL`,`bannerDrawable`,`iconDrawable`,`backgroundURL`,`backgroundDrawable`,`tvRating`,`infoLine`,`logoURL`,`logoDrawable`,`createdAt`,`isLiveStream`,`liveStreamURL`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChannelEntity entity) {
        // Parameter indexes 1 to 16 follow the column list above one for one. Adding a column
        // means adding a placeholder there and shifting every later index here. The id and
        // recommendedId are primitive longs and are always bound.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getRecommendedId());
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        if (entity.getBannerURL() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBannerURL());
        }
        // Drawable references are nullable Integers. A null leaves the column NULL; otherwise the
        // int widens to long for bindLong, and the readers convert it back with getInt.
        if (entity.getBannerDrawable() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getBannerDrawable());
        }
        if (entity.getIconDrawable() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getIconDrawable());
        }
        if (entity.getBackgroundURL() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBackgroundURL());
        }
        if (entity.getBackgroundDrawable() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getBackgroundDrawable());
        }
        if (entity.getTvRating() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTvRating());
        }
        if (entity.getInfoLine() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getInfoLine());
        }
        if (entity.getLogoURL() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLogoURL());
        }
        if (entity.getLogoDrawable() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getLogoDrawable());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getCreatedAt());
        }
        // isLiveStream is a primitive boolean, stored as 1 or 0 with no null case. The
        // liveStreamURL after it may still be NULL even when the flag is 1, since the two are
        // bound independently.
        final int _tmp = entity.isLiveStream() ? 1 : 0;
        statement.bindLong(15, _tmp);
        if (entity.getLiveStreamURL() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getLiveStreamURL());
        }
      }
    };
    this.__insertionAdapterOfStreamSource = new EntityInsertionAdapter<StreamSource>(__db) {
      @Override
      public String createQuery() {
        // Only the two URLs and the owning channel id are written. The stream-source relationship
        // fetcher later selects rows by channelID, so this value is what attaches a stream source
        // to a ChannelResult.
        return "INSERT OR REPLACE INTO `StreamSource` (`mp4URL`,`hlsURL`,`channelID`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, StreamSource entity) {
        if (entity.getMp4URL() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMp4URL());
        }
        if (entity.getHlsURL() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getHlsURL());
        }
        // channelID is a primitive long and is always bound. A stream source with channelID 0 is
        // still stored, and it is attached to whichever channel has id 0, if one exists.
        statement.bindLong(3, entity.getChannelID());
      }
    };
    this.__insertionAdapterOfTrailer = new EntityInsertionAdapter<Trailer>(__db) {
      @Override
      public String createQuery() {
        // Same three columns and same binding as StreamSource, but written to the Trailer table.
        // The trailer fetcher reads them back by channelID into their own list on ChannelResult.
        return "INSERT OR REPLACE INTO `Trailer` (`mp4URL`,`hlsURL`,`channelID`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Trailer entity) {
        if (entity.getMp4URL() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMp4URL());
        }
        if (entity.getHlsURL() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getHlsURL());
        }
        statement.bindLong(3, entity.getChannelID());
      }
    };
    this.__insertionAdapterOfChannelIcon = new EntityInsertionAdapter<ChannelIcon>(__db) {
      @Override
      public String createQuery() {
        // size is written as text, not as a number, and like url it may be NULL. channelID ties
        // the icon to its channel for the icon relationship fetcher.
        return "INSERT OR REPLACE INTO `ChannelIcon` (`size`,`url`,`channelID`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChannelIcon entity) {
        if (entity.getSize() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSize());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUrl());
        }
        statement.bindLong(3, entity.getChannelID());
      }
    };
    this.__insertionAdapterOfChannelRecommendationCrossRef = new EntityInsertionAdapter<ChannelRecommendationCrossRef>(__db) {
      @Override
      public String createQuery() {
        // Each row pairs a channel id with a recommendedId. The recommendation fetcher matches the
        // first column against the channel being loaded and joins the second to
        // Channel.recommendedId, so these pairs decide which channels appear in a ChannelResult's
        // channel list.
        return "INSERT OR REPLACE INTO `ChannelRecommendationCrossRef` (`id`,`recommendedId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChannelRecommendationCrossRef entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getRecommendedId());
      }
    };
    this.__insertionAdapterOfHomeScreenDataEntity = new EntityInsertionAdapter<HomeScreenDataEntity>(__db) {
      @Override
      public String createQuery() {
        // Seven columns: id, ordinal and size are primitives bound directly, while type, name,
        // bannerURL and bannerDrawable can be NULL. getHomeScreenContent reads these rows back
        // from the same seven positions, 0 through 6.
        return "INSERT OR REPLACE INTO `HomeScreenDataEntity` (`id`,`type`,`name`,`ordinal`,`bannerURL`,`bannerDrawable`,`size`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, HomeScreenDataEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        statement.bindLong(4, entity.getOrdinal());
        if (entity.getBannerURL() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBannerURL());
        }
        if (entity.getBannerDrawable() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getBannerDrawable());
        }
        statement.bindLong(7, entity.getSize());
      }
    };
    this.__preparedStmtOfDeleteChannelTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A DELETE without a WHERE clause empties the table. executeUpdateDelete reports how many
        // rows went, but the callers discard that count. Stream, trailer, icon and cross-reference
        // rows live in other tables and have their own delete statements.
        final String _query = "DELETE FROM CHANNEL";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStreamSourceTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears every stream source, whatever channel it belongs to; deleteStreamSourceTable runs
        // it in its own transaction.
        final String _query = "DELETE FROM StreamSource";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTrailerTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Trailer";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteChannelIconTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ChannelIcon";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteChannelRecommendationCrossRefTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ChannelRecommendationCrossRef";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHomeScreenData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HomeScreenDataEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteContentEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ContentEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHomeScreenDataById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder takes the id to delete. deleteHomeScreenDataById binds it after
        // acquiring the statement and before executing, so each call removes only its own id.
        final String _query = "DELETE FROM HomeScreenDataEntity WHERE id =?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces the channels in one transaction and returns one row id per input channel,
   * in the list's order. An empty list writes nothing and yields an empty id list.
   */
  @Override
  public Object insertChannels(final List<ChannelEntity> channels,
      final Continuation<? super List<Long>> $completion) {
    // Passing true asks CoroutinesRoom to run the Callable under Room's transaction dispatcher.
    // The Callable then opens the transaction itself so that the whole batch commits together.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfChannelEntity.insertAndReturnIdsList(channels);
          // Marking success after the last write is what commits. If insertAndReturnIdsList
          // throws, this line is skipped, and endTransaction in the finally block rolls back every
          // channel of the batch.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Writes every stream source in one transaction and returns no ids. If one element fails, the
   * rows written before it are rolled back too, since setTransactionSuccessful is never reached.
   */
  @Override
  public Object insertStreamSources(final List<StreamSource> streams,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStreamSource.insert(streams);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Trailer counterpart of insertStreamSources: one transaction around the whole list, replace on
   * key conflict, and nothing returned beyond Unit.
   */
  @Override
  public Object insertTrailers(final List<Trailer> trailers, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTrailer.insert(trailers);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Writes the icons as one batch. Old icon rows whose keys do not clash with the new ones stay in
   * the table; among the methods here, only deleteChannelIconTable removes them.
   */
  @Override
  public Object insertChannelIcons(final List<ChannelIcon> icons,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChannelIcon.insert(icons);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Stores channel-to-recommendation pairs in one transaction. The recommendation fetcher joins
   * against these rows when it builds each ChannelResult's channel list, so Flows watching
   * ChannelRecommendationCrossRef re-emit after this commits.
   */
  @Override
  public Object insertRecommendation(
      final List<ChannelRecommendationCrossRef> recommendations,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChannelRecommendationCrossRef.insert(recommendations);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Empties the channel table. The shared statement is acquired before the transaction and
   * released only after endTransaction, so even a failed DELETE returns the compiled statement for
   * reuse.
   */
  @Override
  public Object deleteChannelTable(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChannelTable.acquire();
        __db.beginTransaction();
        try {
          // The row count returned by executeUpdateDelete is dropped; callers see Unit whether
          // zero or many channels were removed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteChannelTable.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties the StreamSource table in its own transaction, with the same acquire-before,
   * release-after pattern as deleteChannelTable.
   */
  @Override
  public Object deleteStreamSourceTable(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStreamSourceTable.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteStreamSourceTable.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Removes every trailer row. The Flow readers that watch the Trailer table re-run once this
   * commits.
   */
  @Override
  public Object deleteTrailerTable(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTrailerTable.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteTrailerTable.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Removes every icon row. Channels keep their rows and load with an empty icon list until new
   * icons are inserted.
   */
  @Override
  public Object deleteChannelIconTable(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChannelIconTable.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteChannelIconTable.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Clears all recommendation pairs. After this, every ChannelResult built by the readers gets an
   * empty channel list, because the recommendation fetcher finds no junction rows.
   */
  @Override
  public Object deleteChannelRecommendationCrossRefTable(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChannelRecommendationCrossRefTable.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteChannelRecommendationCrossRefTable.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Deletes the channels whose ids are in the list. The SQL is built on each call because the
   * number of placeholders follows the list size: three ids give DELETE FROM CHANNEL WHERE id IN
   * (?,?,?).
   */
  @Override
  public Object deleteChannelsById(final List<Long> channelIds,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM CHANNEL WHERE id IN (");
        final int _inputSize = channelIds.size();
        // With an empty list no placeholder is appended and the text ends in IN (). SQLite accepts
        // this form and matches no row with it, so nothing is deleted.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // A fresh statement is compiled here instead of a shared one, since its text changes with
        // the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : channelIds) {
          // A null element is bound as NULL. NULL never equals an id inside IN, so it deletes
          // nothing, and only the non-null ids take effect.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // Binding happens before the transaction starts; only the DELETE itself runs inside it.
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
   * Stores content rows in one transaction. Each row's homeScreenDataEntity value decides which
   * section getHomeScreenContent lists it under.
   */
  @Override
  public Object insertContentEntity(final List<ContentEntity> contentEntities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfContentEntity.insert(contentEntities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * The lambda passes this DAO as the receiver, so any DAO methods the default body calls run on
   * this instance. Their own beginTransaction calls nest inside the outer transaction that
   * withTransaction already opened, rather than committing separately.
   */
  @Override
  public Object persistChannels(final List<ChannelEntity> channels,
      final List<StreamSource> streams, final List<Trailer> trailers,
      final List<ChannelIcon> icons, final List<ChannelRecommendationCrossRef> recommendations,
      final boolean shouldDelete, final Continuation<? super Unit> $completion) {
    // The interface's default body runs inside a single withTransaction block, so everything it
    // writes for channels, streams, trailers, icons and recommendations, with or without shouldDelete,
    // is committed or rolled back as one unit.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ChannelDao.DefaultImpls.persistChannels(ChannelDao_Impl.this, channels, streams, trailers, icons, recommendations, shouldDelete, __cont), $completion);
  }

  /**
   * Loads one channel by id together with its stream sources, trailers, icons and recommended
   * channels, or returns null when no row has that id. Everything runs in one transaction, so the
   * channel row and the four follow-up relation queries read the same state of the database.
   */
  @Override
  public Object getChannelDetail(final long channelId,
      final Continuation<? super ChannelResult> $completion) {
    final String _sql = "SELECT * FROM CHANNEL WHERE id = ?";
    // A pooled query object with one parameter slot. It is used once and released in the finally
    // block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<ChannelResult>() {
      @Override
      public ChannelResult call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            // SELECT * gives no fixed column order, so each position is looked up by name. A
            // column missing from the result makes getColumnIndexOrThrow throw instead of reading
            // the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRecommendedId = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendedId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfBannerURL = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerURL");
            final int _cursorIndexOfBannerDrawable = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerDrawable");
            final int _cursorIndexOfIconDrawable = CursorUtil.getColumnIndexOrThrow(_cursor, "iconDrawable");
            final int _cursorIndexOfBackgroundURL = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundURL");
            final int _cursorIndexOfBackgroundDrawable = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundDrawable");
            final int _cursorIndexOfTvRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tvRating");
            final int _cursorIndexOfInfoLine = CursorUtil.getColumnIndexOrThrow(_cursor, "infoLine");
            final int _cursorIndexOfLogoURL = CursorUtil.getColumnIndexOrThrow(_cursor, "logoURL");
            final int _cursorIndexOfLogoDrawable = CursorUtil.getColumnIndexOrThrow(_cursor, "logoDrawable");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfIsLiveStream = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiveStream");
            final int _cursorIndexOfLiveStreamURL = CursorUtil.getColumnIndexOrThrow(_cursor, "liveStreamURL");
            // Four buckets, all keyed by channel id. Each maps an id to the list that the matching
            // relation fetcher will fill.
            final LongSparseArray<ArrayList<StreamSource>> _collectionStreamSources = new LongSparseArray<ArrayList<StreamSource>>();
            final LongSparseArray<ArrayList<Trailer>> _collectionTrailers = new LongSparseArray<ArrayList<Trailer>>();
            final LongSparseArray<ArrayList<ChannelIcon>> _collectionChannelIcons = new LongSparseArray<ArrayList<ChannelIcon>>();
            final LongSparseArray<ArrayList<ChannelEntity>> _collectionChannels = new LongSparseArray<ArrayList<ChannelEntity>>();
            // The first pass only registers each channel id with an empty list in every bucket, so
            // the fetchers know which ids to query. A duplicate id reuses the list already present
            // rather than adding a second one.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<StreamSource> _tmpStreamSourcesCollection = _collectionStreamSources.get(_tmpKey, null);
              if (_tmpStreamSourcesCollection == null) {
                _tmpStreamSourcesCollection = new ArrayList<StreamSource>();
                _collectionStreamSources.put(_tmpKey, _tmpStreamSourcesCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<Trailer> _tmpTrailersCollection = _collectionTrailers.get(_tmpKey_1, null);
              if (_tmpTrailersCollection == null) {
                _tmpTrailersCollection = new ArrayList<Trailer>();
                _collectionTrailers.put(_tmpKey_1, _tmpTrailersCollection);
              }
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ChannelIcon> _tmpChannelIconsCollection = _collectionChannelIcons.get(_tmpKey_2, null);
              if (_tmpChannelIconsCollection == null) {
                _tmpChannelIconsCollection = new ArrayList<ChannelIcon>();
                _collectionChannelIcons.put(_tmpKey_2, _tmpChannelIconsCollection);
              }
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ChannelEntity> _tmpChannelsCollection = _collectionChannels.get(_tmpKey_3, null);
              if (_tmpChannelsCollection == null) {
                _tmpChannelsCollection = new ArrayList<ChannelEntity>();
                _collectionChannels.put(_tmpKey_3, _tmpChannelsCollection);
              }
            }
            // Puts the cursor back before its first row after the first pass; the moveToFirst
            // below then reads row one.
            _cursor.moveToPosition(-1);
            // Each fetcher runs a batched query for its relation and appends matches to the lists
            // held by the buckets. Because these are the same list objects, the results are
            // already in place when the rows are converted below.
            __fetchRelationshipStreamSourceAscomAtmosphereAtmlauncherDataDbEntitiesStreamSource(_collectionStreamSources);
            __fetchRelationshipTrailerAscomAtmosphereAtmlauncherDataDbEntitiesTrailer(_collectionTrailers);
            __fetchRelationshipChannelIconAscomAtmosphereAtmlauncherDataDbEntitiesChannelIcon(_collectionChannelIcons);
            __fetchRelationshipChannelAscomAtmosphereAtmlauncherDataDbEntitiesChannelEntity(_collectionChannels);
            final ChannelResult _result;
            // Only the first row is used. With an id that matches nothing, moveToFirst fails and
            // the method returns null, not an empty ChannelResult.
            if (_cursor.moveToFirst()) {
              final ChannelEntity _tmpChannelEntity;
              // The entity is left null only when all sixteen columns are NULL. If any single
              // column has a value, a ChannelEntity is built, with NULL strings and drawables
              // carried over as nulls.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfRecommendedId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBannerURL) && _cursor.isNull(_cursorIndexOfBannerDrawable) && _cursor.isNull(_cursorIndexOfIconDrawable) && _cursor.isNull(_cursorIndexOfBackgroundURL) && _cursor.isNull(_cursorIndexOfBackgroundDrawable) && _cursor.isNull(_cursorIndexOfTvRating) && _cursor.isNull(_cursorIndexOfInfoLine) && _cursor.isNull(_cursorIndexOfLogoURL) && _cursor.isNull(_cursorIndexOfLogoDrawable) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfIsLiveStream) && _cursor.isNull(_cursorIndexOfLiveStreamURL)) {
                _tmpChannelEntity = null;
              } else {
                final long _tmpId;
                // id and recommendedId are read as primitive longs without a null check, unlike
                // the nullable fields below.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpRecommendedId;
                _tmpRecommendedId = _cursor.getLong(_cursorIndexOfRecommendedId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription = null;
                } else {
                  _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpBannerURL;
                if (_cursor.isNull(_cursorIndexOfBannerURL)) {
                  _tmpBannerURL = null;
                } else {
                  _tmpBannerURL = _cursor.getString(_cursorIndexOfBannerURL);
                }
                final Integer _tmpBannerDrawable;
                if (_cursor.isNull(_cursorIndexOfBannerDrawable)) {
                  _tmpBannerDrawable = null;
                } else {
                  _tmpBannerDrawable = _cursor.getInt(_cursorIndexOfBannerDrawable);
                }
                final Integer _tmpIconDrawable;
                if (_cursor.isNull(_cursorIndexOfIconDrawable)) {
                  _tmpIconDrawable = null;
                } else {
                  _tmpIconDrawable = _cursor.getInt(_cursorIndexOfIconDrawable);
                }
                final String _tmpBackgroundURL;
                if (_cursor.isNull(_cursorIndexOfBackgroundURL)) {
                  _tmpBackgroundURL = null;
                } else {
                  _tmpBackgroundURL = _cursor.getString(_cursorIndexOfBackgroundURL);
                }
                final Integer _tmpBackgroundDrawable;
                if (_cursor.isNull(_cursorIndexOfBackgroundDrawable)) {
                  _tmpBackgroundDrawable = null;
                } else {
                  _tmpBackgroundDrawable = _cursor.getInt(_cursorIndexOfBackgroundDrawable);
                }
                final String _tmpTvRating;
                if (_cursor.isNull(_cursorIndexOfTvRating)) {
                  _tmpTvRating = null;
                } else {
                  _tmpTvRating = _cursor.getString(_cursorIndexOfTvRating);
                }
                final String _tmpInfoLine;
                if (_cursor.isNull(_cursorIndexOfInfoLine)) {
                  _tmpInfoLine = null;
                } else {
                  _tmpInfoLine = _cursor.getString(_cursorIndexOfInfoLine);
                }
                final String _tmpLogoURL;
                if (_cursor.isNull(_cursorIndexOfLogoURL)) {
                  _tmpLogoURL = null;
                } else {
                  _tmpLogoURL = _cursor.getString(_cursorIndexOfLogoURL);
                }
                final Integer _tmpLogoDrawable;
                if (_cursor.isNull(_cursorIndexOfLogoDrawable)) {
                  _tmpLogoDrawable = null;
                } else {
                  _tmpLogoDrawable = _cursor.getInt(_cursorIndexOfLogoDrawable);
                }
                final String _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmpCreatedAt = null;
                } else {
                  _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final boolean _tmpIsLiveStream;
                final int _tmp;
                // Any nonzero stored value reads as true: 1 gives true, 0 gives false.
                _tmp = _cursor.getInt(_cursorIndexOfIsLiveStream);
                _tmpIsLiveStream = _tmp != 0;
                final String _tmpLiveStreamURL;
                if (_cursor.isNull(_cursorIndexOfLiveStreamURL)) {
                  _tmpLiveStreamURL = null;
                } else {
                  _tmpLiveStreamURL = _cursor.getString(_cursorIndexOfLiveStreamURL);
                }
                _tmpChannelEntity = new ChannelEntity(_tmpId,_tmpRecommendedId,_tmpName,_tmpDescription,_tmpBannerURL,_tmpBannerDrawable,_tmpIconDrawable,_tmpBackgroundURL,_tmpBackgroundDrawable,_tmpTvRating,_tmpInfoLine,_tmpLogoURL,_tmpLogoDrawable,_tmpCreatedAt,_tmpIsLiveStream,_tmpLiveStreamURL);
              }
              // The bucket lookups fall back to a new empty list, so ChannelResult always gets
              // non-null lists, even when a relation has no rows.
              ArrayList<StreamSource> _tmpStreamSourcesCollection_1 = _collectionStreamSources.get(_cursor.getLong(_cursorIndexOfId), null);
              if (_tmpStreamSourcesCollection_1 == null) {
                _tmpStreamSourcesCollection_1 = new ArrayList<StreamSource>();
              }
              ArrayList<Trailer> _tmpTrailersCollection_1 = _collectionTrailers.get(_cursor.getLong(_cursorIndexOfId), null);
              if (_tmpTrailersCollection_1 == null) {
                _tmpTrailersCollection_1 = new ArrayList<Trailer>();
              }
              ArrayList<ChannelIcon> _tmpChannelIconsCollection_1 = _collectionChannelIcons.get(_cursor.getLong(_cursorIndexOfId), null);
              if (_tmpChannelIconsCollection_1 == null) {
                _tmpChannelIconsCollection_1 = new ArrayList<ChannelIcon>();
              }
              ArrayList<ChannelEntity> _tmpChannelsCollection_1 = _collectionChannels.get(_cursor.getLong(_cursorIndexOfId), null);
              if (_tmpChannelsCollection_1 == null) {
                _tmpChannelsCollection_1 = new ArrayList<ChannelEntity>();
              }
              // The result pairs the channel with four lists. Three hold the stream sources,
              // trailers and icons whose channelID equals this id; the fourth holds the channels
              // reached through the recommendation cross-reference.
              _result = new ChannelResult(_tmpChannelEntity,_tmpStreamSourcesCollection_1,_tmpTrailersCollection_1,_tmpChannelIconsCollection_1,_tmpChannelsCollection_1);
            } else {
              _result = null;
            }
            // The read transaction is marked successful only after the result is fully built. An
            // exception while converting rows skips this line, and endTransaction then ends the
            // transaction without committing.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor and the pooled query are released here because this method runs its query
            // only once; the Flow variants below keep their query until finalize.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Same query and assembly as getChannelDetail, but as a Flow. The channel id is bound once here,
   * and the Callable re-runs with that binding every time a watched table changes, emitting a
   * fresh ChannelResult or null.
   */
  @Override
  public Flow<ChannelResult> observeChannelDetail(final long channelId) {
    final String _sql = "SELECT * FROM CHANNEL WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    // The watched tables cover the channel row and every table the relation fetchers read, so a
    // change to stream sources, trailers, icons or recommendation pairs also causes a new
    // emission. Channel and CHANNEL both appear in the list; they name one table.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"StreamSource",
        "Trailer","ChannelIcon","ChannelRecommendationCrossRef","Channel","CHANNEL"}, new Callable<ChannelResult>() {
      @Override
      public ChannelResult call() {
        // Each emission opens its own transaction, so the five queries behind one ChannelResult
        // see a single consistent state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRecommendedId = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendedId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfBannerURL = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerURL");
            final int _cursorIndexOfBannerDrawable = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerDrawable");
            final int _cursorIndexOfIconDrawable = CursorUtil.getColumnIndexOrThrow(_cursor, "iconDrawable");
            final int _cursorIndexOfBackgroundURL = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundURL");
            final int _cursorIndexOfBackgroundDrawable = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundDrawable");
            final int _cursorIndexOfTvRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tvRating");
            final int _cursorIndexOfInfoLine = CursorUtil.getColumnIndexOrThrow(_cursor, "infoLine");
            final int _cursorIndexOfLogoURL = CursorUtil.getColumnIndexOrThrow(_cursor, "logoURL");
            final int _cursorIndexOfLogoDrawable = CursorUtil.getColumnIndexOrThrow(_cursor, "logoDrawable");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfIsLiveStream = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiveStream");
            final int _cursorIndexOfLiveStreamURL = CursorUtil.getColumnIndexOrThrow(_cursor, "liveStreamURL");
            final LongSparseArray<ArrayList<StreamSource>> _collectionStreamSources = new LongSparseArray<ArrayList<StreamSource>>();
            final LongSparseArray<ArrayList<Trailer>> _collectionTrailers = new LongSparseArray<ArrayList<Trailer>>();
            final LongSparseArray<ArrayList<ChannelIcon>> _collectionChannelIcons = new LongSparseArray<ArrayList<ChannelIcon>>();
            final LongSparseArray<ArrayList<ChannelEntity>> _collectionChannels = new LongSparseArray<ArrayList<ChannelEntity>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<StreamSource> _tmpStreamSourcesCollection = _collectionStreamSources.get(_tmpKey, null);
              if (_tmpStreamSourcesCollection == null) {
                _tmpStreamSourcesCollection = new ArrayList<StreamSource>();
                _collectionStreamSources.put(_tmpKey, _tmpStreamSourcesCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<Trailer> _tmpTrailersCollection = _collectionTrailers.get(_tmpKey_1, null);
              if (_tmpTrailersCollection == null) {
                _tmpTrailersCollection = new ArrayList<Trailer>();
                _collectionTrailers.put(_tmpKey_1, _tmpTrailersCollection);
              }
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ChannelIcon> _tmpChannelIconsCollection = _collectionChannelIcons.get(_tmpKey_2, null);
              if (_tmpChannelIconsCollection == null) {
                _tmpChannelIconsCollection = new ArrayList<ChannelIcon>();
                _collectionChannelIcons.put(_tmpKey_2, _tmpChannelIconsCollection);
              }
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ChannelEntity> _tmpChannelsCollection = _collectionChannels.get(_tmpKey_3, null);
              if (_tmpChannelsCollection == null) {
                _tmpChannelsCollection = new ArrayList<ChannelEntity>();
                _collectionChannels.put(_tmpKey_3, _tmpChannelsCollection);
              }
            }
            // Rewinds the cursor after the key pass; the result below again reads only the first
            // row.
            _cursor.moveToPosition(-1);
            __fetchRelationshipStreamSourceAscomAtmosphereAtmlauncherDataDbEntitiesStreamSource(_collectionStreamSources);
            __fetchRelationshipTrailerAscomAtmosphereAtmlauncherDataDbEntitiesTrailer(_collectionTrailers);
            __fetchRelationshipChannelIconAscomAtmosphereAtmlauncherDataDbEntitiesChannelIcon(_collectionChannelIcons);
            __fetchRelationshipChannelAscomAtmosphereAtmlauncherDataDbEntitiesChannelEntity(_collectionChannels);
            final ChannelResult _result;
            if (_cursor.moveToFirst()) {
              final ChannelEntity _tmpChannelEntity;
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfRecommendedId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBannerURL) && _cursor.isNull(_cursorIndexOfBannerDrawable) && _cursor.isNull(_cursorIndexOfIconDrawable) && _cursor.isNull(_cursorIndexOfBackgroundURL) && _cursor.isNull(_cursorIndexOfBackgroundDrawable) && _cursor.isNull(_cursorIndexOfTvRating) && _cursor.isNull(_cursorIndexOfInfoLine) && _cursor.isNull(_cursorIndexOfLogoURL) && _cursor.isNull(_cursorIndexOfLogoDrawable) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfIsLiveStream) && _cursor.isNull(_cursorIndexOfLiveStreamURL)) {
                _tmpChannelEntity = null;
              } else {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpRecommendedId;
                _tmpRecommendedId = _cursor.getLong(_cursorIndexOfRecommendedId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription = null;
                } else {
                  _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpBannerURL;
                if (_cursor.isNull(_cursorIndexOfBannerURL)) {
                  _tmpBannerURL = null;
                } else {
                  _tmpBannerURL = _cursor.getString(_cursorIndexOfBannerURL);
                }
                final Integer _tmpBannerDrawable;
                if (_cursor.isNull(_cursorIndexOfBannerDrawable)) {
                  _tmpBannerDrawable = null;
                } else {
                  _tmpBannerDrawable = _cursor.getInt(_cursorIndexOfBannerDrawable);
                }
                final Integer _tmpIconDrawable;
                if (_cursor.isNull(_cursorIndexOfIconDrawable)) {
                  _tmpIconDrawable = null;
                } else {
                  _tmpIconDrawable = _cursor.getInt(_cursorIndexOfIconDrawable);
                }
                final String _tmpBackgroundURL;
                if (_cursor.isNull(_cursorIndexOfBackgroundURL)) {
                  _tmpBackgroundURL = null;
                } else {
                  _tmpBackgroundURL = _cursor.getString(_cursorIndexOfBackgroundURL);
                }
                final Integer _tmpBackgroundDrawable;
                if (_cursor.isNull(_cursorIndexOfBackgroundDrawable)) {
                  _tmpBackgroundDrawable = null;
                } else {
                  _tmpBackgroundDrawable = _cursor.getInt(_cursorIndexOfBackgroundDrawable);
                }
                final String _tmpTvRating;
                if (_cursor.isNull(_cursorIndexOfTvRating)) {
                  _tmpTvRating = null;
                } else {
                  _tmpTvRating = _cursor.getString(_cursorIndexOfTvRating);
                }
                final String _tmpInfoLine;
                if (_cursor.isNull(_cursorIndexOfInfoLine)) {
                  _tmpInfoLine = null;
                } else {
                  _tmpInfoLine = _cursor.getString(_cursorIndexOfInfoLine);
                }
                final String _tmpLogoURL;
                if (_cursor.isNull(_cursorIndexOfLogoURL)) {
                  _tmpLogoURL = null;
                } else {
                  _tmpLogoURL = _cursor.getString(_cursorIndexOfLogoURL);
                }
                final Integer _tmpLogoDrawable;
                if (_cursor.isNull(_cursorIndexOfLogoDrawable)) {
                  _tmpLogoDrawable = null;
                } else {
                  _tmpLogoDrawable = _cursor.getInt(_cursorIndexOfLogoDrawable);
                }
                final String _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmpCreatedAt = null;
                } else {
                  _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final boolean _tmpIsLiveStream;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsLiveStream);
                _tmpIsLiveStream = _tmp != 0;
                final String _tmpLiveStreamURL;
                if (_cursor.isNull(_cursorIndexOfLiveStreamURL)) {
                  _tmpLiveStreamURL = null;
                } else {
                  _tmpLiveStreamURL = _cursor.getString(_cursorIndexOfLiveStreamURL);
                }
                _tmpChannelEntity = new ChannelEntity(_tmpId,_tmpRecommendedId,_tmpName,_tmpDescription,_tmpBannerURL,_tmpBannerDrawable,_tmpIconDrawable,_tmpBackgroundURL,_tmpBackgroundDrawable,_tmpTvRating,_tmpInfoLine,_tmpLogoURL,_tmpLogoDrawable,_tmpCreatedAt,_tmpIsLiveStream,_tmpLiveStreamURL);
              }
              ArrayList<StreamSource> _tmpStreamSourcesCollection_1 = _collectionStreamSources.get(_cursor.getLong(_cursorIndexOfId), null);
              if (_tmpStreamSourcesCollection_1 == null) {
                _tmpStreamSourcesCollection_1 = new ArrayList<StreamSource>();
              }
              ArrayList<Trailer> _tmpTrailersCollection_1 = _collectionTrailers.get(_cursor.getLong(_cursorIndexOfId), null);
              if (_tmpTrailersCollection_1 == null) {
                _tmpTrailersCollection_1 = new ArrayList<Trailer>();
              }
              ArrayList<ChannelIcon> _tmpChannelIconsCollection_1 = _collectionChannelIcons.get(_cursor.getLong(_cursorIndexOfId), null);
              if (_tmpChannelIconsCollection_1 == null) {
                _tmpChannelIconsCollection_1 = new ArrayList<ChannelIcon>();
              }
              ArrayList<ChannelEntity> _tmpChannelsCollection_1 = _collectionChannels.get(_cursor.getLong(_cursorIndexOfId), null);
              if (_tmpChannelsCollection_1 == null) {
                _tmpChannelsCollection_1 = new ArrayList<ChannelEntity>();
              }
              _result = new ChannelResult(_tmpChannelEntity,_tmpStreamSourcesCollection_1,_tmpTrailersCollection_1,_tmpChannelIconsCollection_1,_tmpChannelsCollection_1);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed after each run. The query object stays bound for the next
            // run and is released in finalize.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the pooled query when the Callable is garbage-collected. Releasing it inside call
      // would break later emissions, which reuse the same bound statement.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits every channel as a ChannelResult with its relations, and emits again when any watched
   * table changes. An empty table emits an empty list rather than null.
   */
  @Override
  public Flow<List<ChannelResult>> getAllChannels() {
    // The explicit column list fixes the positions: 0 is id, 1 recommendedId, 2 name, and so on up
    // to 14 isLiveStream and 15 liveStreamURL. The code below therefore reads by number instead of
    // looking names up.
    final String _sql = "SELECT `CHANNEL`.`id` AS `id`, `CHANNEL`.`recommendedId` AS `recommendedId`, `CHANNEL`.`name` AS `name`, `CHANNEL`.`description` AS `description`, `CHANNEL`.`bannerURL` AS `bannerURL`, `CHANNEL`.`bannerDrawable` AS `bannerDrawable`, `CHANNEL`.`iconDrawable` AS `iconDrawable`, `CHANNEL`.`backgroundURL` AS `backgroundURL`, `CHANNEL`.`backgroundDrawable` AS `backgroundDrawable`, `CHANNEL`.`tvRating` AS `tvRating`, `CHANNEL`.`infoLine` AS `infoLine`, `CHANNEL`.`logoURL` AS `logoURL`, `CHANNEL`.`logoDrawable` AS `logoDrawable`, `CHANNEL`.`createdAt` AS `createdAt`, `CHANNEL`.`isLiveStream` AS `isLiveStream`, `CHANNEL`.`liveStreamURL` AS `liveStreamURL` FROM CHANNEL";
    // No parameters, so zero argument slots are reserved.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"StreamSource",
        "Trailer","ChannelIcon","ChannelRecommendationCrossRef","Channel","CHANNEL"}, new Callable<List<ChannelResult>>() {
      @Override
      public List<ChannelResult> call() {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final LongSparseArray<ArrayList<StreamSource>> _collectionStreamSources = new LongSparseArray<ArrayList<StreamSource>>();
            final LongSparseArray<ArrayList<Trailer>> _collectionTrailers = new LongSparseArray<ArrayList<Trailer>>();
            final LongSparseArray<ArrayList<ChannelIcon>> _collectionChannelIcons = new LongSparseArray<ArrayList<ChannelIcon>>();
            final LongSparseArray<ArrayList<ChannelEntity>> _collectionChannels = new LongSparseArray<ArrayList<ChannelEntity>>();
            // Key pass over all rows: each channel id, read from column 0, gets an empty list in
            // each of the four buckets before the fetchers run.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(0);
              ArrayList<StreamSource> _tmpStreamSourcesCollection = _collectionStreamSources.get(_tmpKey, null);
              if (_tmpStreamSourcesCollection == null) {
                _tmpStreamSourcesCollection = new ArrayList<StreamSource>();
                _collectionStreamSources.put(_tmpKey, _tmpStreamSourcesCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(0);
              ArrayList<Trailer> _tmpTrailersCollection = _collectionTrailers.get(_tmpKey_1, null);
              if (_tmpTrailersCollection == null) {
                _tmpTrailersCollection = new ArrayList<Trailer>();
                _collectionTrailers.put(_tmpKey_1, _tmpTrailersCollection);
              }
              final long _tmpKey_2 = _cursor.getLong(0);
              ArrayList<ChannelIcon> _tmpChannelIconsCollection = _collectionChannelIcons.get(_tmpKey_2, null);
              if (_tmpChannelIconsCollection == null) {
                _tmpChannelIconsCollection = new ArrayList<ChannelIcon>();
                _collectionChannelIcons.put(_tmpKey_2, _tmpChannelIconsCollection);
              }
              final long _tmpKey_3 = _cursor.getLong(0);
              ArrayList<ChannelEntity> _tmpChannelsCollection = _collectionChannels.get(_tmpKey_3, null);
              if (_tmpChannelsCollection == null) {
                _tmpChannelsCollection = new ArrayList<ChannelEntity>();
                _collectionChannels.put(_tmpKey_3, _tmpChannelsCollection);
              }
            }
            // This rewind matters here. The first pass left the cursor past the last row, and
            // without moving back to -1 the second moveToNext loop would build no results at all.
            _cursor.moveToPosition(-1);
            // With many channels the fetchers split their keys into chunks. For example, 2500
            // channels mean three queries per relation instead of one.
            __fetchRelationshipStreamSourceAscomAtmosphereAtmlauncherDataDbEntitiesStreamSource(_collectionStreamSources);
            __fetchRelationshipTrailerAscomAtmosphereAtmlauncherDataDbEntitiesTrailer(_collectionTrailers);
            __fetchRelationshipChannelIconAscomAtmosphereAtmlauncherDataDbEntitiesChannelIcon(_collectionChannelIcons);
            __fetchRelationshipChannelAscomAtmosphereAtmlauncherDataDbEntitiesChannelEntity(_collectionChannels);
            // getCount sizes the list up front; the cursor holds one row per channel.
            final List<ChannelResult> _result = new ArrayList<ChannelResult>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ChannelEntity _tmpChannelEntity;
              // The entity is null only when all sixteen columns, 0 through 15, are NULL;
              // otherwise it is built from the row as it stands.
              if (_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10) && _cursor.isNull(11) && _cursor.isNull(12) && _cursor.isNull(13) && _cursor.isNull(14) && _cursor.isNull(15)) {
                _tmpChannelEntity = null;
              } else {
                final long _tmpId;
                _tmpId = _cursor.getLong(0);
                final long _tmpRecommendedId;
                _tmpRecommendedId = _cursor.getLong(1);
                final String _tmpName;
                if (_cursor.isNull(2)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(2);
                }
                final String _tmpDescription;
                if (_cursor.isNull(3)) {
                  _tmpDescription = null;
                } else {
                  _tmpDescription = _cursor.getString(3);
                }
                final String _tmpBannerURL;
                if (_cursor.isNull(4)) {
                  _tmpBannerURL = null;
                } else {
                  _tmpBannerURL = _cursor.getString(4);
                }
                final Integer _tmpBannerDrawable;
                if (_cursor.isNull(5)) {
                  _tmpBannerDrawable = null;
                } else {
                  _tmpBannerDrawable = _cursor.getInt(5);
                }
                final Integer _tmpIconDrawable;
                if (_cursor.isNull(6)) {
                  _tmpIconDrawable = null;
                } else {
                  _tmpIconDrawable = _cursor.getInt(6);
                }
                final String _tmpBackgroundURL;
                if (_cursor.isNull(7)) {
                  _tmpBackgroundURL = null;
                } else {
                  _tmpBackgroundURL = _cursor.getString(7);
                }
                final Integer _tmpBackgroundDrawable;
                if (_cursor.isNull(8)) {
                  _tmpBackgroundDrawable = null;
                } else {
                  _tmpBackgroundDrawable = _cursor.getInt(8);
                }
                final String _tmpTvRating;
                if (_cursor.isNull(9)) {
                  _tmpTvRating = null;
                } else {
                  _tmpTvRating = _cursor.getString(9);
                }
                final String _tmpInfoLine;
                if (_cursor.isNull(10)) {
                  _tmpInfoLine = null;
                } else {
                  _tmpInfoLine = _cursor.getString(10);
                }
                final String _tmpLogoURL;
                if (_cursor.isNull(11)) {
                  _tmpLogoURL = null;
                } else {
                  _tmpLogoURL = _cursor.getString(11);
                }
                final Integer _tmpLogoDrawable;
                if (_cursor.isNull(12)) {
                  _tmpLogoDrawable = null;
                } else {
                  _tmpLogoDrawable = _cursor.getInt(12);
                }
                final String _tmpCreatedAt;
                if (_cursor.isNull(13)) {
                  _tmpCreatedAt = null;
                } else {
                  _tmpCreatedAt = _cursor.getString(13);
                }
                final boolean _tmpIsLiveStream;
                final int _tmp;
                _tmp = _cursor.getInt(14);
                _tmpIsLiveStream = _tmp != 0;
                final String _tmpLiveStreamURL;
                if (_cursor.isNull(15)) {
                  _tmpLiveStreamURL = null;
                } else {
                  _tmpLiveStreamURL = _cursor.getString(15);
                }
                _tmpChannelEntity = new ChannelEntity(_tmpId,_tmpRecommendedId,_tmpName,_tmpDescription,_tmpBannerURL,_tmpBannerDrawable,_tmpIconDrawable,_tmpBackgroundURL,_tmpBackgroundDrawable,_tmpTvRating,_tmpInfoLine,_tmpLogoURL,_tmpLogoDrawable,_tmpCreatedAt,_tmpIsLiveStream,_tmpLiveStreamURL);
              }
              // Relations are looked up by the row's id in column 0. A channel with no related
              // rows gets the empty list that the key pass registered for it.
              ArrayList<StreamSource> _tmpStreamSourcesCollection_1 = _collectionStreamSources.get(_cursor.getLong(0), null);
              if (_tmpStreamSourcesCollection_1 == null) {
                _tmpStreamSourcesCollection_1 = new ArrayList<StreamSource>();
              }
              ArrayList<Trailer> _tmpTrailersCollection_1 = _collectionTrailers.get(_cursor.getLong(0), null);
              if (_tmpTrailersCollection_1 == null) {
                _tmpTrailersCollection_1 = new ArrayList<Trailer>();
              }
              ArrayList<ChannelIcon> _tmpChannelIconsCollection_1 = _collectionChannelIcons.get(_cursor.getLong(0), null);
              if (_tmpChannelIconsCollection_1 == null) {
                _tmpChannelIconsCollection_1 = new ArrayList<ChannelIcon>();
              }
              ArrayList<ChannelEntity> _tmpChannelsCollection_1 = _collectionChannels.get(_cursor.getLong(0), null);
              if (_tmpChannelsCollection_1 == null) {
                _tmpChannelsCollection_1 = new ArrayList<ChannelEntity>();
              }
              // Each row adds exactly one ChannelResult, so the list follows the cursor's row
              // order.
              final ChannelResult _item = new ChannelResult(_tmpChannelEntity,_tmpStreamSourcesCollection_1,_tmpTrailersCollection_1,_tmpChannelIconsCollection_1,_tmpChannelsCollection_1);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        // Released at garbage collection for the same reason as in observeChannelDetail: every
        // emission reuses this query.
        _statement.release();
      }
    });
  }

  /**
   * Returns one name and mp4URL pair for each stream source whose mp4URL is in the list, joined to
   * its channel. A URL with no stream source gives no pair, and a URL shared by two channels gives
   * two.
   */
  @Override
  public Object findChannelOfStreamSource(final List<String> urls,
      final Continuation<? super List<ChannelStreamSourceResult>> $completion) {
    // The IN list gets one placeholder per URL, so two URLs produce in(?,?). An empty list yields
    // in(), which matches nothing and returns an empty list.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT C.name, SS.mp4URL FROM Channel C INNER JOIN StreamSource SS ON C.id = SS.channelID where SS.mp4URL in(");
    final int _inputSize = urls.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // URLs bind in list order to parameters 1 to n. A null URL binds NULL, which matches no
    // mp4URL.
    for (String _item : urls) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Passing false runs the Callable without a transaction; this method reads with one join query
    // and no follow-up queries.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChannelStreamSourceResult>>() {
      @Override
      public List<ChannelStreamSourceResult> call() throws Exception {
        // Values are read by fixed position: column 0 is C.name and column 1 is SS.mp4URL, as
        // listed in the SELECT.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<ChannelStreamSourceResult> _result = new ArrayList<ChannelStreamSourceResult>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChannelStreamSourceResult _item_1;
            final String _tmpName;
            if (_cursor.isNull(0)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(0);
            }
            final String _tmpMp4URL;
            if (_cursor.isNull(1)) {
              _tmpMp4URL = null;
            } else {
              _tmpMp4URL = _cursor.getString(1);
            }
            // Both values may be null and are passed through as they are.
            _item_1 = new ChannelStreamSourceResult(_tmpName,_tmpMp4URL);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query object is released together with the cursor because it serves only this
          // call.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Fetches one playlist row by id, without its items, or returns null if none matches; a
   * transaction wraps the single query.
   */
  @Override
  public Object findPlaylistById(final long id,
      final Continuation<? super PlaylistEntity> $completion) {
    final String _sql = "SELECT * FROM PlaylistEntity WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<PlaylistEntity>() {
      @Override
      public PlaylistEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfIsSmart = CursorUtil.getColumnIndexOrThrow(_cursor, "isSmart");
            final PlaylistEntity _result;
            // Only the first matching row becomes a PlaylistEntity; with no match, the method
            // returns null.
            if (_cursor.moveToFirst()) {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpImage;
              if (_cursor.isNull(_cursorIndexOfImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
              }
              final boolean _tmpIsSmart;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsSmart);
              // A stored 1 gives true and 0 gives false, the reverse of the adapter's binding.
              _tmpIsSmart = _tmp != 0;
              _result = new PlaylistEntity(_tmpId,_tmpName,_tmpImage,_tmpIsSmart);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Loads the channel named by idleChannelId in the DEVICE table, with the same four relations as
   * getChannelDetail. The subquery takes the first DEVICE row through LIMIT 1. With no DEVICE row
   * it yields NULL, id = NULL matches nothing, and the method returns null.
   */
  @Override
  public Object getIdleChannel(final Continuation<? super ChannelResult> $completion) {
    // Columns are listed explicitly, so the code reads positions 0 to 15 directly, in the same
    // order as getAllChannels.
    final String _sql = "SELECT `CHANNEL`.`id` AS `id`, `CHANNEL`.`recommendedId` AS `recommendedId`, `CHANNEL`.`name` AS `name`, `CHANNEL`.`description` AS `description`, `CHANNEL`.`bannerURL` AS `bannerURL`, `CHANNEL`.`bannerDrawable` AS `bannerDrawable`, `CHANNEL`.`iconDrawable` AS `iconDrawable`, `CHANNEL`.`backgroundURL` AS `backgroundURL`, `CHANNEL`.`backgroundDrawable` AS `backgroundDrawable`, `CHANNEL`.`tvRating` AS `tvRating`, `CHANNEL`.`infoLine` AS `infoLine`, `CHANNEL`.`logoURL` AS `logoURL`, `CHANNEL`.`logoDrawable` AS `logoDrawable`, `CHANNEL`.`createdAt` AS `createdAt`, `CHANNEL`.`isLiveStream` AS `isLiveStream`, `CHANNEL`.`liveStreamURL` AS `liveStreamURL` FROM CHANNEL where id = (SELECT idleChannelId FROM DEVICE LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<ChannelResult>() {
      @Override
      public ChannelResult call() throws Exception {
        __db.beginTransaction();
        try {
          // One transaction covers the channel query and all relation queries, so the idle channel
          // and its relations stay in step.
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final LongSparseArray<ArrayList<StreamSource>> _collectionStreamSources = new LongSparseArray<ArrayList<StreamSource>>();
            final LongSparseArray<ArrayList<Trailer>> _collectionTrailers = new LongSparseArray<ArrayList<Trailer>>();
            final LongSparseArray<ArrayList<ChannelIcon>> _collectionChannelIcons = new LongSparseArray<ArrayList<ChannelIcon>>();
            final LongSparseArray<ArrayList<ChannelEntity>> _collectionChannels = new LongSparseArray<ArrayList<ChannelEntity>>();
            // Key pass: registers the idle channel's id, read from column 0, in each bucket, so
            // the fetchers load only that channel's relations.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(0);
              ArrayList<StreamSource> _tmpStreamSourcesCollection = _collectionStreamSources.get(_tmpKey, null);
              if (_tmpStreamSourcesCollection == null) {
                _tmpStreamSourcesCollection = new ArrayList<StreamSource>();
                _collectionStreamSources.put(_tmpKey, _tmpStreamSourcesCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(0);
              ArrayList<Trailer> _tmpTrailersCollection = _collectionTrailers.get(_tmpKey_1, null);
              if (_tmpTrailersCollection == null) {
                _tmpTrailersCollection = new ArrayList<Trailer>();
                _collectionTrailers.put(_tmpKey_1, _tmpTrailersCollection);
              }
              final long _tmpKey_2 = _cursor.getLong(0);
              ArrayList<ChannelIcon> _tmpChannelIconsCollection = _collectionChannelIcons.get(_tmpKey_2, null);
              if (_tmpChannelIconsCollection == null) {
                _tmpChannelIconsCollection = new ArrayList<ChannelIcon>();
                _collectionChannelIcons.put(_tmpKey_2, _tmpChannelIconsCollection);
              }
              final long _tmpKey_3 = _cursor.getLong(0);
              ArrayList<ChannelEntity> _tmpChannelsCollection = _collectionChannels.get(_tmpKey_3, null);
              if (_tmpChannelsCollection == null) {
                _tmpChannelsCollection = new ArrayList<ChannelEntity>();
                _collectionChannels.put(_tmpKey_3, _tmpChannelsCollection);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipStreamSourceAscomAtmosphereAtmlauncherDataDbEntitiesStreamSource(_collectionStreamSources);
            __fetchRelationshipTrailerAscomAtmosphereAtmlauncherDataDbEntitiesTrailer(_collectionTrailers);
            __fetchRelationshipChannelIconAscomAtmosphereAtmlauncherDataDbEntitiesChannelIcon(_collectionChannelIcons);
            __fetchRelationshipChannelAscomAtmosphereAtmlauncherDataDbEntitiesChannelEntity(_collectionChannels);
            final ChannelResult _result;
            // moveToFirst picks the first row; the all-NULL test and the conversion match
            // getAllChannels.
            if (_cursor.moveToFirst()) {
              final ChannelEntity _tmpChannelEntity;
              if (_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10) && _cursor.isNull(11) && _cursor.isNull(12) && _cursor.isNull(13) && _cursor.isNull(14) && _cursor.isNull(15)) {
                _tmpChannelEntity = null;
              } else {
                final long _tmpId;
                _tmpId = _cursor.getLong(0);
                final long _tmpRecommendedId;
                _tmpRecommendedId = _cursor.getLong(1);
                final String _tmpName;
                if (_cursor.isNull(2)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(2);
                }
                final String _tmpDescription;
                if (_cursor.isNull(3)) {
                  _tmpDescription = null;
                } else {
                  _tmpDescription = _cursor.getString(3);
                }
                final String _tmpBannerURL;
                if (_cursor.isNull(4)) {
                  _tmpBannerURL = null;
                } else {
                  _tmpBannerURL = _cursor.getString(4);
                }
                final Integer _tmpBannerDrawable;
                if (_cursor.isNull(5)) {
                  _tmpBannerDrawable = null;
                } else {
                  _tmpBannerDrawable = _cursor.getInt(5);
                }
                final Integer _tmpIconDrawable;
                if (_cursor.isNull(6)) {
                  _tmpIconDrawable = null;
                } else {
                  _tmpIconDrawable = _cursor.getInt(6);
                }
                final String _tmpBackgroundURL;
                if (_cursor.isNull(7)) {
                  _tmpBackgroundURL = null;
                } else {
                  _tmpBackgroundURL = _cursor.getString(7);
                }
                final Integer _tmpBackgroundDrawable;
                if (_cursor.isNull(8)) {
                  _tmpBackgroundDrawable = null;
                } else {
                  _tmpBackgroundDrawable = _cursor.getInt(8);
                }
                final String _tmpTvRating;
                if (_cursor.isNull(9)) {
                  _tmpTvRating = null;
                } else {
                  _tmpTvRating = _cursor.getString(9);
                }
                final String _tmpInfoLine;
                if (_cursor.isNull(10)) {
                  _tmpInfoLine = null;
                } else {
                  _tmpInfoLine = _cursor.getString(10);
                }
                final String _tmpLogoURL;
                if (_cursor.isNull(11)) {
                  _tmpLogoURL = null;
                } else {
                  _tmpLogoURL = _cursor.getString(11);
                }
                final Integer _tmpLogoDrawable;
                if (_cursor.isNull(12)) {
                  _tmpLogoDrawable = null;
                } else {
                  _tmpLogoDrawable = _cursor.getInt(12);
                }
                final String _tmpCreatedAt;
                if (_cursor.isNull(13)) {
                  _tmpCreatedAt = null;
                } else {
                  _tmpCreatedAt = _cursor.getString(13);
                }
                final boolean _tmpIsLiveStream;
                final int _tmp;
                _tmp = _cursor.getInt(14);
                _tmpIsLiveStream = _tmp != 0;
                final String _tmpLiveStreamURL;
                if (_cursor.isNull(15)) {
                  _tmpLiveStreamURL = null;
                } else {
                  _tmpLiveStreamURL = _cursor.getString(15);
                }
                _tmpChannelEntity = new ChannelEntity(_tmpId,_tmpRecommendedId,_tmpName,_tmpDescription,_tmpBannerURL,_tmpBannerDrawable,_tmpIconDrawable,_tmpBackgroundURL,_tmpBackgroundDrawable,_tmpTvRating,_tmpInfoLine,_tmpLogoURL,_tmpLogoDrawable,_tmpCreatedAt,_tmpIsLiveStream,_tmpLiveStreamURL);
              }
              ArrayList<StreamSource> _tmpStreamSourcesCollection_1 = _collectionStreamSources.get(_cursor.getLong(0), null);
              if (_tmpStreamSourcesCollection_1 == null) {
                _tmpStreamSourcesCollection_1 = new ArrayList<StreamSource>();
              }
              ArrayList<Trailer> _tmpTrailersCollection_1 = _collectionTrailers.get(_cursor.getLong(0), null);
              if (_tmpTrailersCollection_1 == null) {
                _tmpTrailersCollection_1 = new ArrayList<Trailer>();
              }
              ArrayList<ChannelIcon> _tmpChannelIconsCollection_1 = _collectionChannelIcons.get(_cursor.getLong(0), null);
              if (_tmpChannelIconsCollection_1 == null) {
                _tmpChannelIconsCollection_1 = new ArrayList<ChannelIcon>();
              }
              ArrayList<ChannelEntity> _tmpChannelsCollection_1 = _collectionChannels.get(_cursor.getLong(0), null);
              if (_tmpChannelsCollection_1 == null) {
                _tmpChannelsCollection_1 = new ArrayList<ChannelEntity>();
              }
              _result = new ChannelResult(_tmpChannelEntity,_tmpStreamSourcesCollection_1,_tmpTrailersCollection_1,_tmpChannelIconsCollection_1,_tmpChannelsCollection_1);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Released here because this one-shot read never runs again.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Observes the channels whose ids are in the list, each with its relations. The ids are bound
   * once, when the Flow is created, and later emissions reuse them. Duplicate ids do not duplicate
   * results: ids [4, 4, 9] match at most two rows, because IN tests membership once per row.
   */
  @Override
  public Flow<List<ChannelResult>> getChannelsById(final List<Long> ids) {
    // The placeholders are built now, before the Flow is collected. An empty list produces IN (),
    // and the Flow then emits empty lists.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM CHANNEL WHERE id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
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
    return CoroutinesRoom.createFlow(__db, true, new String[] {"StreamSource",
        "Trailer","ChannelIcon","ChannelRecommendationCrossRef","Channel","CHANNEL"}, new Callable<List<ChannelResult>>() {
      @Override
      public List<ChannelResult> call() {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            // This query uses SELECT *, so columns are found by name, unlike getAllChannels, which
            // lists them.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRecommendedId = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendedId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfBannerURL = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerURL");
            final int _cursorIndexOfBannerDrawable = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerDrawable");
            final int _cursorIndexOfIconDrawable = CursorUtil.getColumnIndexOrThrow(_cursor, "iconDrawable");
            final int _cursorIndexOfBackgroundURL = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundURL");
            final int _cursorIndexOfBackgroundDrawable = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundDrawable");
            final int _cursorIndexOfTvRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tvRating");
            final int _cursorIndexOfInfoLine = CursorUtil.getColumnIndexOrThrow(_cursor, "infoLine");
            final int _cursorIndexOfLogoURL = CursorUtil.getColumnIndexOrThrow(_cursor, "logoURL");
            final int _cursorIndexOfLogoDrawable = CursorUtil.getColumnIndexOrThrow(_cursor, "logoDrawable");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfIsLiveStream = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiveStream");
            final int _cursorIndexOfLiveStreamURL = CursorUtil.getColumnIndexOrThrow(_cursor, "liveStreamURL");
            final LongSparseArray<ArrayList<StreamSource>> _collectionStreamSources = new LongSparseArray<ArrayList<StreamSource>>();
            final LongSparseArray<ArrayList<Trailer>> _collectionTrailers = new LongSparseArray<ArrayList<Trailer>>();
            final LongSparseArray<ArrayList<ChannelIcon>> _collectionChannelIcons = new LongSparseArray<ArrayList<ChannelIcon>>();
            final LongSparseArray<ArrayList<ChannelEntity>> _collectionChannels = new LongSparseArray<ArrayList<ChannelEntity>>();
            // Key pass: every matched channel id gets an empty list in each bucket.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<StreamSource> _tmpStreamSourcesCollection = _collectionStreamSources.get(_tmpKey, null);
              if (_tmpStreamSourcesCollection == null) {
                _tmpStreamSourcesCollection = new ArrayList<StreamSource>();
                _collectionStreamSources.put(_tmpKey, _tmpStreamSourcesCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<Trailer> _tmpTrailersCollection = _collectionTrailers.get(_tmpKey_1, null);
              if (_tmpTrailersCollection == null) {
                _tmpTrailersCollection = new ArrayList<Trailer>();
                _collectionTrailers.put(_tmpKey_1, _tmpTrailersCollection);
              }
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ChannelIcon> _tmpChannelIconsCollection = _collectionChannelIcons.get(_tmpKey_2, null);
              if (_tmpChannelIconsCollection == null) {
                _tmpChannelIconsCollection = new ArrayList<ChannelIcon>();
                _collectionChannelIcons.put(_tmpKey_2, _tmpChannelIconsCollection);
              }
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ChannelEntity> _tmpChannelsCollection = _collectionChannels.get(_tmpKey_3, null);
              if (_tmpChannelsCollection == null) {
                _tmpChannelsCollection = new ArrayList<ChannelEntity>();
                _collectionChannels.put(_tmpKey_3, _tmpChannelsCollection);
              }
            }
            // As in getAllChannels, this rewind is what lets the second loop visit the rows again.
            _cursor.moveToPosition(-1);
            __fetchRelationshipStreamSourceAscomAtmosphereAtmlauncherDataDbEntitiesStreamSource(_collectionStreamSources);
            __fetchRelationshipTrailerAscomAtmosphereAtmlauncherDataDbEntitiesTrailer(_collectionTrailers);
            __fetchRelationshipChannelIconAscomAtmosphereAtmlauncherDataDbEntitiesChannelIcon(_collectionChannelIcons);
            __fetchRelationshipChannelAscomAtmosphereAtmlauncherDataDbEntitiesChannelEntity(_collectionChannels);
            // Output order is the cursor's row order, not the order of the ids passed in, since
            // the query has no ORDER BY.
            final List<ChannelResult> _result = new ArrayList<ChannelResult>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ChannelEntity _tmpChannelEntity;
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfRecommendedId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBannerURL) && _cursor.isNull(_cursorIndexOfBannerDrawable) && _cursor.isNull(_cursorIndexOfIconDrawable) && _cursor.isNull(_cursorIndexOfBackgroundURL) && _cursor.isNull(_cursorIndexOfBackgroundDrawable) && _cursor.isNull(_cursorIndexOfTvRating) && _cursor.isNull(_cursorIndexOfInfoLine) && _cursor.isNull(_cursorIndexOfLogoURL) && _cursor.isNull(_cursorIndexOfLogoDrawable) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfIsLiveStream) && _cursor.isNull(_cursorIndexOfLiveStreamURL)) {
                _tmpChannelEntity = null;
              } else {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpRecommendedId;
                _tmpRecommendedId = _cursor.getLong(_cursorIndexOfRecommendedId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription = null;
                } else {
                  _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpBannerURL;
                if (_cursor.isNull(_cursorIndexOfBannerURL)) {
                  _tmpBannerURL = null;
                } else {
                  _tmpBannerURL = _cursor.getString(_cursorIndexOfBannerURL);
                }
                final Integer _tmpBannerDrawable;
                if (_cursor.isNull(_cursorIndexOfBannerDrawable)) {
                  _tmpBannerDrawable = null;
                } else {
                  _tmpBannerDrawable = _cursor.getInt(_cursorIndexOfBannerDrawable);
                }
                final Integer _tmpIconDrawable;
                if (_cursor.isNull(_cursorIndexOfIconDrawable)) {
                  _tmpIconDrawable = null;
                } else {
                  _tmpIconDrawable = _cursor.getInt(_cursorIndexOfIconDrawable);
                }
                final String _tmpBackgroundURL;
                if (_cursor.isNull(_cursorIndexOfBackgroundURL)) {
                  _tmpBackgroundURL = null;
                } else {
                  _tmpBackgroundURL = _cursor.getString(_cursorIndexOfBackgroundURL);
                }
                final Integer _tmpBackgroundDrawable;
                if (_cursor.isNull(_cursorIndexOfBackgroundDrawable)) {
                  _tmpBackgroundDrawable = null;
                } else {
                  _tmpBackgroundDrawable = _cursor.getInt(_cursorIndexOfBackgroundDrawable);
                }
                final String _tmpTvRating;
                if (_cursor.isNull(_cursorIndexOfTvRating)) {
                  _tmpTvRating = null;
                } else {
                  _tmpTvRating = _cursor.getString(_cursorIndexOfTvRating);
                }
                final String _tmpInfoLine;
                if (_cursor.isNull(_cursorIndexOfInfoLine)) {
                  _tmpInfoLine = null;
                } else {
                  _tmpInfoLine = _cursor.getString(_cursorIndexOfInfoLine);
                }
                final String _tmpLogoURL;
                if (_cursor.isNull(_cursorIndexOfLogoURL)) {
                  _tmpLogoURL = null;
                } else {
                  _tmpLogoURL = _cursor.getString(_cursorIndexOfLogoURL);
                }
                final Integer _tmpLogoDrawable;
                if (_cursor.isNull(_cursorIndexOfLogoDrawable)) {
                  _tmpLogoDrawable = null;
                } else {
                  _tmpLogoDrawable = _cursor.getInt(_cursorIndexOfLogoDrawable);
                }
                final String _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmpCreatedAt = null;
                } else {
                  _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final boolean _tmpIsLiveStream;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsLiveStream);
                _tmpIsLiveStream = _tmp != 0;
                final String _tmpLiveStreamURL;
                if (_cursor.isNull(_cursorIndexOfLiveStreamURL)) {
                  _tmpLiveStreamURL = null;
                } else {
                  _tmpLiveStreamURL = _cursor.getString(_cursorIndexOfLiveStreamURL);
                }
                _tmpChannelEntity = new ChannelEntity(_tmpId,_tmpRecommendedId,_tmpName,_tmpDescription,_tmpBannerURL,_tmpBannerDrawable,_tmpIconDrawable,_tmpBackgroundURL,_tmpBackgroundDrawable,_tmpTvRating,_tmpInfoLine,_tmpLogoURL,_tmpLogoDrawable,_tmpCreatedAt,_tmpIsLiveStream,_tmpLiveStreamURL);
              }
              // Lookups use the current row's id to pick that channel's filled lists.
              ArrayList<StreamSource> _tmpStreamSourcesCollection_1 = _collectionStreamSources.get(_cursor.getLong(_cursorIndexOfId), null);
              if (_tmpStreamSourcesCollection_1 == null) {
                _tmpStreamSourcesCollection_1 = new ArrayList<StreamSource>();
              }
              ArrayList<Trailer> _tmpTrailersCollection_1 = _collectionTrailers.get(_cursor.getLong(_cursorIndexOfId), null);
              if (_tmpTrailersCollection_1 == null) {
                _tmpTrailersCollection_1 = new ArrayList<Trailer>();
              }
              ArrayList<ChannelIcon> _tmpChannelIconsCollection_1 = _collectionChannelIcons.get(_cursor.getLong(_cursorIndexOfId), null);
              if (_tmpChannelIconsCollection_1 == null) {
                _tmpChannelIconsCollection_1 = new ArrayList<ChannelIcon>();
              }
              ArrayList<ChannelEntity> _tmpChannelsCollection_1 = _collectionChannels.get(_cursor.getLong(_cursorIndexOfId), null);
              if (_tmpChannelsCollection_1 == null) {
                _tmpChannelsCollection_1 = new ArrayList<ChannelEntity>();
              }
              final ChannelResult _item_1 = new ChannelResult(_tmpChannelEntity,_tmpStreamSourcesCollection_1,_tmpTrailersCollection_1,_tmpChannelIconsCollection_1,_tmpChannelsCollection_1);
              _result.add(_item_1);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        // Released at garbage collection; each emission reuses the bound ids.
        _statement.release();
      }
    });
  }

  /**
   * Empties ContentEntity. The home-screen Flow then re-emits, with every section's content list
   * empty.
   */
  @Override
  public Object deleteContentEntity(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContentEntity.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteContentEntity.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Single-entity overload: inserts or replaces one section row inside a transaction.
   */
  @Override
  public Object insertHomeScreenData(final HomeScreenDataEntity screenData,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfHomeScreenDataEntity.insert(screenData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * List overload of the same insert; all sections commit together or none do.
   */
  @Override
  public Object insertHomeScreenData(final List<HomeScreenDataEntity> screenData,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfHomeScreenDataEntity.insert(screenData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Removes every HomeScreenDataEntity row. This statement touches only that table; content rows
   * have their own delete method.
   */
  @Override
  public Object deleteHomeScreenData(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHomeScreenData.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteHomeScreenData.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Deletes the section with the given id. An id that matches nothing deletes zero rows and still
   * returns Unit.
   */
  @Override
  public Object deleteHomeScreenDataById(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHomeScreenDataById.acquire();
        int _argIndex = 1;
        // The id is bound on the acquired statement before the transaction begins, so it is in
        // place when executeUpdateDelete runs.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteHomeScreenDataById.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Runs the interface's default body for these two lists inside withTransaction, so every section
   * and content row it writes commits or rolls back as one unit.
   */
  @Override
  public Object persistHomeScreenContent(final List<HomeScreenDataEntity> homeScreenDataEntities,
      final List<ContentEntity> contentEntities, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ChannelDao.DefaultImpls.persistHomeScreenContent(ChannelDao_Impl.this, homeScreenDataEntities, contentEntities, __cont), $completion);
  }

  /**
   * Emits every home-screen section paired with its content rows, and emits again when either
   * table changes.
   */
  @Override
  public Flow<List<HomeScreenDataResult>> getHomeScreenContent() {
    // Fixed positions: 0 id, 1 type, 2 name, 3 ordinal, 4 bannerURL, 5 bannerDrawable, 6 size.
    final String _sql = "SELECT `HomeScreenDataEntity`.`id` AS `id`, `HomeScreenDataEntity`.`type` AS `type`, `HomeScreenDataEntity`.`name` AS `name`, `HomeScreenDataEntity`.`ordinal` AS `ordinal`, `HomeScreenDataEntity`.`bannerURL` AS `bannerURL`, `HomeScreenDataEntity`.`bannerDrawable` AS `bannerDrawable`, `HomeScreenDataEntity`.`size` AS `size` FROM HomeScreenDataEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the two tables this read touches are watched, so changes to channels or playlists do
    // not trigger it.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"ContentEntity",
        "HomeScreenDataEntity"}, new Callable<List<HomeScreenDataResult>>() {
      @Override
      public List<HomeScreenDataResult> call() {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final LongSparseArray<ArrayList<ContentEntity>> _collectionContents = new LongSparseArray<ArrayList<ContentEntity>>();
            while (_cursor.moveToNext()) {
              // The section id from column 0 keys the content bucket; the content fetcher fills
              // each list with rows whose homeScreenDataEntity equals that id.
              final long _tmpKey = _cursor.getLong(0);
              ArrayList<ContentEntity> _tmpContentsCollection = _collectionContents.get(_tmpKey, null);
              if (_tmpContentsCollection == null) {
                _tmpContentsCollection = new ArrayList<ContentEntity>();
                _collectionContents.put(_tmpKey, _tmpContentsCollection);
              }
            }
            // Rewinds so the second loop can turn each section row into a result.
            _cursor.moveToPosition(-1);
            __fetchRelationshipContentEntityAscomAtmosphereAtmlauncherDataDbEntitiesContentEntity(_collectionContents);
            final List<HomeScreenDataResult> _result = new ArrayList<HomeScreenDataResult>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final HomeScreenDataEntity _tmpHomeScreenDataEntity;
              // The entity is null only when all seven columns are NULL.
              if (_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6)) {
                _tmpHomeScreenDataEntity = null;
              } else {
                final long _tmpId;
                _tmpId = _cursor.getLong(0);
                final String _tmpType;
                if (_cursor.isNull(1)) {
                  _tmpType = null;
                } else {
                  _tmpType = _cursor.getString(1);
                }
                final String _tmpName;
                if (_cursor.isNull(2)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(2);
                }
                final int _tmpOrdinal;
                // ordinal and size are primitive ints, read without a null check.
                _tmpOrdinal = _cursor.getInt(3);
                final String _tmpBannerURL;
                if (_cursor.isNull(4)) {
                  _tmpBannerURL = null;
                } else {
                  _tmpBannerURL = _cursor.getString(4);
                }
                final Integer _tmpBannerDrawable;
                if (_cursor.isNull(5)) {
                  _tmpBannerDrawable = null;
                } else {
                  _tmpBannerDrawable = _cursor.getInt(5);
                }
                final int _tmpSize;
                _tmpSize = _cursor.getInt(6);
                _tmpHomeScreenDataEntity = new HomeScreenDataEntity(_tmpId,_tmpType,_tmpName,_tmpOrdinal,_tmpBannerURL,_tmpBannerDrawable,_tmpSize);
              }
              // A section with no content gets an empty list, never null.
              ArrayList<ContentEntity> _tmpContentsCollection_1 = _collectionContents.get(_cursor.getLong(0), null);
              if (_tmpContentsCollection_1 == null) {
                _tmpContentsCollection_1 = new ArrayList<ContentEntity>();
              }
              final HomeScreenDataResult _item = new HomeScreenDataResult(_tmpHomeScreenDataEntity,_tmpContentsCollection_1);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        // Released on garbage collection because every emission reuses this parameterless query.
        _statement.release();
      }
    });
  }

  /**
   * Observes one playlist with its items and emits null when no playlist has the id. Changes to
   * PlaylistItem or PlaylistEntity re-run the query with the id bound here.
   */
  @Override
  public Flow<PlaylistWithItems> getPlaylistById(final long id) {
    final String _sql = "SELECT * FROM PlaylistEntity WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"PlaylistItem",
        "PlaylistEntity"}, new Callable<PlaylistWithItems>() {
      @Override
      public PlaylistWithItems call() {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfIsSmart = CursorUtil.getColumnIndexOrThrow(_cursor, "isSmart");
            // One bucket keyed by playlist id; the item fetcher fills it with the rows whose
            // playlistId matches.
            final LongSparseArray<ArrayList<PlaylistItem>> _collectionPlaylistItems = new LongSparseArray<ArrayList<PlaylistItem>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PlaylistItem> _tmpPlaylistItemsCollection = _collectionPlaylistItems.get(_tmpKey, null);
              if (_tmpPlaylistItemsCollection == null) {
                _tmpPlaylistItemsCollection = new ArrayList<PlaylistItem>();
                _collectionPlaylistItems.put(_tmpKey, _tmpPlaylistItemsCollection);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipPlaylistItemAscomAtmosphereAtmlauncherDataDbEntitiesPlaylistItem(_collectionPlaylistItems);
            final PlaylistWithItems _result;
            // Only the first row counts; with no match, the Flow emits null.
            if (_cursor.moveToFirst()) {
              final PlaylistEntity _tmpPlaylistEntity;
              // The playlist entity is null only when all four columns are NULL.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfIsSmart)) {
                _tmpPlaylistEntity = null;
              } else {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                  _tmpImage = null;
                } else {
                  _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                final boolean _tmpIsSmart;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSmart);
                _tmpIsSmart = _tmp != 0;
                _tmpPlaylistEntity = new PlaylistEntity(_tmpId,_tmpName,_tmpImage,_tmpIsSmart);
              }
              // A playlist without items gets an empty list.
              ArrayList<PlaylistItem> _tmpPlaylistItemsCollection_1 = _collectionPlaylistItems.get(_cursor.getLong(_cursorIndexOfId), null);
              if (_tmpPlaylistItemsCollection_1 == null) {
                _tmpPlaylistItemsCollection_1 = new ArrayList<PlaylistItem>();
              }
              _result = new PlaylistWithItems(_tmpPlaylistEntity,_tmpPlaylistItemsCollection_1);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        // Kept until garbage collection so that later emissions can reuse the bound id.
        _statement.release();
      }
    });
  }

  /**
   * Observes all playlists whose isSmart flag equals the argument, each paired with its items.
   */
  @Override
  public Flow<List<PlaylistWithItems>> getPlaylists(final boolean isSmart) {
    final String _sql = "SELECT * FROM PlaylistEntity WHERE isSmart = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The flag is bound as 1 or 0, matching how the playlist adapter stores it: getPlaylists(true)
    // selects the rows stored with 1.
    final int _tmp = isSmart ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"PlaylistItem",
        "PlaylistEntity"}, new Callable<List<PlaylistWithItems>>() {
      @Override
      public List<PlaylistWithItems> call() {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfIsSmart = CursorUtil.getColumnIndexOrThrow(_cursor, "isSmart");
            final LongSparseArray<ArrayList<PlaylistItem>> _collectionPlaylistItems = new LongSparseArray<ArrayList<PlaylistItem>>();
            // Key pass that registers each playlist id in the bucket.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PlaylistItem> _tmpPlaylistItemsCollection = _collectionPlaylistItems.get(_tmpKey, null);
              if (_tmpPlaylistItemsCollection == null) {
                _tmpPlaylistItemsCollection = new ArrayList<PlaylistItem>();
                _collectionPlaylistItems.put(_tmpKey, _tmpPlaylistItemsCollection);
              }
            }
            // The rewind lets the second loop revisit every playlist row.
            _cursor.moveToPosition(-1);
            __fetchRelationshipPlaylistItemAscomAtmosphereAtmlauncherDataDbEntitiesPlaylistItem(_collectionPlaylistItems);
            final List<PlaylistWithItems> _result = new ArrayList<PlaylistWithItems>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final PlaylistEntity _tmpPlaylistEntity;
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfIsSmart)) {
                _tmpPlaylistEntity = null;
              } else {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                  _tmpImage = null;
                } else {
                  _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                final boolean _tmpIsSmart;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsSmart);
                // Any nonzero stored value reads as true.
                _tmpIsSmart = _tmp_1 != 0;
                _tmpPlaylistEntity = new PlaylistEntity(_tmpId,_tmpName,_tmpImage,_tmpIsSmart);
              }
              ArrayList<PlaylistItem> _tmpPlaylistItemsCollection_1 = _collectionPlaylistItems.get(_cursor.getLong(_cursorIndexOfId), null);
              if (_tmpPlaylistItemsCollection_1 == null) {
                _tmpPlaylistItemsCollection_1 = new ArrayList<PlaylistItem>();
              }
              final PlaylistWithItems _item = new PlaylistWithItems(_tmpPlaylistEntity,_tmpPlaylistItemsCollection_1);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        // Released at garbage collection; every emission reuses the bound flag.
        _statement.release();
      }
    });
  }

  /**
   * Passes straight to the interface's default body for a single section. Unlike the list
   * overload, this call is not wrapped in withTransaction here, so the default body's writes get
   * only the transactions that its own calls open.
   */
  @Override
  public Object persistHomeScreenContent(final HomeScreenDataEntity homeScreenDataEntity,
      final Continuation<? super Unit> $completion) {
    return ChannelDao.DefaultImpls.persistHomeScreenContent(ChannelDao_Impl.this, homeScreenDataEntity, $completion);
  }

  /**
   * Replaces the given playlists and first clears their stored items, all within one transaction.
   */
  @Override
  public Object insertPlaylists(final List<PlaylistEntity> playlistEntities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Inserts all playlists in one transaction. A conflicting id replaces the stored
          // playlist, and the items of its earlier version go, so each fetch stores them once.
          final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM PlaylistItem WHERE playlistId = ?");
          // The DELETE is compiled once and rebound for each playlist: for playlists 3 and 8 it
          // runs with 3, then with 8, before both rows are inserted. A playlist with no stored
          // items deletes zero rows. An empty list goes straight to an insert that writes nothing.
          for (PlaylistEntity _item : playlistEntities) {
            _stmt.bindLong(1, _item.getId());
            _stmt.executeUpdateDelete();
          }
          // The insert comes after the deletes, so items added later by insertPlaylistItems are
          // not removed by this call.
          __insertionAdapterOfPlaylistEntity.insert(playlistEntities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Inserts playlist items in one transaction; items with id 0 get a NULL id through the adapter's
   * nullif.
   */
  @Override
  public Object insertPlaylistItems(final List<PlaylistItem> playlistItems,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPlaylistItem.insert(playlistItems);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Fills the stream-source lists in the map, keyed by channel id, with the rows whose channelID
   * matches. The map's lists are the caller's own objects, so adding to them is how the results
   * get back; nothing is returned.
   */
  private void __fetchRelationshipStreamSourceAscomAtmosphereAtmlauncherDataDbEntitiesStreamSource(
      final LongSparseArray<ArrayList<StreamSource>> _map) {
    // With no channel ids there is nothing to query.
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into chunks of at most 999 bind arguments
    if (_map.size() > 999) {
      // Splits the keys into chunks of 999 and recurses on each. With 2500 keys the counter
      // reaches 999 twice, giving two chunks of 999, and the 502 keys left over go through the
      // final call after the loop.
      LongSparseArray<ArrayList<StreamSource>> _tmpInnerMap = new LongSparseArray<ArrayList<StreamSource>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk map receives the same list objects as the original, so filling a chunk fills
        // the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipStreamSourceAscomAtmosphereAtmlauncherDataDbEntitiesStreamSource(_tmpInnerMap);
          // Each chunk starts with a fresh map, so no key is sent twice.
          _tmpInnerMap = new LongSparseArray<ArrayList<StreamSource>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last, partial chunk. When the key count is a multiple of 999 the counter is 0
      // here and nothing more runs.
      if(_tmpIndex > 0) {
        __fetchRelationshipStreamSourceAscomAtmosphereAtmlauncherDataDbEntitiesStreamSource(_tmpInnerMap);
      }
      return;
    }
    // Explicit columns fix the positions at 0 mp4URL, 1 hlsURL and 2 channelID, which the fixed
    // indexes below rely on.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `mp4URL`,`hlsURL`,`channelID` FROM `StreamSource` WHERE `channelID` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys bind in the map's own order, which is ascending for a LongSparseArray; the order does
    // not matter to IN.
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    // Runs directly on the database; every caller in this class has already opened the transaction
    // that covers this query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // If no channelID column is found, getColumnIndex gives -1 and the lists stay empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "channelID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfMp4URL = 0;
      final int _cursorIndexOfHlsURL = 1;
      final int _cursorIndexOfChannelID = 2;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose channel id is not in this map are skipped. Each match becomes a new
        // StreamSource appended to that channel's list.
        final ArrayList<StreamSource> _tmpRelation = _map.get(_tmpKey, null);
        if (_tmpRelation != null) {
          final StreamSource _item_1;
          final String _tmpMp4URL;
          if (_cursor.isNull(_cursorIndexOfMp4URL)) {
            _tmpMp4URL = null;
          } else {
            _tmpMp4URL = _cursor.getString(_cursorIndexOfMp4URL);
          }
          final String _tmpHlsURL;
          if (_cursor.isNull(_cursorIndexOfHlsURL)) {
            _tmpHlsURL = null;
          } else {
            _tmpHlsURL = _cursor.getString(_cursorIndexOfHlsURL);
          }
          final long _tmpChannelID;
          _tmpChannelID = _cursor.getLong(_cursorIndexOfChannelID);
          _item_1 = new StreamSource(_tmpMp4URL,_tmpHlsURL,_tmpChannelID);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Trailer version of the stream-source fetcher: it uses the same chunking at 999 keys and the
   * same in-place filling, but selects from Trailer by channelID.
   */
  private void __fetchRelationshipTrailerAscomAtmosphereAtmlauncherDataDbEntitiesTrailer(
      final LongSparseArray<ArrayList<Trailer>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<Trailer>> _tmpInnerMap = new LongSparseArray<ArrayList<Trailer>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // Chunk boundary: after 999 keys the chunk is sent and a new one begins.
        if (_tmpIndex == 999) {
          __fetchRelationshipTrailerAscomAtmosphereAtmlauncherDataDbEntitiesTrailer(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Trailer>>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipTrailerAscomAtmosphereAtmlauncherDataDbEntitiesTrailer(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `mp4URL`,`hlsURL`,`channelID` FROM `Trailer` WHERE `channelID` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // Without a channelID column the trailer lists stay empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "channelID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfMp4URL = 0;
      final int _cursorIndexOfHlsURL = 1;
      final int _cursorIndexOfChannelID = 2;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Each trailer row is appended to the list of the channel that its channelID names.
        final ArrayList<Trailer> _tmpRelation = _map.get(_tmpKey, null);
        if (_tmpRelation != null) {
          final Trailer _item_1;
          final String _tmpMp4URL;
          if (_cursor.isNull(_cursorIndexOfMp4URL)) {
            _tmpMp4URL = null;
          } else {
            _tmpMp4URL = _cursor.getString(_cursorIndexOfMp4URL);
          }
          final String _tmpHlsURL;
          if (_cursor.isNull(_cursorIndexOfHlsURL)) {
            _tmpHlsURL = null;
          } else {
            _tmpHlsURL = _cursor.getString(_cursorIndexOfHlsURL);
          }
          final long _tmpChannelID;
          _tmpChannelID = _cursor.getLong(_cursorIndexOfChannelID);
          _item_1 = new Trailer(_tmpMp4URL,_tmpHlsURL,_tmpChannelID);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Icon version: fills each channel's icon list with the ChannelIcon rows whose channelID
   * matches, chunked the same way.
   */
  private void __fetchRelationshipChannelIconAscomAtmosphereAtmlauncherDataDbEntitiesChannelIcon(
      final LongSparseArray<ArrayList<ChannelIcon>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<ChannelIcon>> _tmpInnerMap = new LongSparseArray<ArrayList<ChannelIcon>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipChannelIconAscomAtmosphereAtmlauncherDataDbEntitiesChannelIcon(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ChannelIcon>>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipChannelIconAscomAtmosphereAtmlauncherDataDbEntitiesChannelIcon(_tmpInnerMap);
      }
      return;
    }
    // Positions are 0 size, 1 url and 2 channelID.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `size`,`url`,`channelID` FROM `ChannelIcon` WHERE `channelID` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "channelID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfSize = 0;
      final int _cursorIndexOfUrl = 1;
      final int _cursorIndexOfChannelID = 2;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Icons for channels outside this chunk are skipped; the rest are appended to their
        // channel's list.
        final ArrayList<ChannelIcon> _tmpRelation = _map.get(_tmpKey, null);
        if (_tmpRelation != null) {
          final ChannelIcon _item_1;
          final String _tmpSize;
          if (_cursor.isNull(_cursorIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _cursor.getString(_cursorIndexOfSize);
          }
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          final long _tmpChannelID;
          _tmpChannelID = _cursor.getLong(_cursorIndexOfChannelID);
          _item_1 = new ChannelIcon(_tmpSize,_tmpUrl,_tmpChannelID);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each channel's recommendation list. The map key is a channel id. The
   * ChannelRecommendationCrossRef rows that carry that id are matched, and every Channel whose
   * recommendedId equals the row's recommendedId is added.
   */
  private void __fetchRelationshipChannelAscomAtmosphereAtmlauncherDataDbEntitiesChannelEntity(
      final LongSparseArray<ArrayList<ChannelEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<ChannelEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<ChannelEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipChannelAscomAtmosphereAtmlauncherDataDbEntitiesChannelEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ChannelEntity>>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipChannelAscomAtmosphereAtmlauncherDataDbEntitiesChannelEntity(_tmpInnerMap);
      }
      return;
    }
    // Worked case: channel 5 has the cross-reference (5, 9), and channels 12 and 14 both have
    // recommendedId 9, so channel 5 gets the list [12, 14] in cursor order. If two junction rows
    // for 5 both held 9, the join would repeat and each channel would appear twice.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `Channel`.`id` AS `id`,`Channel`.`recommendedId` AS `recommendedId`,`Channel`.`name` AS `name`,`Channel`.`description` AS `description`,`Channel`.`bannerURL` AS `bannerURL`,`Channel`.`bannerDrawable` AS `bannerDrawable`,`Channel`.`iconDrawable` AS `iconDrawable`,`Channel`.`backgroundURL` AS `backgroundURL`,`Channel`.`backgroundDrawable` AS `backgroundDrawable`,`Channel`.`tvRating` AS `tvRating`,`Channel`.`infoLine` AS `infoLine`,`Channel`.`logoURL` AS `logoURL`,`Channel`.`logoDrawable` AS `logoDrawable`,`Channel`.`createdAt` AS `createdAt`,`Channel`.`isLiveStream` AS `isLiveStream`,`Channel`.`liveStreamURL` AS `liveStreamURL`,_junction.`id` FROM `ChannelRecommendationCrossRef` AS _junction INNER JOIN `Channel` ON (_junction.`recommendedId` = `Channel`.`recommendedId`) WHERE _junction.`id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // _junction.id
      final int _itemKeyIndex = 16;
      // The SELECT lists the sixteen Channel columns first, at positions 0 to 15, and the junction
      // id last, at 16. These fixed indexes depend on that order.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfRecommendedId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfDescription = 3;
      final int _cursorIndexOfBannerURL = 4;
      final int _cursorIndexOfBannerDrawable = 5;
      final int _cursorIndexOfIconDrawable = 6;
      final int _cursorIndexOfBackgroundURL = 7;
      final int _cursorIndexOfBackgroundDrawable = 8;
      final int _cursorIndexOfTvRating = 9;
      final int _cursorIndexOfInfoLine = 10;
      final int _cursorIndexOfLogoURL = 11;
      final int _cursorIndexOfLogoDrawable = 12;
      final int _cursorIndexOfCreatedAt = 13;
      final int _cursorIndexOfIsLiveStream = 14;
      final int _cursorIndexOfLiveStreamURL = 15;
      while (_cursor.moveToNext()) {
        // The key comes from the junction id, not from the channel's own id, so a recommended
        // channel is filed under the channel that points to it.
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<ChannelEntity> _tmpRelation = _map.get(_tmpKey, null);
        if (_tmpRelation != null) {
          final ChannelEntity _item_1;
          final long _tmpId;
          // Conversion follows the same rules as the readers above: primitives are read directly,
          // nullable columns are null-checked, and a nonzero isLiveStream reads as true.
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpRecommendedId;
          _tmpRecommendedId = _cursor.getLong(_cursorIndexOfRecommendedId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpBannerURL;
          if (_cursor.isNull(_cursorIndexOfBannerURL)) {
            _tmpBannerURL = null;
          } else {
            _tmpBannerURL = _cursor.getString(_cursorIndexOfBannerURL);
          }
          final Integer _tmpBannerDrawable;
          if (_cursor.isNull(_cursorIndexOfBannerDrawable)) {
            _tmpBannerDrawable = null;
          } else {
            _tmpBannerDrawable = _cursor.getInt(_cursorIndexOfBannerDrawable);
          }
          final Integer _tmpIconDrawable;
          if (_cursor.isNull(_cursorIndexOfIconDrawable)) {
            _tmpIconDrawable = null;
          } else {
            _tmpIconDrawable = _cursor.getInt(_cursorIndexOfIconDrawable);
          }
          final String _tmpBackgroundURL;
          if (_cursor.isNull(_cursorIndexOfBackgroundURL)) {
            _tmpBackgroundURL = null;
          } else {
            _tmpBackgroundURL = _cursor.getString(_cursorIndexOfBackgroundURL);
          }
          final Integer _tmpBackgroundDrawable;
          if (_cursor.isNull(_cursorIndexOfBackgroundDrawable)) {
            _tmpBackgroundDrawable = null;
          } else {
            _tmpBackgroundDrawable = _cursor.getInt(_cursorIndexOfBackgroundDrawable);
          }
          final String _tmpTvRating;
          if (_cursor.isNull(_cursorIndexOfTvRating)) {
            _tmpTvRating = null;
          } else {
            _tmpTvRating = _cursor.getString(_cursorIndexOfTvRating);
          }
          final String _tmpInfoLine;
          if (_cursor.isNull(_cursorIndexOfInfoLine)) {
            _tmpInfoLine = null;
          } else {
            _tmpInfoLine = _cursor.getString(_cursorIndexOfInfoLine);
          }
          final String _tmpLogoURL;
          if (_cursor.isNull(_cursorIndexOfLogoURL)) {
            _tmpLogoURL = null;
          } else {
            _tmpLogoURL = _cursor.getString(_cursorIndexOfLogoURL);
          }
          final Integer _tmpLogoDrawable;
          if (_cursor.isNull(_cursorIndexOfLogoDrawable)) {
            _tmpLogoDrawable = null;
          } else {
            _tmpLogoDrawable = _cursor.getInt(_cursorIndexOfLogoDrawable);
          }
          final String _tmpCreatedAt;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
          }
          final boolean _tmpIsLiveStream;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsLiveStream);
          _tmpIsLiveStream = _tmp != 0;
          final String _tmpLiveStreamURL;
          if (_cursor.isNull(_cursorIndexOfLiveStreamURL)) {
            _tmpLiveStreamURL = null;
          } else {
            _tmpLiveStreamURL = _cursor.getString(_cursorIndexOfLiveStreamURL);
          }
          _cursor.getLong(_cursorIndexOfId);
          _item_1 = new ChannelEntity(_tmpId,_tmpRecommendedId,_tmpName,_tmpDescription,_tmpBannerURL,_tmpBannerDrawable,_tmpIconDrawable,_tmpBackgroundURL,_tmpBackgroundDrawable,_tmpTvRating,_tmpInfoLine,_tmpLogoURL,_tmpLogoDrawable,_tmpCreatedAt,_tmpIsLiveStream,_tmpLiveStreamURL);
          // Appended to the list registered for the junction id, which is the list the caller's
          // ChannelResult receives.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each playlist's item list with the PlaylistItem rows whose playlistId matches the key,
   * chunking at 999 keys like the channel fetchers.
   */
  private void __fetchRelationshipPlaylistItemAscomAtmosphereAtmlauncherDataDbEntitiesPlaylistItem(
      final LongSparseArray<ArrayList<PlaylistItem>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<PlaylistItem>> _tmpInnerMap = new LongSparseArray<ArrayList<PlaylistItem>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipPlaylistItemAscomAtmosphereAtmlauncherDataDbEntitiesPlaylistItem(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<PlaylistItem>>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipPlaylistItemAscomAtmosphereAtmlauncherDataDbEntitiesPlaylistItem(_tmpInnerMap);
      }
      return;
    }
    // Positions are 0 id, 1 playlistId, 2 channelId and 3 videoCount.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`playlistId`,`channelId`,`videoCount` FROM `PlaylistItem` WHERE `playlistId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // The key column here is playlistId; if it is not found, the item lists stay empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "playlistId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfPlaylistId = 1;
      final int _cursorIndexOfChannelId = 2;
      final int _cursorIndexOfVideoCount = 3;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<PlaylistItem> _tmpRelation = _map.get(_tmpKey, null);
        if (_tmpRelation != null) {
          final PlaylistItem _item_1;
          final int _tmpId;
          // The item id is read with getInt and held as an int, while playlist and channel ids are
          // longs.
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final long _tmpPlaylistId;
          _tmpPlaylistId = _cursor.getLong(_cursorIndexOfPlaylistId);
          final long _tmpChannelId;
          _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
          final int _tmpVideoCount;
          _tmpVideoCount = _cursor.getInt(_cursorIndexOfVideoCount);
          _item_1 = new PlaylistItem(_tmpId,_tmpPlaylistId,_tmpChannelId,_tmpVideoCount);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each home-screen section's content list with the ContentEntity rows whose
   * homeScreenDataEntity equals the section id, chunked at 999 keys.
   */
  private void __fetchRelationshipContentEntityAscomAtmosphereAtmlauncherDataDbEntitiesContentEntity(
      final LongSparseArray<ArrayList<ContentEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<ContentEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<ContentEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipContentEntityAscomAtmosphereAtmlauncherDataDbEntitiesContentEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ContentEntity>>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipContentEntityAscomAtmosphereAtmlauncherDataDbEntitiesContentEntity(_tmpInnerMap);
      }
      return;
    }
    // Positions are 0 id, 1 type, 2 ordinal and 3 homeScreenDataEntity.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`type`,`ordinal`,`homeScreenDataEntity` FROM `ContentEntity` WHERE `homeScreenDataEntity` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // The key column is homeScreenDataEntity; if it is absent, the content lists stay empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "homeScreenDataEntity");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfType = 1;
      final int _cursorIndexOfOrdinal = 2;
      final int _cursorIndexOfHomeScreenDataEntity = 3;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<ContentEntity> _tmpRelation = _map.get(_tmpKey, null);
        if (_tmpRelation != null) {
          final ContentEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final int _tmpType;
          // type and ordinal are read as ints and the section link as a long, matching how the
          // adapter bound them.
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          final int _tmpOrdinal;
          _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal);
          final long _tmpHomeScreenDataEntity;
          _tmpHomeScreenDataEntity = _cursor.getLong(_cursorIndexOfHomeScreenDataEntity);
          _item_1 = new ContentEntity(_tmpId,_tmpType,_tmpOrdinal,_tmpHomeScreenDataEntity);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Reports that this DAO needs no type converters: booleans and nullable integers are converted
   * inline when values are bound and read.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
