/*
 * Maps the app's local Room database onto the VenueDao interface. It covers one Device row, the
 * VenueInfo, Organization and Subscription rows tied to that device through their deviceId column,
 * and rows of opening hours keyed by venue and day. Writes go through INSERT OR ABORT adapters and
 * whole-table DELETE statements that are built once in the constructor and reused, and each write
 * runs as a suspending call in its own transaction. One-shot reads are suspending calls that bind
 * their arguments, map the first row or every row of a cursor, then close the cursor and release
 * the query. The observe methods and the two time getters instead return Flows that run their
 * query again whenever a listed table changes. The combined venue read makes two passes over one
 * cursor: the first collects the Device id as a key and loads the three related tables through IN
 * queries, and the second builds the result from the row and those lookups.
 */
package com.telbevik.atmlauncher.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import com.telbevik.atmlauncher.data.db.entities.Device;
import com.telbevik.atmlauncher.data.db.entities.Organization;
import com.telbevik.atmlauncher.data.db.entities.Subscription;
import com.telbevik.atmlauncher.data.db.entities.VenueHoursOperation;
import com.telbevik.atmlauncher.data.db.entities.VenueInfo;

import androidx.room.util.StringUtil;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements every VenueDao method against the single RoomDatabase passed to the constructor. Its
 * fields are all final: the database handle and the statement wrappers built from it.
 */
public final class VenueDao_Impl implements VenueDao {
  /**
   * Every adapter, shared statement and query in this class is bound to this database, and each
   * transaction below is begun and ended on it.
   */
  private final RoomDatabase __db;

  /**
   * Each insert adapter holds one INSERT and binds one entity's fields into it per row. The order
   * of the bind calls must match the column list in its createQuery, or values land in the wrong
   * columns.
   */
  private final EntityInsertionAdapter<VenueInfo> __insertionAdapterOfVenueInfo;

  private final EntityInsertionAdapter<VenueHoursOperation> __insertionAdapterOfVenueHoursOperation;

  /**
   * Device is the widest insert, with 28 columns. The read queries further down select these same
   * columns in the same order and read them by position.
   */
  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

  private final EntityInsertionAdapter<Organization> __insertionAdapterOfOrganization;

  private final EntityInsertionAdapter<Subscription> __insertionAdapterOfSubscription;

