/*
 * Carries one home screen data entity together with a list of content entities as a single value.
 */
package com.telbevik.atmlauncher.data.db

import com.telbevik.atmlauncher.data.db.entities.ContentEntity
import com.telbevik.atmlauncher.data.db.entities.HomeScreenDataEntity

data class HomeScreenDataResult(
    val homeScreenDataEntity: HomeScreenDataEntity,
    val contentEntities: List<ContentEntity>
)
