package com.telbevik.atmlauncher.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

// Table that associates each customized type of content with the home screen that has it
@Entity(tableName = "tblContent")
data class ContentEntity(
    @PrimaryKey(autoGenerate = false) val id: Long,
    val type: Int,
    val ordinal: Int,
    val homeScreenDataEntity: Long
)
