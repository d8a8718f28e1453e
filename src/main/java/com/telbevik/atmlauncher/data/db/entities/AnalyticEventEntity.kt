/*
 * Room table of string event bodies; an id of 0 lets Room autogenerate it.
 */
package com.telbevik.atmlauncher.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tblAnalyticEvents")
data class AnalyticEventEntity (
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val body: String,
)
