package com.telbevik.atmlauncher.data.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * // Schema diff
 * [
 *     CreateFieldColumn(
 *         tableName = Device,
 *         columnAffinity = INTEGER,
 *         fieldPath = deviceOverrideChannelId,
 *         defaultValue = null,
 *         notNull = false
 *     ),
 *     CreateFieldColumn(
 *         tableName = Device,
 *         columnAffinity = INTEGER,
 *         fieldPath = deviceOverridePlaylistId,
 *         defaultValue = null,
 *         notNull = false
 *     ),
 *     CreateFieldColumn(
 *         tableName = Device,
 *         columnAffinity = INTEGER,
 *         fieldPath = fallbackPlaylistId,
 *         defaultValue = null,
 *         notNull = false
 *     ),
 *     CreateFieldColumn(
 *         tableName = Device,
 *         columnAffinity = INTEGER,
 *         fieldPath = fallbackChannelId,
 *         defaultValue = null,
 *         notNull = false
 *     )
 * ]
 */
class LauncherDatabase_AutoMigration_2_3_Impl extends Migration {
  /**
   * Passes 2 and 3 to the base class, matching the schema diff above.
   */
  public LauncherDatabase_AutoMigration_2_3_Impl() {
    super(2, 3);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // All four columns are nullable with default NULL, so existing Device rows read NULL and need
    // no data copy. SQLite appends the columns in this order.
    db.execSQL("ALTER TABLE `Device` ADD COLUMN `deviceOverrideChannelId` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `Device` ADD COLUMN `deviceOverridePlaylistId` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `Device` ADD COLUMN `fallbackPlaylistId` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `Device` ADD COLUMN `fallbackChannelId` INTEGER DEFAULT NULL");
  }
}