  /**
   * Each shared statement wraps one whole-table DELETE. acquire hands out the statement and
   * release returns it, so every acquire below is paired with a release in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDeviceTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOrganizationTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSubscriptionTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVenueInfoTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVenueHoursOperationTable;

  /**
   * Builds only the adapter and statement objects, each tied to __db. No row is written or deleted
   * until one of the methods below is called.
   */
  public VenueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVenueInfo = new EntityInsertionAdapter<VenueInfo>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a row that breaks a table constraint, such as a repeated primary key,
        // makes this statement throw and undoes its own change. The caller's transaction is then
        // never marked successful, so endTransaction rolls it back.
        return "INSERT OR ABORT INTO `VenueInfo` (`venueId`,`venueInformation`,`venueClass`,`venueName`,`venueCity`,`venueState`,`venueZip`,`venueCountry`,`deviceId`,`venuePhone`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VenueInfo value) {
        // Placeholder numbers start at 1 and follow the column list above, so venueId is 1,
        // deviceId is 9 and longitude is 12.
        stmt.bindLong(1, value.getVenueId());
        // Each nullable String is bound with bindNull when absent rather than passing null to
        // bindString. A missing field is therefore stored as SQL NULL and read back as null.
        if (value.getVenueInformation() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVenueInformation());
        }
        if (value.getVenueClass() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVenueClass());
        }
        if (value.getVenueName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVenueName());
        }
        if (value.getVenueCity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVenueCity());
        }
        if (value.getVenueState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVenueState());
        }
        if (value.getVenueZip() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVenueZip());
        }
        if (value.getVenueCountry() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVenueCountry());
        }
        // deviceId is the value the relation lookup in getVenueInformation matches against
        // Device.id. A venue stored under any other deviceId is not attached to the device.
        stmt.bindLong(9, value.getDeviceId());
        if (value.getVenuePhone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVenuePhone());
        }
        // Latitude and longitude are stored as text, not as numbers, and are passed through
        // unchanged in both directions.
        if (value.getLatitude() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLongitude());
        }
      }
    };
    this.__insertionAdapterOfVenueHoursOperation = new EntityInsertionAdapter<VenueHoursOperation>(__db) {
      @Override
      public String createQuery() {
        // venueId and day are bound as integers and cannot be NULL. The opening and closing times
        // are text and may be NULL.
        return "INSERT OR ABORT INTO `VenueHoursOperation` (`venueId`,`day`,`openTime`,`closeTime`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VenueHoursOperation value) {
        // The entity's venueId and day are bound first, matching the first two placeholders.
        // getHourOperation looks rows up by these two values.
        stmt.bindLong(1, value.getVenueId());
        stmt.bindLong(2, value.getDay());
        if (value.getOpenTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOpenTime());
        }
        if (value.getCloseTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCloseTime());
        }
      }
    };
    this.__insertionAdapterOfDevice = new EntityInsertionAdapter<Device>(__db) {
      @Override
      public String createQuery() {
        // The 28 placeholders line up one-to-one with the column list. getVenueInformation and
        // observeVenueInfo select these columns in this same order and read them at positions 0 to
        // 27.
        return "INSERT OR ABORT INTO `Device` (`id`,`isActivated`,`locationId`,`udid`,`serialNumber`,`tag`,`name`,`timezone`,`deviceNumber`,`maker`,`model`,`appVersion`,`buildNumber`,`appId`,`advertisingId`,`firmwareVersion`,`property`,`areAdsEnabled`,`immediatePlaylistId`,`immediateChannelId`,`idlePlaylistId`,`idleChannelId`,`idleSeconds`,`popupSeconds`,`deviceOverridePlaylistId`,`deviceOverrideChannelId`,`fallbackPlaylistId`,`fallbackChannelId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Device value) {
        stmt.bindLong(1, value.getId());
        // Booleans are stored as the integers 1 and 0. The readers turn any non-zero integer back
        // into true.
        final int _tmp;
        _tmp = value.isActivated() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getLocationId());
        if (value.getUdid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUdid());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSerialNumber());
        }
        if (value.getTag() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTag());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        // timezone and deviceNumber are primitive values, so they are bound directly and are never
        // NULL.
        stmt.bindLong(8, value.getTimezone());
        stmt.bindLong(9, value.getDeviceNumber());
        if (value.getMaker() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMaker());
        }
        if (value.getModel() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getModel());
        }
        if (value.getAppVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAppVersion());
        }
        if (value.getBuildNumber() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBuildNumber());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAppId());
        }
        if (value.getAdvertisingId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAdvertisingId());
        }
        if (value.getFirmwareVersion() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFirmwareVersion());
        }
        if (value.getProperty() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getProperty());
        }
        final int _tmp_1;
        _tmp_1 = value.getAreAdsEnabled() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        // From here through position 28 the fields are boxed Longs. An unset playlist, channel or
        // timing is stored as NULL, not 0, and the readers restore it as null.
        if (value.getImmediatePlaylistId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getImmediatePlaylistId());
        }
        if (value.getImmediateChannelId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getImmediateChannelId());
        }
        if (value.getIdlePlaylistId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getIdlePlaylistId());
        }
        if (value.getIdleChannelId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getIdleChannelId());
        }
        if (value.getIdleSeconds() == null) {
          stmt.bindNull(23);
        } else {
          // idleSeconds and popupSeconds are the columns that getIdleTime and getPopupTime
          // observe. Binding NULL here makes those Flows emit null.
          stmt.bindLong(23, value.getIdleSeconds());
        }
        if (value.getPopupSeconds() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getPopupSeconds());
        }
        if (value.getDeviceOverridePlaylistId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getDeviceOverridePlaylistId());
        }
        if (value.getDeviceOverrideChannelId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getDeviceOverrideChannelId());
        }
        if (value.getFallbackPlaylistId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getFallbackPlaylistId());
        }
        if (value.getFallbackChannelId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getFallbackChannelId());
        }
      }
    };
    this.__insertionAdapterOfOrganization = new EntityInsertionAdapter<Organization>(__db) {
      @Override
      public String createQuery() {
        // Organization rows carry two booleans stored as 1 or 0 and a deviceId that links each row
        // to Device.id in the relation lookup.
        return "INSERT OR ABORT INTO `Organization` (`id`,`name`,`customerType`,`isPaidSubscription`,`arePromotionsEnabled`,`deviceId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Organization value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCustomerType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCustomerType());
        }
        final int _tmp;
        // isPaidSubscription and arePromotionsEnabled are each turned into 1 or 0 before binding,
        // mirroring the Device booleans.
        _tmp = value.isPaidSubscription() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getArePromotionsEnabled() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        // deviceId is the link column the Organization relation lookup filters and keys on.
        stmt.bindLong(6, value.getDeviceId());
      }
    };
    this.__insertionAdapterOfSubscription = new EntityInsertionAdapter<Subscription>(__db) {
      @Override
      public String createQuery() {
        // Subscription rows store the plan as nullable text and link to the device through
        // deviceId at placeholder 4.
        return "INSERT OR ABORT INTO `Subscription` (`id`,`name`,`planId`,`deviceId`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Subscription value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getPlanId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPlanId());
        }
        // deviceId is the link column the Subscription relation lookup filters and keys on.
        stmt.bindLong(4, value.getDeviceId());
      }
    };
    this.__preparedStmtOfDeleteDeviceTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The table name is written in capitals. SQLite resolves table names regardless of case,
        // so this empties the Device table.
        final String _query = "DELETE FROM DEVICE";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOrganizationTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every Organization row. There is no WHERE clause, so rows for all devices go.
        final String _query = "DELETE FROM Organization";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSubscriptionTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every Subscription row regardless of device.
        final String _query = "DELETE FROM Subscription";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVenueInfoTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every VenueInfo row regardless of device.
        final String _query = "DELETE FROM VenueInfo";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVenueHoursOperationTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every opening-hours row for every venue and day.
        final String _query = "DELETE FROM VenueHoursOperation";
        return _query;
      }
    };
  }

  /**
   * Its body lives in the interface's default implementation; this override only wraps that body
   * in a transaction.
   */
  @Override
  public Object insertVenueInformation(final Device device, final VenueInfo venueInfo,
      final Organization organization, final Subscription subscription,
      final List<VenueHoursOperation> hoursOperation, final boolean shouldDelete,
      Continuation<? super Unit> $completion) {
    // withTransaction runs the default body inside one suspending transaction. Every DAO call that
    // body makes joins it, so they all commit together, or all roll back if any of them throws.
    return RoomDatabaseKt.withTransaction(__db, (kotlin.jvm.functions.Function1<Continuation<? super kotlin.Unit>, Object>)(__cont -> VenueDao.DefaultImpls.insertVenueInformation(VenueDao_Impl.this, device, venueInfo, organization, subscription, hoursOperation, shouldDelete, __cont)), $completion);
  }

  @Override
  public Object insertVenueInfo(final VenueInfo venueInfo,
      Continuation<? super Unit> $completion) {
    // The true flag tells Room this block opens a transaction, so Room runs it where it runs
    // transactions. The Callable returns Unit because the DAO method returns nothing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if the insert returns normally. endTransaction
        // in the finally block then commits, or rolls back when the transaction was never marked.
        __db.beginTransaction();
        try {
          __insertionAdapterOfVenueInfo.insert(venueInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertHoursOperation(final List<VenueHoursOperation> hoursOperation,
      Continuation<? super Unit> $completion) {
    // The whole list is inserted in one transaction. If any row fails, none of the list is kept;
    // an empty list inserts nothing and still commits.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter runs its INSERT once per element, in list order.
          __insertionAdapterOfVenueHoursOperation.insert(hoursOperation);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertDevice(final Device device, Continuation<? super Unit> $completion) {
    // Same pattern as insertVenueInfo: one insert, one transaction, and a rollback if the row
    // breaks a constraint.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A second Device with an id already stored fails here if id is a unique key, since OR
          // ABORT does not replace rows. Clearing the table with deleteDeviceTable first avoids
          // that.
          __insertionAdapterOfDevice.insert(device);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrganization(final Organization organization,
      Continuation<? super Unit> $completion) {
    // Same single-row insert inside its own transaction as the other insert methods.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOrganization.insert(organization);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertSubscription(final Subscription subscription,
      Continuation<? super Unit> $completion) {
    // Same single-row insert inside its own transaction as the other insert methods.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSubscription.insert(subscription);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteDeviceTable(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts and released after it ends.
        // Because release sits in the finally block, it runs even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeviceTable.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, which is not used. Deleting
          // from an empty table is not an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteDeviceTable.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteOrganizationTable(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire, delete and release sequence as deleteDeviceTable, applied to Organization.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrganizationTable.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOrganizationTable.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteSubscriptionTable(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire, delete and release sequence, applied to Subscription.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubscriptionTable.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSubscriptionTable.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteVenueInfoTable(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire, delete and release sequence, applied to VenueInfo.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVenueInfoTable.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteVenueInfoTable.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteVenueHoursOperationTable(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire, delete and release sequence, applied to the opening-hours table.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVenueHoursOperationTable.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteVenueHoursOperationTable.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getHourOperations(Continuation<? super List<VenueHoursOperation>> $completion) {
    // Each column is aliased in a fixed order, so the loop below reads them by position 0 to 3
    // without looking up names.
    final String _sql = "SELECT `VenueHoursOperation`.`venueId` AS `venueId`, `VenueHoursOperation`.`day` AS `day`, `VenueHoursOperation`.`openTime` AS `openTime`, `VenueHoursOperation`.`closeTime` AS `closeTime` FROM VenueHoursOperation";
    // The query takes no arguments. It comes from Room's shared query pool and is returned by
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine triggers this signal, which can stop the query while it is
    // still running.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false flag marks a plain read, so no transaction is opened around it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VenueHoursOperation>>() {
      @Override
      public List<VenueHoursOperation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Every row is mapped, one per stored day; an empty table gives an empty list.
          final List<VenueHoursOperation> _result = new ArrayList<VenueHoursOperation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VenueHoursOperation _item;
            final int _tmpVenueId;
            _tmpVenueId = _cursor.getInt(0);
            final int _tmpDay;
            _tmpDay = _cursor.getInt(1);
            final String _tmpOpenTime;
            // A NULL openTime or closeTime is mapped to null rather than to an empty string.
            if (_cursor.isNull(2)) {
              _tmpOpenTime = null;
            } else {
              _tmpOpenTime = _cursor.getString(2);
            }
            final String _tmpCloseTime;
            if (_cursor.isNull(3)) {
              _tmpCloseTime = null;
            } else {
              _tmpCloseTime = _cursor.getString(3);
            }
            _item = new VenueHoursOperation(_tmpVenueId,_tmpDay,_tmpOpenTime,_tmpCloseTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released only after the cursor is closed; the query object must not be used after this
          // point.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getHourOperation(final int venueId, final int day,
      Continuation<? super VenueHoursOperation> $completion) {
    // SELECT * leaves column positions to the table definition, so each index is looked up by name
    // below.
    final String _sql = "SELECT * FROM VenueHoursOperation WHERE venueId =? AND day =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // venueId fills the first ? and day the second, both as integers.
    _statement.bindLong(_argIndex, venueId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, day);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<VenueHoursOperation>() {
      @Override
      public VenueHoursOperation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // getColumnIndexOrThrow throws before any row is read if the table lacks the named
          // column.
          final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venueId");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openTime");
          final int _cursorIndexOfCloseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "closeTime");
          final VenueHoursOperation _result;
          // Only the first matching row is mapped. If several rows share the same venueId and day
          // the rest are ignored, and no match returns null.
          if (_cursor.moveToFirst()) {
            final int _tmpVenueId;
            _tmpVenueId = _cursor.getInt(_cursorIndexOfVenueId);
            final int _tmpDay;
            _tmpDay = _cursor.getInt(_cursorIndexOfDay);
            final String _tmpOpenTime;
            if (_cursor.isNull(_cursorIndexOfOpenTime)) {
              _tmpOpenTime = null;
            } else {
              _tmpOpenTime = _cursor.getString(_cursorIndexOfOpenTime);
            }
            final String _tmpCloseTime;
            if (_cursor.isNull(_cursorIndexOfCloseTime)) {
              _tmpCloseTime = null;
            } else {
              _tmpCloseTime = _cursor.getString(_cursorIndexOfCloseTime);
            }
            _result = new VenueHoursOperation(_tmpVenueId,_tmpDay,_tmpOpenTime,_tmpCloseTime);
          } else {
            _result = null;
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
  public Object getVenueInformation(Continuation<? super VenueInfoResult> $completion) {
    // LIMIT 1 restricts the read to at most one Device row, whichever one SQLite returns first.
    final String _sql = "SELECT `Device`.`id` AS `id`, `Device`.`isActivated` AS `isActivated`, `Device`.`locationId` AS `locationId`, `Device`.`udid` AS `udid`, `Device`.`serialNumber` AS `serialNumber`, `Device`.`tag` AS `tag`, `Device`.`name` AS `name`, `Device`.`timezone` AS `timezone`, `Device`.`deviceNumber` AS `deviceNumber`, `Device`.`maker` AS `maker`, `Device`.`model` AS `model`, `Device`.`appVersion` AS `appVersion`, `Device`.`buildNumber` AS `buildNumber`, `Device`.`appId` AS `appId`, `Device`.`advertisingId` AS `advertisingId`, `Device`.`firmwareVersion` AS `firmwareVersion`, `Device`.`property` AS `property`, `Device`.`areAdsEnabled` AS `areAdsEnabled`, `Device`.`immediatePlaylistId` AS `immediatePlaylistId`, `Device`.`immediateChannelId` AS `immediateChannelId`, `Device`.`idlePlaylistId` AS `idlePlaylistId`, `Device`.`idleChannelId` AS `idleChannelId`, `Device`.`idleSeconds` AS `idleSeconds`, `Device`.`popupSeconds` AS `popupSeconds`, `Device`.`deviceOverridePlaylistId` AS `deviceOverridePlaylistId`, `Device`.`deviceOverrideChannelId` AS `deviceOverrideChannelId`, `Device`.`fallbackPlaylistId` AS `fallbackPlaylistId`, `Device`.`fallbackChannelId` AS `fallbackChannelId` FROM Device LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The true flag runs the whole read inside a transaction, so the Device row and the three
    // relation queries see the same committed data.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<VenueInfoResult>() {
      @Override
      public VenueInfoResult call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            // There is one sparse map per relation, keyed by Device id. Each value starts as null
            // and is filled by the fetch helpers.
            final LongSparseArray<VenueInfo> _collectionVenueInfo = new LongSparseArray<VenueInfo>();
            final LongSparseArray<Organization> _collectionOrganization = new LongSparseArray<Organization>();
            final LongSparseArray<Subscription> _collectionSubscription = new LongSparseArray<Subscription>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              // Column 0 is Device.id, and the same value becomes the key in all three maps.
              // Because of LIMIT 1, each map receives at most one key.
              _tmpKey = _cursor.getLong(0);
              _collectionVenueInfo.put(_tmpKey, null);
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(0);
              _collectionOrganization.put(_tmpKey_1, null);
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(0);
              _collectionSubscription.put(_tmpKey_2, null);
            }
            // Rewinds the cursor to before the first row, since the key-collecting loop left it
            // after the last row.
            _cursor.moveToPosition(-1);
            // Each helper loads the rows whose deviceId is one of the keys and stores them over
            // the null values. Keys with no matching row stay null.
            __fetchRelationshipVenueInfoAscomAtmosphereAtmlauncherDataDbEntitiesVenueInfo(_collectionVenueInfo);
            __fetchRelationshipOrganizationAscomAtmosphereAtmlauncherDataDbEntitiesOrganization(_collectionOrganization);
            __fetchRelationshipSubscriptionAscomAtmosphereAtmlauncherDataDbEntitiesSubscription(_collectionSubscription);
            final VenueInfoResult _result;
            // An empty Device table skips this branch, so the method returns null instead of a
            // result holding null fields.
            if (_cursor.moveToFirst()) {
              final Device _tmpDevice;
              // Device is set to null only when all 28 columns are NULL. Any single non-NULL
              // column leads to a Device being built.
              if (_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10) && _cursor.isNull(11) && _cursor.isNull(12) && _cursor.isNull(13) && _cursor.isNull(14) && _cursor.isNull(15) && _cursor.isNull(16) && _cursor.isNull(17) && _cursor.isNull(18) && _cursor.isNull(19) && _cursor.isNull(20) && _cursor.isNull(21) && _cursor.isNull(22) && _cursor.isNull(23) && _cursor.isNull(24) && _cursor.isNull(25) && _cursor.isNull(26) && _cursor.isNull(27)) {
                _tmpDevice = null;
              } else {
                final int _tmpId;
                _tmpId = _cursor.getInt(0);
                final boolean _tmpIsActivated;
                final int _tmp;
                _tmp = _cursor.getInt(1);
                // Any non-zero integer reads as true, matching the 1 or 0 written by the insert
                // adapter.
                _tmpIsActivated = _tmp != 0;
                final int _tmpLocationId;
                _tmpLocationId = _cursor.getInt(2);
                final String _tmpUdid;
                if (_cursor.isNull(3)) {
                  _tmpUdid = null;
                } else {
                  _tmpUdid = _cursor.getString(3);
                }
                final String _tmpSerialNumber;
                if (_cursor.isNull(4)) {
                  _tmpSerialNumber = null;
                } else {
                  _tmpSerialNumber = _cursor.getString(4);
                }
                final String _tmpTag;
                if (_cursor.isNull(5)) {
                  _tmpTag = null;
                } else {
                  _tmpTag = _cursor.getString(5);
                }
                final String _tmpName;
                if (_cursor.isNull(6)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(6);
                }
                final int _tmpTimezone;
                _tmpTimezone = _cursor.getInt(7);
                final int _tmpDeviceNumber;
                _tmpDeviceNumber = _cursor.getInt(8);
                final String _tmpMaker;
                if (_cursor.isNull(9)) {
                  _tmpMaker = null;
                } else {
                  _tmpMaker = _cursor.getString(9);
                }
                final String _tmpModel;
                if (_cursor.isNull(10)) {
                  _tmpModel = null;
                } else {
                  _tmpModel = _cursor.getString(10);
                }
                final String _tmpAppVersion;
                if (_cursor.isNull(11)) {
                  _tmpAppVersion = null;
                } else {
                  _tmpAppVersion = _cursor.getString(11);
                }
                final String _tmpBuildNumber;
                if (_cursor.isNull(12)) {
                  _tmpBuildNumber = null;
                } else {
                  _tmpBuildNumber = _cursor.getString(12);
                }
                final String _tmpAppId;
                if (_cursor.isNull(13)) {
                  _tmpAppId = null;
                } else {
                  _tmpAppId = _cursor.getString(13);
                }
                final String _tmpAdvertisingId;
                if (_cursor.isNull(14)) {
                  _tmpAdvertisingId = null;
                } else {
                  _tmpAdvertisingId = _cursor.getString(14);
                }
                final String _tmpFirmwareVersion;
                if (_cursor.isNull(15)) {
                  _tmpFirmwareVersion = null;
                } else {
                  _tmpFirmwareVersion = _cursor.getString(15);
                }
                final String _tmpProperty;
                if (_cursor.isNull(16)) {
                  _tmpProperty = null;
                } else {
                  _tmpProperty = _cursor.getString(16);
                }
                final boolean _tmpAreAdsEnabled;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(17);
                _tmpAreAdsEnabled = _tmp_1 != 0;
                // Nullable Long columns are tested with isNull first, because getLong returns a
                // primitive and cannot report an absent value.
                final Long _tmpImmediatePlaylistId;
                if (_cursor.isNull(18)) {
                  _tmpImmediatePlaylistId = null;
                } else {
                  _tmpImmediatePlaylistId = _cursor.getLong(18);
                }
                final Long _tmpImmediateChannelId;
                if (_cursor.isNull(19)) {
                  _tmpImmediateChannelId = null;
                } else {
                  _tmpImmediateChannelId = _cursor.getLong(19);
                }
                final Long _tmpIdlePlaylistId;
                if (_cursor.isNull(20)) {
                  _tmpIdlePlaylistId = null;
                } else {
                  _tmpIdlePlaylistId = _cursor.getLong(20);
                }
                final Long _tmpIdleChannelId;
                if (_cursor.isNull(21)) {
                  _tmpIdleChannelId = null;
                } else {
                  _tmpIdleChannelId = _cursor.getLong(21);
                }
                final Long _tmpIdleSeconds;
                if (_cursor.isNull(22)) {
                  _tmpIdleSeconds = null;
                } else {
                  _tmpIdleSeconds = _cursor.getLong(22);
                }
                final Long _tmpPopupSeconds;
                if (_cursor.isNull(23)) {
                  _tmpPopupSeconds = null;
                } else {
                  _tmpPopupSeconds = _cursor.getLong(23);
                }
                final Long _tmpDeviceOverridePlaylistId;
                if (_cursor.isNull(24)) {
                  _tmpDeviceOverridePlaylistId = null;
                } else {
                  _tmpDeviceOverridePlaylistId = _cursor.getLong(24);
                }
                final Long _tmpDeviceOverrideChannelId;
                if (_cursor.isNull(25)) {
                  _tmpDeviceOverrideChannelId = null;
                } else {
                  _tmpDeviceOverrideChannelId = _cursor.getLong(25);
                }
                final Long _tmpFallbackPlaylistId;
                if (_cursor.isNull(26)) {
                  _tmpFallbackPlaylistId = null;
                } else {
                  _tmpFallbackPlaylistId = _cursor.getLong(26);
                }
                final Long _tmpFallbackChannelId;
                if (_cursor.isNull(27)) {
                  _tmpFallbackChannelId = null;
                } else {
                  _tmpFallbackChannelId = _cursor.getLong(27);
                }
                _tmpDevice = new Device(_tmpId,_tmpIsActivated,_tmpLocationId,_tmpUdid,_tmpSerialNumber,_tmpTag,_tmpName,_tmpTimezone,_tmpDeviceNumber,_tmpMaker,_tmpModel,_tmpAppVersion,_tmpBuildNumber,_tmpAppId,_tmpAdvertisingId,_tmpFirmwareVersion,_tmpProperty,_tmpAreAdsEnabled,_tmpImmediatePlaylistId,_tmpImmediateChannelId,_tmpIdlePlaylistId,_tmpIdleChannelId,_tmpIdleSeconds,_tmpPopupSeconds,_tmpDeviceOverridePlaylistId,_tmpDeviceOverrideChannelId,_tmpFallbackPlaylistId,_tmpFallbackChannelId);
              }
              final VenueInfo _tmpVenueInfo;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(0);
              // get(key, null) returns null when no VenueInfo row carries this device's id. For
              // example, Device.id 7 with VenueInfo stored only for deviceId 3 gives a result
              // whose venue is null while its Device is filled.
              _tmpVenueInfo = _collectionVenueInfo.get(_tmpKey_3,null);
              final Organization _tmpOrganization;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(0);
              _tmpOrganization = _collectionOrganization.get(_tmpKey_4,null);
              final Subscription _tmpSubscription;
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(0);
              _tmpSubscription = _collectionSubscription.get(_tmpKey_5,null);
              // Any of the four parts may be null independently, so callers must check each one.
              _result = new VenueInfoResult(_tmpDevice,_tmpVenueInfo,_tmpOrganization,_tmpSubscription);
            } else {
              _result = null;
            }
            // The transaction is marked successful only after mapping finishes. If reading throws,
            // endTransaction rolls back, which for a read only ends the transaction.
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

  @Override
  public Flow<VenueInfoResult> observeVenueInfo() {
    // Uses the same SQL as getVenueInformation, so both paths build a VenueInfoResult the same
    // way.
    final String _sql = "SELECT `Device`.`id` AS `id`, `Device`.`isActivated` AS `isActivated`, `Device`.`locationId` AS `locationId`, `Device`.`udid` AS `udid`, `Device`.`serialNumber` AS `serialNumber`, `Device`.`tag` AS `tag`, `Device`.`name` AS `name`, `Device`.`timezone` AS `timezone`, `Device`.`deviceNumber` AS `deviceNumber`, `Device`.`maker` AS `maker`, `Device`.`model` AS `model`, `Device`.`appVersion` AS `appVersion`, `Device`.`buildNumber` AS `buildNumber`, `Device`.`appId` AS `appId`, `Device`.`advertisingId` AS `advertisingId`, `Device`.`firmwareVersion` AS `firmwareVersion`, `Device`.`property` AS `property`, `Device`.`areAdsEnabled` AS `areAdsEnabled`, `Device`.`immediatePlaylistId` AS `immediatePlaylistId`, `Device`.`immediateChannelId` AS `immediateChannelId`, `Device`.`idlePlaylistId` AS `idlePlaylistId`, `Device`.`idleChannelId` AS `idleChannelId`, `Device`.`idleSeconds` AS `idleSeconds`, `Device`.`popupSeconds` AS `popupSeconds`, `Device`.`deviceOverridePlaylistId` AS `deviceOverridePlaylistId`, `Device`.`deviceOverrideChannelId` AS `deviceOverrideChannelId`, `Device`.`fallbackPlaylistId` AS `fallbackPlaylistId`, `Device`.`fallbackChannelId` AS `fallbackChannelId` FROM Device LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow runs the Callable again whenever VenueInfo, Organization, Subscription or Device
    // changes and emits the result of each run. Here false means no transaction wraps each run.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"VenueInfo",
        "Organization",
        "Subscription",
        "Device"}, new Callable<VenueInfoResult>() {
      @Override
      public VenueInfoResult call() throws Exception {
        // Each run opens a fresh cursor on the same query object and walks it twice, once for keys
        // and once for mapping.
        final Cursor _cursor = DBUtil.query(__db, _statement, true);
        try {
          final LongSparseArray<VenueInfo> _collectionVenueInfo = new LongSparseArray<VenueInfo>();
          final LongSparseArray<Organization> _collectionOrganization = new LongSparseArray<Organization>();
          final LongSparseArray<Subscription> _collectionSubscription = new LongSparseArray<Subscription>();
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(0);
            _collectionVenueInfo.put(_tmpKey, null);
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(0);
            _collectionOrganization.put(_tmpKey_1, null);
            final long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(0);
            _collectionSubscription.put(_tmpKey_2, null);
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipVenueInfoAscomAtmosphereAtmlauncherDataDbEntitiesVenueInfo(_collectionVenueInfo);
          __fetchRelationshipOrganizationAscomAtmosphereAtmlauncherDataDbEntitiesOrganization(_collectionOrganization);
          __fetchRelationshipSubscriptionAscomAtmosphereAtmlauncherDataDbEntitiesSubscription(_collectionSubscription);
          final VenueInfoResult _result;
          // With the Device table empty, the Flow emits null. It emits a result again once a
          // Device row is stored.
          if (_cursor.moveToFirst()) {
            final Device _tmpDevice;
            if (_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10) && _cursor.isNull(11) && _cursor.isNull(12) && _cursor.isNull(13) && _cursor.isNull(14) && _cursor.isNull(15) && _cursor.isNull(16) && _cursor.isNull(17) && _cursor.isNull(18) && _cursor.isNull(19) && _cursor.isNull(20) && _cursor.isNull(21) && _cursor.isNull(22) && _cursor.isNull(23) && _cursor.isNull(24) && _cursor.isNull(25) && _cursor.isNull(26) && _cursor.isNull(27)) {
              _tmpDevice = null;
            } else {
              final int _tmpId;
              _tmpId = _cursor.getInt(0);
              final boolean _tmpIsActivated;
              final int _tmp;
              _tmp = _cursor.getInt(1);
              _tmpIsActivated = _tmp != 0;
              final int _tmpLocationId;
              _tmpLocationId = _cursor.getInt(2);
              final String _tmpUdid;
              if (_cursor.isNull(3)) {
                _tmpUdid = null;
              } else {
                _tmpUdid = _cursor.getString(3);
              }
              final String _tmpSerialNumber;
              if (_cursor.isNull(4)) {
                _tmpSerialNumber = null;
              } else {
                _tmpSerialNumber = _cursor.getString(4);
              }
              final String _tmpTag;
              if (_cursor.isNull(5)) {
                _tmpTag = null;
              } else {
                _tmpTag = _cursor.getString(5);
              }
              final String _tmpName;
              if (_cursor.isNull(6)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(6);
              }
              final int _tmpTimezone;
              _tmpTimezone = _cursor.getInt(7);
              final int _tmpDeviceNumber;
              _tmpDeviceNumber = _cursor.getInt(8);
              final String _tmpMaker;
              if (_cursor.isNull(9)) {
                _tmpMaker = null;
              } else {
                _tmpMaker = _cursor.getString(9);
              }
              final String _tmpModel;
              if (_cursor.isNull(10)) {
                _tmpModel = null;
              } else {
                _tmpModel = _cursor.getString(10);
              }
              final String _tmpAppVersion;
              if (_cursor.isNull(11)) {
                _tmpAppVersion = null;
              } else {
                _tmpAppVersion = _cursor.getString(11);
              }
              final String _tmpBuildNumber;
              if (_cursor.isNull(12)) {
                _tmpBuildNumber = null;
              } else {
                _tmpBuildNumber = _cursor.getString(12);
              }
              final String _tmpAppId;
              if (_cursor.isNull(13)) {
                _tmpAppId = null;
              } else {
                _tmpAppId = _cursor.getString(13);
              }
              final String _tmpAdvertisingId;
              if (_cursor.isNull(14)) {
                _tmpAdvertisingId = null;
              } else {
                _tmpAdvertisingId = _cursor.getString(14);
              }
              final String _tmpFirmwareVersion;
              if (_cursor.isNull(15)) {
                _tmpFirmwareVersion = null;
              } else {
                _tmpFirmwareVersion = _cursor.getString(15);
              }
              final String _tmpProperty;
              if (_cursor.isNull(16)) {
                _tmpProperty = null;
              } else {
                _tmpProperty = _cursor.getString(16);
              }
              final boolean _tmpAreAdsEnabled;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(17);
              _tmpAreAdsEnabled = _tmp_1 != 0;
              final Long _tmpImmediatePlaylistId;
              if (_cursor.isNull(18)) {
                _tmpImmediatePlaylistId = null;
              } else {
                _tmpImmediatePlaylistId = _cursor.getLong(18);
              }
              final Long _tmpImmediateChannelId;
              if (_cursor.isNull(19)) {
                _tmpImmediateChannelId = null;
              } else {
                _tmpImmediateChannelId = _cursor.getLong(19);
              }
              final Long _tmpIdlePlaylistId;
              if (_cursor.isNull(20)) {
                _tmpIdlePlaylistId = null;
              } else {
                _tmpIdlePlaylistId = _cursor.getLong(20);
              }
              final Long _tmpIdleChannelId;
              if (_cursor.isNull(21)) {
                _tmpIdleChannelId = null;
              } else {
                _tmpIdleChannelId = _cursor.getLong(21);
              }
              final Long _tmpIdleSeconds;
              if (_cursor.isNull(22)) {
                _tmpIdleSeconds = null;
              } else {
                _tmpIdleSeconds = _cursor.getLong(22);
              }
              final Long _tmpPopupSeconds;
              if (_cursor.isNull(23)) {
                _tmpPopupSeconds = null;
              } else {
                _tmpPopupSeconds = _cursor.getLong(23);
              }
              final Long _tmpDeviceOverridePlaylistId;
              if (_cursor.isNull(24)) {
                _tmpDeviceOverridePlaylistId = null;
              } else {
                _tmpDeviceOverridePlaylistId = _cursor.getLong(24);
              }
              final Long _tmpDeviceOverrideChannelId;
              if (_cursor.isNull(25)) {
                _tmpDeviceOverrideChannelId = null;
              } else {
                _tmpDeviceOverrideChannelId = _cursor.getLong(25);
              }
              final Long _tmpFallbackPlaylistId;
              if (_cursor.isNull(26)) {
                _tmpFallbackPlaylistId = null;
              } else {
                _tmpFallbackPlaylistId = _cursor.getLong(26);
              }
              final Long _tmpFallbackChannelId;
              if (_cursor.isNull(27)) {
                _tmpFallbackChannelId = null;
              } else {
                _tmpFallbackChannelId = _cursor.getLong(27);
              }
              _tmpDevice = new Device(_tmpId,_tmpIsActivated,_tmpLocationId,_tmpUdid,_tmpSerialNumber,_tmpTag,_tmpName,_tmpTimezone,_tmpDeviceNumber,_tmpMaker,_tmpModel,_tmpAppVersion,_tmpBuildNumber,_tmpAppId,_tmpAdvertisingId,_tmpFirmwareVersion,_tmpProperty,_tmpAreAdsEnabled,_tmpImmediatePlaylistId,_tmpImmediateChannelId,_tmpIdlePlaylistId,_tmpIdleChannelId,_tmpIdleSeconds,_tmpPopupSeconds,_tmpDeviceOverridePlaylistId,_tmpDeviceOverrideChannelId,_tmpFallbackPlaylistId,_tmpFallbackChannelId);
            }
            final VenueInfo _tmpVenueInfo;
            final long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(0);
            _tmpVenueInfo = _collectionVenueInfo.get(_tmpKey_3,null);
            final Organization _tmpOrganization;
            final long _tmpKey_4;
            _tmpKey_4 = _cursor.getLong(0);
            _tmpOrganization = _collectionOrganization.get(_tmpKey_4,null);
            final Subscription _tmpSubscription;
            final long _tmpKey_5;
            _tmpKey_5 = _cursor.getLong(0);
            _tmpSubscription = _collectionSubscription.get(_tmpKey_5,null);
            _result = new VenueInfoResult(_tmpDevice,_tmpVenueInfo,_tmpOrganization,_tmpSubscription);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The query object is kept, because the next
          // change runs it again.
          _cursor.close();
        }
      }

      // The query is released only when the Callable is garbage-collected, since the Flow may need
      // it at any later table change.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Long> getIdleTime() {
    // DEVICE refers to the same table as Device, because SQLite ignores case in table names.
    final String _sql = "SELECT idleSeconds FROM DEVICE LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow is tied to the Device table and emits again after any insert or delete there, even
    // if idleSeconds itself did not change.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"DEVICE"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Long _result;
          // Null comes out both for an empty table and for a row whose idleSeconds is NULL. This
          // value alone does not tell the two cases apart.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Long> getPopupTime() {
    // Same pattern as getIdleTime, reading popupSeconds from the first Device row.
    final String _sql = "SELECT popupSeconds FROM DEVICE LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"DEVICE"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Long _result;
          // Null again covers both an empty table and a NULL popupSeconds.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getVenueInfo(final int venueId, Continuation<? super VenueInfo> $completion) {
    // Looks up a venue by venueId alone. The row's deviceId is mapped but not used as a filter.
    final String _sql = "SELECT * FROM VenueInfo WHERE venueId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, venueId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<VenueInfo>() {
      @Override
      public VenueInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venueId");
          final int _cursorIndexOfVenueInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "venueInformation");
          final int _cursorIndexOfVenueClass = CursorUtil.getColumnIndexOrThrow(_cursor, "venueClass");
          final int _cursorIndexOfVenueName = CursorUtil.getColumnIndexOrThrow(_cursor, "venueName");
          final int _cursorIndexOfVenueCity = CursorUtil.getColumnIndexOrThrow(_cursor, "venueCity");
          final int _cursorIndexOfVenueState = CursorUtil.getColumnIndexOrThrow(_cursor, "venueState");
          final int _cursorIndexOfVenueZip = CursorUtil.getColumnIndexOrThrow(_cursor, "venueZip");
          final int _cursorIndexOfVenueCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "venueCountry");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfVenuePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "venuePhone");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final VenueInfo _result;
          // Only the first matching row is returned, and no match gives null.
          if (_cursor.moveToFirst()) {
            final int _tmpVenueId;
            _tmpVenueId = _cursor.getInt(_cursorIndexOfVenueId);
            final String _tmpVenueInformation;
            if (_cursor.isNull(_cursorIndexOfVenueInformation)) {
              _tmpVenueInformation = null;
            } else {
              _tmpVenueInformation = _cursor.getString(_cursorIndexOfVenueInformation);
            }
            final String _tmpVenueClass;
            if (_cursor.isNull(_cursorIndexOfVenueClass)) {
              _tmpVenueClass = null;
            } else {
              _tmpVenueClass = _cursor.getString(_cursorIndexOfVenueClass);
            }
            final String _tmpVenueName;
            if (_cursor.isNull(_cursorIndexOfVenueName)) {
              _tmpVenueName = null;
            } else {
              _tmpVenueName = _cursor.getString(_cursorIndexOfVenueName);
            }
            final String _tmpVenueCity;
            if (_cursor.isNull(_cursorIndexOfVenueCity)) {
              _tmpVenueCity = null;
            } else {
              _tmpVenueCity = _cursor.getString(_cursorIndexOfVenueCity);
            }
            final String _tmpVenueState;
            if (_cursor.isNull(_cursorIndexOfVenueState)) {
              _tmpVenueState = null;
            } else {
              _tmpVenueState = _cursor.getString(_cursorIndexOfVenueState);
            }
            final String _tmpVenueZip;
            if (_cursor.isNull(_cursorIndexOfVenueZip)) {
              _tmpVenueZip = null;
            } else {
              _tmpVenueZip = _cursor.getString(_cursorIndexOfVenueZip);
            }
            final String _tmpVenueCountry;
            if (_cursor.isNull(_cursorIndexOfVenueCountry)) {
              _tmpVenueCountry = null;
            } else {
              _tmpVenueCountry = _cursor.getString(_cursorIndexOfVenueCountry);
            }
            final int _tmpDeviceId;
            // deviceId is read as a primitive int and cannot be null.
            _tmpDeviceId = _cursor.getInt(_cursorIndexOfDeviceId);
            final String _tmpVenuePhone;
            if (_cursor.isNull(_cursorIndexOfVenuePhone)) {
              _tmpVenuePhone = null;
            } else {
              _tmpVenuePhone = _cursor.getString(_cursorIndexOfVenuePhone);
            }
            final String _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            }
            final String _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            }
            _result = new VenueInfo(_tmpVenueId,_tmpVenueInformation,_tmpVenueClass,_tmpVenueName,_tmpVenueCity,_tmpVenueState,_tmpVenueZip,_tmpVenueCountry,_tmpDeviceId,_tmpVenuePhone,_tmpLatitude,_tmpLongitude);
          } else {
            _result = null;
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
  public Flow<Long> observeIdleChannelId() {
    // Emits the idleChannelId of the first Device row, and emits again after each change to
    // Device.
    final String _sql = "SELECT idleChannelId FROM Device LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Device"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Long _result;
          // No Device row and a NULL idleChannelId both produce null.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Long> observeDeviceId() {
    // Reads Device.id as a Long even though the Device entity holds it as an int, so callers
    // receive a widened copy of the value.
    final String _sql = "SELECT id FROM Device LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Device"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Long _result;
          // An empty Device table makes the Flow emit null. Any stored row emits its id.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Fills _map in place. On return, each key that has a VenueInfo row holds that row and every
   * other key stays null. The shown callers pass at most one key, because their Device query uses
   * LIMIT 1.
   */
  private void __fetchRelationshipVenueInfoAscomAtmosphereAtmlauncherDataDbEntitiesVenueInfo(
      final LongSparseArray<VenueInfo> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks of 999 to stay within SQLite's bind parameter limit.
    if (_map.size() > 999) {
      // For example, 2,500 keys are split into batches of 999, 999 and 502. Each batch is filled
      // by a recursive call and merged back with putAll, overwriting the null values with the rows
      // found.
      LongSparseArray<VenueInfo> _tmpInnerMap = new LongSparseArray<VenueInfo>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      // _limit is read once. putAll only replaces values for keys already present, so the map's
      // size stays the same while the loop runs.
      int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipVenueInfoAscomAtmosphereAtmlauncherDataDbEntitiesVenueInfo(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<VenueInfo>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last, partly filled batch. It is skipped when the key count is an exact multiple
      // of 999.
      if(_tmpIndex > 0) {
        __fetchRelationshipVenueInfoAscomAtmosphereAtmlauncherDataDbEntitiesVenueInfo(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    // The IN list gets one placeholder per key, so three keys give IN (?,?,?).
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `venueId`,`venueInformation`,`venueClass`,`venueName`,`venueCity`,`venueState`,`venueZip`,`venueCountry`,`deviceId`,`venuePhone`,`latitude`,`longitude` FROM `VenueInfo` WHERE `deviceId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound one per placeholder from index 1, in the map's ascending key order.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // A missing deviceId column ends the lookup early and leaves every value null. The finally
      // block still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "deviceId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The positions are fixed because the SELECT names its columns explicitly in this order.
      final int _cursorIndexOfVenueId = 0;
      final int _cursorIndexOfVenueInformation = 1;
      final int _cursorIndexOfVenueClass = 2;
      final int _cursorIndexOfVenueName = 3;
      final int _cursorIndexOfVenueCity = 4;
      final int _cursorIndexOfVenueState = 5;
      final int _cursorIndexOfVenueZip = 6;
      final int _cursorIndexOfVenueCountry = 7;
      final int _cursorIndexOfDeviceId = 8;
      final int _cursorIndexOfVenuePhone = 9;
      final int _cursorIndexOfLatitude = 10;
      final int _cursorIndexOfLongitude = 11;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose key is not in the map are skipped, which keeps stray rows out of the map.
        if (_map.containsKey(_tmpKey)) {
          final VenueInfo _item_1;
          final int _tmpVenueId;
          _tmpVenueId = _cursor.getInt(_cursorIndexOfVenueId);
          final String _tmpVenueInformation;
          if (_cursor.isNull(_cursorIndexOfVenueInformation)) {
            _tmpVenueInformation = null;
          } else {
            _tmpVenueInformation = _cursor.getString(_cursorIndexOfVenueInformation);
          }
          final String _tmpVenueClass;
          if (_cursor.isNull(_cursorIndexOfVenueClass)) {
            _tmpVenueClass = null;
          } else {
            _tmpVenueClass = _cursor.getString(_cursorIndexOfVenueClass);
          }
          final String _tmpVenueName;
          if (_cursor.isNull(_cursorIndexOfVenueName)) {
            _tmpVenueName = null;
          } else {
            _tmpVenueName = _cursor.getString(_cursorIndexOfVenueName);
          }
          final String _tmpVenueCity;
          if (_cursor.isNull(_cursorIndexOfVenueCity)) {
            _tmpVenueCity = null;
          } else {
            _tmpVenueCity = _cursor.getString(_cursorIndexOfVenueCity);
          }
          final String _tmpVenueState;
          if (_cursor.isNull(_cursorIndexOfVenueState)) {
            _tmpVenueState = null;
          } else {
            _tmpVenueState = _cursor.getString(_cursorIndexOfVenueState);
          }
          final String _tmpVenueZip;
          if (_cursor.isNull(_cursorIndexOfVenueZip)) {
            _tmpVenueZip = null;
          } else {
            _tmpVenueZip = _cursor.getString(_cursorIndexOfVenueZip);
          }
          final String _tmpVenueCountry;
          if (_cursor.isNull(_cursorIndexOfVenueCountry)) {
            _tmpVenueCountry = null;
          } else {
            _tmpVenueCountry = _cursor.getString(_cursorIndexOfVenueCountry);
          }
          final int _tmpDeviceId;
          _tmpDeviceId = _cursor.getInt(_cursorIndexOfDeviceId);
          final String _tmpVenuePhone;
          if (_cursor.isNull(_cursorIndexOfVenuePhone)) {
            _tmpVenuePhone = null;
          } else {
            _tmpVenuePhone = _cursor.getString(_cursorIndexOfVenuePhone);
          }
          final String _tmpLatitude;
          if (_cursor.isNull(_cursorIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
          }
          final String _tmpLongitude;
          if (_cursor.isNull(_cursorIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
          }
          _item_1 = new VenueInfo(_tmpVenueId,_tmpVenueInformation,_tmpVenueClass,_tmpVenueName,_tmpVenueCity,_tmpVenueState,_tmpVenueZip,_tmpVenueCountry,_tmpDeviceId,_tmpVenuePhone,_tmpLatitude,_tmpLongitude);
          // If several VenueInfo rows share one deviceId, each overwrites the previous one, so the
          // last row the cursor returns is the one kept.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same in-place fill as the VenueInfo helper, loading Organization rows keyed by their deviceId.
   */
  private void __fetchRelationshipOrganizationAscomAtmosphereAtmlauncherDataDbEntitiesOrganization(
      final LongSparseArray<Organization> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks of 999 to stay within SQLite's bind parameter limit.
    if (_map.size() > 999) {
      // Splits more than 999 keys into batches exactly as the VenueInfo helper does, then merges
      // each batch back into _map.
      LongSparseArray<Organization> _tmpInnerMap = new LongSparseArray<Organization>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipOrganizationAscomAtmosphereAtmlauncherDataDbEntitiesOrganization(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<Organization>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipOrganizationAscomAtmosphereAtmlauncherDataDbEntitiesOrganization(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    // Selects the six Organization columns for every key in the IN list.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`name`,`customerType`,`isPaidSubscription`,`arePromotionsEnabled`,`deviceId` FROM `Organization` WHERE `deviceId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // Returns early with every value still null if the result has no deviceId column.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "deviceId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfCustomerType = 2;
      final int _cursorIndexOfIsPaidSubscription = 3;
      final int _cursorIndexOfArePromotionsEnabled = 4;
      final int _cursorIndexOfDeviceId = 5;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final Organization _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpCustomerType;
          if (_cursor.isNull(_cursorIndexOfCustomerType)) {
            _tmpCustomerType = null;
          } else {
            _tmpCustomerType = _cursor.getString(_cursorIndexOfCustomerType);
          }
          final boolean _tmpIsPaidSubscription;
          final int _tmp;
          // The stored 1 or 0 is read back as a boolean, with any non-zero value counting as true.
          _tmp = _cursor.getInt(_cursorIndexOfIsPaidSubscription);
          _tmpIsPaidSubscription = _tmp != 0;
          final boolean _tmpArePromotionsEnabled;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfArePromotionsEnabled);
          _tmpArePromotionsEnabled = _tmp_1 != 0;
          final int _tmpDeviceId;
          _tmpDeviceId = _cursor.getInt(_cursorIndexOfDeviceId);
          _item_1 = new Organization(_tmpId,_tmpName,_tmpCustomerType,_tmpIsPaidSubscription,_tmpArePromotionsEnabled,_tmpDeviceId);
          // Where several Organization rows share a deviceId, the last one read replaces the
          // earlier ones.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same in-place fill, loading Subscription rows keyed by their deviceId.
   */
  private void __fetchRelationshipSubscriptionAscomAtmosphereAtmlauncherDataDbEntitiesSubscription(
      final LongSparseArray<Subscription> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks of 999 to stay within SQLite's bind parameter limit.
    if (_map.size() > 999) {
      // Splits more than 999 keys into batches and merges each filled batch back, as the other two
      // helpers do.
      LongSparseArray<Subscription> _tmpInnerMap = new LongSparseArray<Subscription>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipSubscriptionAscomAtmosphereAtmlauncherDataDbEntitiesSubscription(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<Subscription>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipSubscriptionAscomAtmosphereAtmlauncherDataDbEntitiesSubscription(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    // Selects the four Subscription columns for every key in the IN list.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`name`,`planId`,`deviceId` FROM `Subscription` WHERE `deviceId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "deviceId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfPlanId = 2;
      final int _cursorIndexOfDeviceId = 3;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only keys present in the map receive a Subscription.
        if (_map.containsKey(_tmpKey)) {
          final Subscription _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpPlanId;
          if (_cursor.isNull(_cursorIndexOfPlanId)) {
            _tmpPlanId = null;
          } else {
            _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
          }
          final int _tmpDeviceId;
          _tmpDeviceId = _cursor.getInt(_cursorIndexOfDeviceId);
          _item_1 = new Subscription(_tmpId,_tmpName,_tmpPlanId,_tmpDeviceId);
          // Where several Subscription rows share a deviceId, the last one read is kept.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns an empty list, because every column maps straight to an integer, a boolean stored as
   * an integer, or text.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
