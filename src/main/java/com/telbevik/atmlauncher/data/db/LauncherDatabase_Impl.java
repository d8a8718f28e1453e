/*
 * Room database for the launcher: it creates, checks and migrates seventeen tables at schema
 * version 4, and hands out one shared instance of each of its four DAOs. When a database is first
 * requested, the RoomOpenHelper built in createOpenHelper does one of two things: it calls
 * createAllTables for a new file, or it runs the steps from getAutoMigrations for an older one. It
 * then calls onValidateSchema to compare every table with the layout it expects, and finally calls
 * onOpen. The same table names appear in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so adding, renaming or removing a table means
 * changing all five together. The DAO accessors build their instances lazily and share this
 * object's monitor as their lock.
 */
package com.telbevik.atmlauncher.data.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The foreign key sets in onValidateSchema are raw HashSet instances, which is why unchecked
 * warnings are silenced for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LauncherDatabase_Impl extends LauncherDatabase {
  // Stays null until channelDao is first called. It is volatile so that the unlocked read in the
  // accessor sees an instance that was fully built and published inside the synchronized block.
  private volatile ChannelDao _channelDao;

  // Filled by mediaCacheDao under the same double-checked scheme as the other DAO fields.
  private volatile MediaCacheInfoDao _mediaCacheInfoDao;

  private volatile VenueDao _venueDao;

  private volatile AnalyticsDao _analyticsDao;

  // Wraps the schema callbacks in a RoomOpenHelper and passes that callback to the helper factory
  // from the builder configuration. No table is touched here; the callbacks run only when the
  // returned helper first opens a readable or writable database.
  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 4 is the schema version this delegate builds. It must agree with the version the
    // database declares and with the last step in getAutoMigrations (3 to 4). Otherwise opening an
    // existing file hits a missing or mismatched migration path.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      // Runs only for a file that has no schema yet. IF NOT EXISTS on every statement keeps a
      // rerun over existing tables from failing. Each column list, its nullability and its primary
      // key order must agree with onValidateSchema, or the first open right after creation fails
      // validation.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Channel is keyed by id alone. recommendedId here is a plain non-null column, while the
        // many-to-many pairs of channels live in ChannelRecommendationCrossRef.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Channel` (`id` INTEGER NOT NULL, `recommendedId` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `bannerURL` TEXT, `bannerDrawable` INTEGER, `iconDrawable` INTEGER, `backgroundURL` TEXT, `backgroundDrawable` INTEGER, `tvRating` TEXT NOT NULL, `infoLine` TEXT NOT NULL, `logoURL` TEXT, `logoDrawable` INTEGER, `createdAt` TEXT NOT NULL, `isLiveStream` INTEGER NOT NULL, `liveStreamURL` TEXT, PRIMARY KEY(`id`))");
        // One icon per size for each channel, so channels sharing an icon url each keep their row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChannelIcon` (`size` TEXT NOT NULL, `url` TEXT NOT NULL, `channelID` INTEGER NOT NULL, PRIMARY KEY(`size`, `channelID`))");
        // StreamSource is keyed by the pair of urls and not by channelID, so two rows with the
        // same mp4URL and hlsURL cannot both exist, even when their channelID values differ.
        db.execSQL("CREATE TABLE IF NOT EXISTS `StreamSource` (`mp4URL` TEXT NOT NULL, `hlsURL` TEXT NOT NULL, `channelID` INTEGER NOT NULL, PRIMARY KEY(`mp4URL`, `hlsURL`))");
        // Trailer has the same columns and the same url-pair key as StreamSource, so the same rule
        // on duplicate url pairs applies.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Trailer` (`mp4URL` TEXT NOT NULL, `hlsURL` TEXT NOT NULL, `channelID` INTEGER NOT NULL, PRIMARY KEY(`mp4URL`, `hlsURL`))");
        // The composite key stores each (id, recommendedId) pair once. Its leading column is id,
        // so it serves lookups by id but not lookups by recommendedId alone.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChannelRecommendationCrossRef` (`id` INTEGER NOT NULL, `recommendedId` INTEGER NOT NULL, PRIMARY KEY(`id`, `recommendedId`))");
        // Covers lookups by recommendedId, which the composite key above does not. Its name,
        // column and order must match the Index that onValidateSchema expects for this table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChannelRecommendationCrossRef_recommendedId` ON `ChannelRecommendationCrossRef` (`recommendedId`)");
        // HomeScreenDataEntity has one row per id. Its banner may be given either as a url or as a
        // drawable number, and both columns may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HomeScreenDataEntity` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `ordinal` INTEGER NOT NULL, `bannerURL` TEXT, `bannerDrawable` INTEGER, `size` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // There is one row per media url. lastSeen and size are both non-null integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MediaCacheInfo` (`url` TEXT NOT NULL, `lastSeen` INTEGER NOT NULL, `size` INTEGER NOT NULL, PRIMARY KEY(`url`))");
        // There is one row per url, each with a non-null integer expiration value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AdCacheInfo` (`url` TEXT NOT NULL, `expirationTime` INTEGER NOT NULL, PRIMARY KEY(`url`))");
        // VenueInfo is keyed by venueId alone. Only venuePhone, latitude and longitude accept
        // null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VenueInfo` (`venueId` INTEGER NOT NULL, `venueInformation` TEXT NOT NULL, `venueClass` TEXT NOT NULL, `venueName` TEXT NOT NULL, `venueCity` TEXT NOT NULL, `venueState` TEXT NOT NULL, `venueZip` TEXT NOT NULL, `venueCountry` TEXT NOT NULL, `deviceId` INTEGER NOT NULL, `venuePhone` TEXT, `latitude` TEXT, `longitude` TEXT, PRIMARY KEY(`venueId`))");
        // The key spans all four columns, so a venue may keep several windows for the same day
        // value. For example, (5, 1, 09:00, 12:00) and (5, 1, 13:00, 17:00) are two valid rows,
        // while an exact repeat of either one is rejected.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VenueHoursOperation` (`venueId` INTEGER NOT NULL, `day` INTEGER NOT NULL, `openTime` TEXT NOT NULL, `closeTime` TEXT NOT NULL, PRIMARY KEY(`venueId`, `day`, `openTime`, `closeTime`))");
        // Device has one row per id. The last ten columns, from immediatePlaylistId to
        // fallbackChannelId, are nullable integers, so they can be left unset. Every earlier
        // column rejects null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Device` (`id` INTEGER NOT NULL, `isActivated` INTEGER NOT NULL, `locationId` INTEGER NOT NULL, `udid` TEXT NOT NULL, `serialNumber` TEXT NOT NULL, `tag` TEXT NOT NULL, `name` TEXT NOT NULL, `timezone` INTEGER NOT NULL, `deviceNumber` INTEGER NOT NULL, `maker` TEXT NOT NULL, `model` TEXT NOT NULL, `appVersion` TEXT NOT NULL, `buildNumber` TEXT NOT NULL, `appId` TEXT NOT NULL, `advertisingId` TEXT NOT NULL, `firmwareVersion` TEXT NOT NULL, `property` TEXT NOT NULL, `areAdsEnabled` INTEGER NOT NULL, `immediatePlaylistId` INTEGER, `immediateChannelId` INTEGER, `idlePlaylistId` INTEGER, `idleChannelId` INTEGER, `idleSeconds` INTEGER, `popupSeconds` INTEGER, `deviceOverridePlaylistId` INTEGER, `deviceOverrideChannelId` INTEGER, `fallbackPlaylistId` INTEGER, `fallbackChannelId` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Organization` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `customerType` TEXT NOT NULL, `isPaidSubscription` INTEGER NOT NULL, `arePromotionsEnabled` INTEGER NOT NULL, `deviceId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Subscription` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `planId` TEXT NOT NULL, `deviceId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PlaylistEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `isSmart` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // AUTOINCREMENT lets SQLite assign id values that are never reused after a row is deleted.
        // Because the key is that id, the same playlistId and channelId pair may appear in several
        // rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PlaylistItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlistId` INTEGER NOT NULL, `channelId` INTEGER NOT NULL, `videoCount` INTEGER NOT NULL)");
        // ContentEntity is keyed on all four integer columns, so rows differ only when at least
        // one of id, type, ordinal or homeScreenDataEntity differs.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ContentEntity` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `ordinal` INTEGER NOT NULL, `homeScreenDataEntity` INTEGER NOT NULL, PRIMARY KEY(`id`, `type`, `ordinal`, `homeScreenDataEntity`))");
        // Each analytic event gets a fresh AUTOINCREMENT id and keeps its body as non-null text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AnalyticEventEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `body` TEXT NOT NULL)");
        // Holds the schema identity string in a single row, created along with the entity tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps exactly one row. The string written here is the
        // same one passed to RoomOpenHelper as its first hash, so the two must always be changed
        // together.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd56ed3a020fe8e942d239941bb5bad8f')");
      }

      // Called on destructive recreation paths. It drops every entity table and then notifies the
      // registered callbacks that data was discarded. The order of the drops does not matter,
      // because no foreign keys are declared.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Channel`");
        db.execSQL("DROP TABLE IF EXISTS `ChannelIcon`");
        db.execSQL("DROP TABLE IF EXISTS `StreamSource`");
        db.execSQL("DROP TABLE IF EXISTS `Trailer`");
        db.execSQL("DROP TABLE IF EXISTS `ChannelRecommendationCrossRef`");
        db.execSQL("DROP TABLE IF EXISTS `HomeScreenDataEntity`");
        db.execSQL("DROP TABLE IF EXISTS `MediaCacheInfo`");
        db.execSQL("DROP TABLE IF EXISTS `AdCacheInfo`");
        db.execSQL("DROP TABLE IF EXISTS `VenueInfo`");
        db.execSQL("DROP TABLE IF EXISTS `VenueHoursOperation`");
        db.execSQL("DROP TABLE IF EXISTS `Device`");
        db.execSQL("DROP TABLE IF EXISTS `Organization`");
        db.execSQL("DROP TABLE IF EXISTS `Subscription`");
        db.execSQL("DROP TABLE IF EXISTS `PlaylistEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PlaylistItem`");
        db.execSQL("DROP TABLE IF EXISTS `ContentEntity`");
        db.execSQL("DROP TABLE IF EXISTS `AnalyticEventEntity`");
        // The inherited callback list is checked for null before use. The loop reads the size once
        // and notifies callbacks in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables for a new file. It only forwards to the registered callbacks
      // and touches no tables itself.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, after creation or migration and validation.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database must be stored before the invalidation tracker is initialised, which uses
        // it right away. Callbacks run last, so they see the tracker already in place.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before the migration steps. It drops any FTS sync triggers so the steps start without
      // them; the tracker here registers no shadow tables.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing needs restoring after the migration steps, so this hook is left empty.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // For each table, builds the expected TableInfo, reads the real layout from the file with
      // TableInfo.read, and compares the two. It returns at the first table that differs, so later
      // tables are not checked in that pass. A false result makes RoomOpenHelper reject the open.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each Column gives the name, the SQL type, whether the column is NOT NULL, and its
        // position in the primary key, where 0 means it is outside the key. The map capacity of 16
        // equals the column count of Channel.
        final HashMap<String, TableInfo.Column> _columnsChannel = new HashMap<String, TableInfo.Column>(16);
        _columnsChannel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsChannel.put("recommendedId", new TableInfo.Column("recommendedId", "INTEGER", true, 0, null, 1));
        _columnsChannel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsChannel.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsChannel.put("bannerURL", new TableInfo.Column("bannerURL", "TEXT", false, 0, null, 1));
        _columnsChannel.put("bannerDrawable", new TableInfo.Column("bannerDrawable", "INTEGER", false, 0, null, 1));
        _columnsChannel.put("iconDrawable", new TableInfo.Column("iconDrawable", "INTEGER", false, 0, null, 1));
        _columnsChannel.put("backgroundURL", new TableInfo.Column("backgroundURL", "TEXT", false, 0, null, 1));
        _columnsChannel.put("backgroundDrawable", new TableInfo.Column("backgroundDrawable", "INTEGER", false, 0, null, 1));
        _columnsChannel.put("tvRating", new TableInfo.Column("tvRating", "TEXT", true, 0, null, 1));
        _columnsChannel.put("infoLine", new TableInfo.Column("infoLine", "TEXT", true, 0, null, 1));
        _columnsChannel.put("logoURL", new TableInfo.Column("logoURL", "TEXT", false, 0, null, 1));
        _columnsChannel.put("logoDrawable", new TableInfo.Column("logoDrawable", "INTEGER", false, 0, null, 1));
        _columnsChannel.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, 1));
        _columnsChannel.put("isLiveStream", new TableInfo.Column("isLiveStream", "INTEGER", true, 0, null, 1));
        _columnsChannel.put("liveStreamURL", new TableInfo.Column("liveStreamURL", "TEXT", false, 0, null, 1));
        // No foreign keys are expected, so a foreign key on the real table would make the
        // comparison fail.
        final HashSet _foreignKeysChannel = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesChannel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannel = new TableInfo("Channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
        // Reads the columns, foreign keys and indices of the live table. If the table is missing,
        // the result cannot equal the expected info.
        final TableInfo _existingChannel = TableInfo.read(db, "Channel");
        // Equality covers the table name, each column's type, nullability and key position, and
        // the foreign keys and indices. A mismatch in any of them fails validation.
        if (!_infoChannel.equals(_existingChannel)) {
          // The message names the table and its entity class, then prints the expected and found
          // layouts so a broken migration can be compared line by line.
          return new RoomOpenHelper.ValidationResult(false, "Channel(com.telbevik.atmlauncher.data.db.entities.ChannelEntity).\n"
                  + " Expected:\n" + _infoChannel + "\n"
                  + " Found:\n" + _existingChannel);
        }
        final HashMap<String, TableInfo.Column> _columnsChannelIcon = new HashMap<String, TableInfo.Column>(3);
        // Key positions follow the PRIMARY KEY(`size`, `channelID`) order: size is 1 and channelID is 2.
        // Swapping them, or the order in the CREATE statement, makes validation fail even though
        // both columns still exist.
        _columnsChannelIcon.put("size", new TableInfo.Column("size", "TEXT", true, 1, null, 1));
        _columnsChannelIcon.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsChannelIcon.put("channelID", new TableInfo.Column("channelID", "INTEGER", true, 2, null, 1));
        final HashSet _foreignKeysChannelIcon = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesChannelIcon = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelIcon = new TableInfo("ChannelIcon", _columnsChannelIcon, _foreignKeysChannelIcon, _indicesChannelIcon);
        final TableInfo _existingChannelIcon = TableInfo.read(db, "ChannelIcon");
        if (!_infoChannelIcon.equals(_existingChannelIcon)) {
          return new RoomOpenHelper.ValidationResult(false, "ChannelIcon(com.telbevik.atmlauncher.data.db.entities.ChannelIcon).\n"
                  + " Expected:\n" + _infoChannelIcon + "\n"
                  + " Found:\n" + _existingChannelIcon);
        }
        // The key positions follow PRIMARY KEY(`mp4URL`, `hlsURL`): mp4URL is 1 and hlsURL is 2,
        // while channelID has 0 because it is outside the key.
        final HashMap<String, TableInfo.Column> _columnsStreamSource = new HashMap<String, TableInfo.Column>(3);
        _columnsStreamSource.put("mp4URL", new TableInfo.Column("mp4URL", "TEXT", true, 1, null, 1));
        _columnsStreamSource.put("hlsURL", new TableInfo.Column("hlsURL", "TEXT", true, 2, null, 1));
        _columnsStreamSource.put("channelID", new TableInfo.Column("channelID", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysStreamSource = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesStreamSource = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStreamSource = new TableInfo("StreamSource", _columnsStreamSource, _foreignKeysStreamSource, _indicesStreamSource);
        final TableInfo _existingStreamSource = TableInfo.read(db, "StreamSource");
        if (!_infoStreamSource.equals(_existingStreamSource)) {
          return new RoomOpenHelper.ValidationResult(false, "StreamSource(com.telbevik.atmlauncher.data.db.entities.StreamSource).\n"
                  + " Expected:\n" + _infoStreamSource + "\n"
                  + " Found:\n" + _existingStreamSource);
        }
        // Trailer expects the same three columns and the same key positions as StreamSource.
        final HashMap<String, TableInfo.Column> _columnsTrailer = new HashMap<String, TableInfo.Column>(3);
        _columnsTrailer.put("mp4URL", new TableInfo.Column("mp4URL", "TEXT", true, 1, null, 1));
        _columnsTrailer.put("hlsURL", new TableInfo.Column("hlsURL", "TEXT", true, 2, null, 1));
        _columnsTrailer.put("channelID", new TableInfo.Column("channelID", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysTrailer = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesTrailer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrailer = new TableInfo("Trailer", _columnsTrailer, _foreignKeysTrailer, _indicesTrailer);
        final TableInfo _existingTrailer = TableInfo.read(db, "Trailer");
        if (!_infoTrailer.equals(_existingTrailer)) {
          return new RoomOpenHelper.ValidationResult(false, "Trailer(com.telbevik.atmlauncher.data.db.entities.Trailer).\n"
                  + " Expected:\n" + _infoTrailer + "\n"
                  + " Found:\n" + _existingTrailer);
        }
        // Both columns are in the key, id at position 1 and recommendedId at position 2, matching
        // their order in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsChannelRecommendationCrossRef = new HashMap<String, TableInfo.Column>(2);
        _columnsChannelRecommendationCrossRef.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsChannelRecommendationCrossRef.put("recommendedId", new TableInfo.Column("recommendedId", "INTEGER", true, 2, null, 1));
        final HashSet _foreignKeysChannelRecommendationCrossRef = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesChannelRecommendationCrossRef = new HashSet<TableInfo.Index>(1);
        // Expects a non-unique index on recommendedId in ascending order. Renaming the index or
        // changing its column in createAllTables without changing it here fails validation.
        _indicesChannelRecommendationCrossRef.add(new TableInfo.Index("index_ChannelRecommendationCrossRef_recommendedId", false, Arrays.asList("recommendedId"), Arrays.asList("ASC")));
        final TableInfo _infoChannelRecommendationCrossRef = new TableInfo("ChannelRecommendationCrossRef", _columnsChannelRecommendationCrossRef, _foreignKeysChannelRecommendationCrossRef, _indicesChannelRecommendationCrossRef);
        final TableInfo _existingChannelRecommendationCrossRef = TableInfo.read(db, "ChannelRecommendationCrossRef");
        if (!_infoChannelRecommendationCrossRef.equals(_existingChannelRecommendationCrossRef)) {
          return new RoomOpenHelper.ValidationResult(false, "ChannelRecommendationCrossRef(com.telbevik.atmlauncher.data.db.entities.ChannelRecommendationCrossRef).\n"
                  + " Expected:\n" + _infoChannelRecommendationCrossRef + "\n"
                  + " Found:\n" + _existingChannelRecommendationCrossRef);
        }
        // The capacity of 7 equals the number of HomeScreenDataEntity columns. Only id is in the
        // key.
        final HashMap<String, TableInfo.Column> _columnsHomeScreenDataEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsHomeScreenDataEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHomeScreenDataEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsHomeScreenDataEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsHomeScreenDataEntity.put("ordinal", new TableInfo.Column("ordinal", "INTEGER", true, 0, null, 1));
        _columnsHomeScreenDataEntity.put("bannerURL", new TableInfo.Column("bannerURL", "TEXT", false, 0, null, 1));
        _columnsHomeScreenDataEntity.put("bannerDrawable", new TableInfo.Column("bannerDrawable", "INTEGER", false, 0, null, 1));
        _columnsHomeScreenDataEntity.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysHomeScreenDataEntity = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesHomeScreenDataEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeScreenDataEntity = new TableInfo("HomeScreenDataEntity", _columnsHomeScreenDataEntity, _foreignKeysHomeScreenDataEntity, _indicesHomeScreenDataEntity);
        final TableInfo _existingHomeScreenDataEntity = TableInfo.read(db, "HomeScreenDataEntity");
        if (!_infoHomeScreenDataEntity.equals(_existingHomeScreenDataEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "HomeScreenDataEntity(com.telbevik.atmlauncher.data.db.entities.HomeScreenDataEntity).\n"
                  + " Expected:\n" + _infoHomeScreenDataEntity + "\n"
                  + " Found:\n" + _existingHomeScreenDataEntity);
        }
        // MediaCacheInfo expects url as its only key column, with lastSeen and size both non-null.
        final HashMap<String, TableInfo.Column> _columnsMediaCacheInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsMediaCacheInfo.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
        _columnsMediaCacheInfo.put("lastSeen", new TableInfo.Column("lastSeen", "INTEGER", true, 0, null, 1));
        _columnsMediaCacheInfo.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysMediaCacheInfo = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesMediaCacheInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMediaCacheInfo = new TableInfo("MediaCacheInfo", _columnsMediaCacheInfo, _foreignKeysMediaCacheInfo, _indicesMediaCacheInfo);
        final TableInfo _existingMediaCacheInfo = TableInfo.read(db, "MediaCacheInfo");
        if (!_infoMediaCacheInfo.equals(_existingMediaCacheInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "MediaCacheInfo(com.telbevik.atmlauncher.data.db.entities.MediaCacheInfo).\n"
                  + " Expected:\n" + _infoMediaCacheInfo + "\n"
                  + " Found:\n" + _existingMediaCacheInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsAdCacheInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsAdCacheInfo.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
        _columnsAdCacheInfo.put("expirationTime", new TableInfo.Column("expirationTime", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAdCacheInfo = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesAdCacheInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdCacheInfo = new TableInfo("AdCacheInfo", _columnsAdCacheInfo, _foreignKeysAdCacheInfo, _indicesAdCacheInfo);
        final TableInfo _existingAdCacheInfo = TableInfo.read(db, "AdCacheInfo");
        if (!_infoAdCacheInfo.equals(_existingAdCacheInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "AdCacheInfo(com.telbevik.atmlauncher.data.db.entities.AdCacheInfo).\n"
                  + " Expected:\n" + _infoAdCacheInfo + "\n"
                  + " Found:\n" + _existingAdCacheInfo);
        }
        // VenueInfo expects twelve columns, with venuePhone, latitude and longitude the only
        // nullable ones.
        final HashMap<String, TableInfo.Column> _columnsVenueInfo = new HashMap<String, TableInfo.Column>(12);
        _columnsVenueInfo.put("venueId", new TableInfo.Column("venueId", "INTEGER", true, 1, null, 1));
        _columnsVenueInfo.put("venueInformation", new TableInfo.Column("venueInformation", "TEXT", true, 0, null, 1));
        _columnsVenueInfo.put("venueClass", new TableInfo.Column("venueClass", "TEXT", true, 0, null, 1));
        _columnsVenueInfo.put("venueName", new TableInfo.Column("venueName", "TEXT", true, 0, null, 1));
        _columnsVenueInfo.put("venueCity", new TableInfo.Column("venueCity", "TEXT", true, 0, null, 1));
        _columnsVenueInfo.put("venueState", new TableInfo.Column("venueState", "TEXT", true, 0, null, 1));
        _columnsVenueInfo.put("venueZip", new TableInfo.Column("venueZip", "TEXT", true, 0, null, 1));
        _columnsVenueInfo.put("venueCountry", new TableInfo.Column("venueCountry", "TEXT", true, 0, null, 1));
        _columnsVenueInfo.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", true, 0, null, 1));
        _columnsVenueInfo.put("venuePhone", new TableInfo.Column("venuePhone", "TEXT", false, 0, null, 1));
        _columnsVenueInfo.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, 1));
        _columnsVenueInfo.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysVenueInfo = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesVenueInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVenueInfo = new TableInfo("VenueInfo", _columnsVenueInfo, _foreignKeysVenueInfo, _indicesVenueInfo);
        final TableInfo _existingVenueInfo = TableInfo.read(db, "VenueInfo");
        if (!_infoVenueInfo.equals(_existingVenueInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "VenueInfo(com.telbevik.atmlauncher.data.db.entities.VenueInfo).\n"
                  + " Expected:\n" + _infoVenueInfo + "\n"
                  + " Found:\n" + _existingVenueInfo);
        }
        // All four columns carry key positions 1 to 4, in the same order as PRIMARY KEY(`venueId`,
        // `day`, `openTime`, `closeTime`).
        final HashMap<String, TableInfo.Column> _columnsVenueHoursOperation = new HashMap<String, TableInfo.Column>(4);
        _columnsVenueHoursOperation.put("venueId", new TableInfo.Column("venueId", "INTEGER", true, 1, null, 1));
        _columnsVenueHoursOperation.put("day", new TableInfo.Column("day", "INTEGER", true, 2, null, 1));
        _columnsVenueHoursOperation.put("openTime", new TableInfo.Column("openTime", "TEXT", true, 3, null, 1));
        _columnsVenueHoursOperation.put("closeTime", new TableInfo.Column("closeTime", "TEXT", true, 4, null, 1));
        final HashSet _foreignKeysVenueHoursOperation = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesVenueHoursOperation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVenueHoursOperation = new TableInfo("VenueHoursOperation", _columnsVenueHoursOperation, _foreignKeysVenueHoursOperation, _indicesVenueHoursOperation);
        final TableInfo _existingVenueHoursOperation = TableInfo.read(db, "VenueHoursOperation");
        if (!_infoVenueHoursOperation.equals(_existingVenueHoursOperation)) {
          return new RoomOpenHelper.ValidationResult(false, "VenueHoursOperation(com.telbevik.atmlauncher.data.db.entities.VenueHoursOperation).\n"
                  + " Expected:\n" + _infoVenueHoursOperation + "\n"
                  + " Found:\n" + _existingVenueHoursOperation);
        }
        // The capacity of 28 equals the Device column count: eighteen non-null columns followed by
        // ten nullable integers.
        final HashMap<String, TableInfo.Column> _columnsDevice = new HashMap<String, TableInfo.Column>(28);
        _columnsDevice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDevice.put("isActivated", new TableInfo.Column("isActivated", "INTEGER", true, 0, null, 1));
        _columnsDevice.put("locationId", new TableInfo.Column("locationId", "INTEGER", true, 0, null, 1));
        _columnsDevice.put("udid", new TableInfo.Column("udid", "TEXT", true, 0, null, 1));
        _columnsDevice.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", true, 0, null, 1));
        _columnsDevice.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
        _columnsDevice.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsDevice.put("timezone", new TableInfo.Column("timezone", "INTEGER", true, 0, null, 1));
        _columnsDevice.put("deviceNumber", new TableInfo.Column("deviceNumber", "INTEGER", true, 0, null, 1));
        _columnsDevice.put("maker", new TableInfo.Column("maker", "TEXT", true, 0, null, 1));
        _columnsDevice.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, 1));
        _columnsDevice.put("appVersion", new TableInfo.Column("appVersion", "TEXT", true, 0, null, 1));
        _columnsDevice.put("buildNumber", new TableInfo.Column("buildNumber", "TEXT", true, 0, null, 1));
        _columnsDevice.put("appId", new TableInfo.Column("appId", "TEXT", true, 0, null, 1));
        _columnsDevice.put("advertisingId", new TableInfo.Column("advertisingId", "TEXT", true, 0, null, 1));
        _columnsDevice.put("firmwareVersion", new TableInfo.Column("firmwareVersion", "TEXT", true, 0, null, 1));
        _columnsDevice.put("property", new TableInfo.Column("property", "TEXT", true, 0, null, 1));
        _columnsDevice.put("areAdsEnabled", new TableInfo.Column("areAdsEnabled", "INTEGER", true, 0, null, 1));
        _columnsDevice.put("immediatePlaylistId", new TableInfo.Column("immediatePlaylistId", "INTEGER", false, 0, null, 1));
        _columnsDevice.put("immediateChannelId", new TableInfo.Column("immediateChannelId", "INTEGER", false, 0, null, 1));
        _columnsDevice.put("idlePlaylistId", new TableInfo.Column("idlePlaylistId", "INTEGER", false, 0, null, 1));
        _columnsDevice.put("idleChannelId", new TableInfo.Column("idleChannelId", "INTEGER", false, 0, null, 1));
        _columnsDevice.put("idleSeconds", new TableInfo.Column("idleSeconds", "INTEGER", false, 0, null, 1));
        _columnsDevice.put("popupSeconds", new TableInfo.Column("popupSeconds", "INTEGER", false, 0, null, 1));
        _columnsDevice.put("deviceOverridePlaylistId", new TableInfo.Column("deviceOverridePlaylistId", "INTEGER", false, 0, null, 1));
        _columnsDevice.put("deviceOverrideChannelId", new TableInfo.Column("deviceOverrideChannelId", "INTEGER", false, 0, null, 1));
        _columnsDevice.put("fallbackPlaylistId", new TableInfo.Column("fallbackPlaylistId", "INTEGER", false, 0, null, 1));
        _columnsDevice.put("fallbackChannelId", new TableInfo.Column("fallbackChannelId", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysDevice = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDevice = new TableInfo("Device", _columnsDevice, _foreignKeysDevice, _indicesDevice);
        final TableInfo _existingDevice = TableInfo.read(db, "Device");
        if (!_infoDevice.equals(_existingDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "Device(com.telbevik.atmlauncher.data.db.entities.Device).\n"
                  + " Expected:\n" + _infoDevice + "\n"
                  + " Found:\n" + _existingDevice);
        }
        // Organization expects six non-null columns, with id as the only key column.
        final HashMap<String, TableInfo.Column> _columnsOrganization = new HashMap<String, TableInfo.Column>(6);
        _columnsOrganization.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsOrganization.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsOrganization.put("customerType", new TableInfo.Column("customerType", "TEXT", true, 0, null, 1));
        _columnsOrganization.put("isPaidSubscription", new TableInfo.Column("isPaidSubscription", "INTEGER", true, 0, null, 1));
        _columnsOrganization.put("arePromotionsEnabled", new TableInfo.Column("arePromotionsEnabled", "INTEGER", true, 0, null, 1));
        _columnsOrganization.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysOrganization = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesOrganization = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrganization = new TableInfo("Organization", _columnsOrganization, _foreignKeysOrganization, _indicesOrganization);
        final TableInfo _existingOrganization = TableInfo.read(db, "Organization");
        if (!_infoOrganization.equals(_existingOrganization)) {
          return new RoomOpenHelper.ValidationResult(false, "Organization(com.telbevik.atmlauncher.data.db.entities.Organization).\n"
                  + " Expected:\n" + _infoOrganization + "\n"
                  + " Found:\n" + _existingOrganization);
        }
        // Subscription expects four non-null columns, keyed by id.
        final HashMap<String, TableInfo.Column> _columnsSubscription = new HashMap<String, TableInfo.Column>(4);
        _columnsSubscription.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSubscription.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSubscription.put("planId", new TableInfo.Column("planId", "TEXT", true, 0, null, 1));
        _columnsSubscription.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysSubscription = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesSubscription = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscription = new TableInfo("Subscription", _columnsSubscription, _foreignKeysSubscription, _indicesSubscription);
        final TableInfo _existingSubscription = TableInfo.read(db, "Subscription");
        if (!_infoSubscription.equals(_existingSubscription)) {
          return new RoomOpenHelper.ValidationResult(false, "Subscription(com.telbevik.atmlauncher.data.db.entities.Subscription).\n"
                  + " Expected:\n" + _infoSubscription + "\n"
                  + " Found:\n" + _existingSubscription);
        }
        // PlaylistEntity expects four non-null columns, keyed by id. isSmart is held as an
        // integer.
        final HashMap<String, TableInfo.Column> _columnsPlaylistEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsPlaylistEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPlaylistEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsPlaylistEntity.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsPlaylistEntity.put("isSmart", new TableInfo.Column("isSmart", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysPlaylistEntity = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesPlaylistEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaylistEntity = new TableInfo("PlaylistEntity", _columnsPlaylistEntity, _foreignKeysPlaylistEntity, _indicesPlaylistEntity);
        final TableInfo _existingPlaylistEntity = TableInfo.read(db, "PlaylistEntity");
        if (!_infoPlaylistEntity.equals(_existingPlaylistEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PlaylistEntity(com.telbevik.atmlauncher.data.db.entities.PlaylistEntity).\n"
                  + " Expected:\n" + _infoPlaylistEntity + "\n"
                  + " Found:\n" + _existingPlaylistEntity);
        }
        // PlaylistItem expects id as its only key column. playlistId, channelId and videoCount are
        // plain non-null integers.
        final HashMap<String, TableInfo.Column> _columnsPlaylistItem = new HashMap<String, TableInfo.Column>(4);
        _columnsPlaylistItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPlaylistItem.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", true, 0, null, 1));
        _columnsPlaylistItem.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 0, null, 1));
        _columnsPlaylistItem.put("videoCount", new TableInfo.Column("videoCount", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysPlaylistItem = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesPlaylistItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaylistItem = new TableInfo("PlaylistItem", _columnsPlaylistItem, _foreignKeysPlaylistItem, _indicesPlaylistItem);
        final TableInfo _existingPlaylistItem = TableInfo.read(db, "PlaylistItem");
        if (!_infoPlaylistItem.equals(_existingPlaylistItem)) {
          return new RoomOpenHelper.ValidationResult(false, "PlaylistItem(com.telbevik.atmlauncher.data.db.entities.PlaylistItem).\n"
                  + " Expected:\n" + _infoPlaylistItem + "\n"
                  + " Found:\n" + _existingPlaylistItem);
        }
        // The key positions 1 to 4 follow the column order of the composite key in the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsContentEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsContentEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsContentEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, 1));
        _columnsContentEntity.put("ordinal", new TableInfo.Column("ordinal", "INTEGER", true, 3, null, 1));
        _columnsContentEntity.put("homeScreenDataEntity", new TableInfo.Column("homeScreenDataEntity", "INTEGER", true, 4, null, 1));
        final HashSet _foreignKeysContentEntity = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesContentEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentEntity = new TableInfo("ContentEntity", _columnsContentEntity, _foreignKeysContentEntity, _indicesContentEntity);
        final TableInfo _existingContentEntity = TableInfo.read(db, "ContentEntity");
        if (!_infoContentEntity.equals(_existingContentEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ContentEntity(com.telbevik.atmlauncher.data.db.entities.ContentEntity).\n"
                  + " Expected:\n" + _infoContentEntity + "\n"
                  + " Found:\n" + _existingContentEntity);
        }
        // AnalyticEventEntity expects id as its key and body as non-null text.
        final HashMap<String, TableInfo.Column> _columnsAnalyticEventEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsAnalyticEventEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAnalyticEventEntity.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysAnalyticEventEntity = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesAnalyticEventEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnalyticEventEntity = new TableInfo("AnalyticEventEntity", _columnsAnalyticEventEntity, _foreignKeysAnalyticEventEntity, _indicesAnalyticEventEntity);
        final TableInfo _existingAnalyticEventEntity = TableInfo.read(db, "AnalyticEventEntity");
        if (!_infoAnalyticEventEntity.equals(_existingAnalyticEventEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AnalyticEventEntity(com.telbevik.atmlauncher.data.db.entities.AnalyticEventEntity).\n"
                  + " Expected:\n" + _infoAnalyticEventEntity + "\n"
                  + " Found:\n" + _existingAnalyticEventEntity);
        }
        // Reached only after all seventeen tables have matched their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d56ed3a020fe8e942d239941bb5bad8f", "763c2a6eaa6034574f82b1987449959f");
    // The context and the name are taken from the builder configuration. A null name asks
    // SupportSQLiteOpenHelper for an in-memory database instead of a file.
    final Context _context = config.context;
    final String _name = config.name;
    // Fails before any helper is built, because the helper factory cannot open a database without
    // a context.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // Joins the file name with the RoomOpenHelper callback, so every open goes through the create,
    // migrate and validate steps above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
    // The factory supplied by the builder decides which concrete SQLite helper is used.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker watches the same seventeen table names as createAllTables. A table left out here
  // would not notify observers when its rows change.
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, because this schema declares no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Channel","ChannelIcon","StreamSource","Trailer","ChannelRecommendationCrossRef","HomeScreenDataEntity","MediaCacheInfo","AdCacheInfo","VenueInfo","VenueHoursOperation","Device","Organization","Subscription","PlaylistEntity","PlaylistItem","ContentEntity","AnalyticEventEntity");
  }

  // Empties every table but keeps the schema, then checkpoints the write-ahead log and compacts
  // the file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and the VACUUM below are blocking
    // disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All the deletes share one transaction, so if any statement throws, none of the tables ends
      // up emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Channel`");
      _db.execSQL("DELETE FROM `ChannelIcon`");
      _db.execSQL("DELETE FROM `StreamSource`");
      _db.execSQL("DELETE FROM `Trailer`");
      _db.execSQL("DELETE FROM `ChannelRecommendationCrossRef`");
      _db.execSQL("DELETE FROM `HomeScreenDataEntity`");
      _db.execSQL("DELETE FROM `MediaCacheInfo`");
      _db.execSQL("DELETE FROM `AdCacheInfo`");
      _db.execSQL("DELETE FROM `VenueInfo`");
      _db.execSQL("DELETE FROM `VenueHoursOperation`");
      _db.execSQL("DELETE FROM `Device`");
      _db.execSQL("DELETE FROM `Organization`");
      _db.execSQL("DELETE FROM `Subscription`");
      _db.execSQL("DELETE FROM `PlaylistEntity`");
      _db.execSQL("DELETE FROM `PlaylistItem`");
      _db.execSQL("DELETE FROM `ContentEntity`");
      _db.execSQL("DELETE FROM `AnalyticEventEntity`");
      // The transaction is marked successful only after every delete has succeeded. Otherwise
      // endTransaction rolls all of them back.
      super.setTransactionSuccessful();
    } finally {
      // The transaction is ended in finally, so the database is never left inside a transaction,
      // even when a delete throws.
      super.endTransaction();
      // A FULL checkpoint copies the log back into the main file before the VACUUM. The cursor is
      // closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If this call was nested in an outer transaction,
      // endTransaction only closed the inner level, so compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation needs, so Room can check
  // that the builder supplies every one of them.
  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChannelDao.class, ChannelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MediaCacheInfoDao.class, MediaCacheInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VenueDao.class, VenueDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AnalyticsDao.class, AnalyticsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration step needs a spec class, so an empty set is returned.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // The spec map goes unused, because neither step here takes a spec.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The steps from version 2 to 3 and from 3 to 4 are supplied here. Arrays.asList returns a
    // fixed-size list, so callers cannot add to it.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[]{new LauncherDatabase_AutoMigration_2_3_Impl(), new Migration(3, 4) {
      @Override
      public void migrate(@NonNull final SupportSQLiteDatabase db) {
        // ChannelIcon is keyed by size and channelID instead of size and url; the rows are kept.
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_ChannelIcon` (`size` TEXT NOT NULL, `url` TEXT NOT NULL, `channelID` INTEGER NOT NULL, PRIMARY KEY(`size`, `channelID`))");
        // Copies each old row into the new layout. Because the key is now size and channelID, old
        // rows that share both but have different urls collapse to one. For example, ('small',
        // 'a', 7) and ('small', 'b', 7) become a single row.
        db.execSQL("INSERT OR REPLACE INTO `_new_ChannelIcon` (`size`,`url`,`channelID`) SELECT `size`,`url`,`channelID` FROM `ChannelIcon`");
        // The old table is dropped only after its rows have been copied, so no data is lost before
        // the rename.
        db.execSQL("DROP TABLE `ChannelIcon`");
        // The rename restores the name ChannelIcon that onValidateSchema reads after migration.
        // Leaving the temporary name in place would fail validation.
        db.execSQL("ALTER TABLE `_new_ChannelIcon` RENAME TO `ChannelIcon`");
      }
    }});
    return _autoMigrations;
  }

  // Returns the shared ChannelDao, creating it on first use.
  @Override
  public ChannelDao channelDao() {
    // Once the instance exists, the fast path returns it without locking.
    if (_channelDao != null) {
      return _channelDao;
    } else {
      // Locks this database object. Every DAO accessor uses the same lock, so first-time calls to
      // different accessors wait on each other for a moment.
      synchronized(this) {
        // Checks again under the lock, because another thread may have built the DAO between the
        // unlocked read and taking the lock. Without this check, two separate instances could be
        // created.
        if(_channelDao == null) {
          _channelDao = new ChannelDao_Impl(this);
        }
        return _channelDao;
      }
    }
  }

  // Returns the shared MediaCacheInfoDao. It uses the same double-checked creation as channelDao,
  // so every caller gets one instance for the lifetime of this database object.
  @Override
  public MediaCacheInfoDao mediaCacheDao() {
    if (_mediaCacheInfoDao != null) {
      return _mediaCacheInfoDao;
    } else {
      synchronized(this) {
        if(_mediaCacheInfoDao == null) {
          _mediaCacheInfoDao = new MediaCacheInfoDao_Impl(this);
        }
        return _mediaCacheInfoDao;
      }
    }
  }

  // Returns the shared VenueDao. It is created once, under this object's lock, on the first call.
  @Override
  public VenueDao venueDao() {
    if (_venueDao != null) {
      return _venueDao;
    } else {
      synchronized(this) {
        if(_venueDao == null) {
          _venueDao = new VenueDao_Impl(this);
        }
        return _venueDao;
      }
    }
  }

  // Returns the shared AnalyticsDao, with the same lazy, locked, create-once pattern as the other
  // accessors.
  @Override
  public AnalyticsDao analyticsDao() {
    if (_analyticsDao != null) {
      return _analyticsDao;
    } else {
      synchronized(this) {
        if(_analyticsDao == null) {
          _analyticsDao = new AnalyticsDao_Impl(this);
        }
        return _analyticsDao;
      }
    }
  }
}
