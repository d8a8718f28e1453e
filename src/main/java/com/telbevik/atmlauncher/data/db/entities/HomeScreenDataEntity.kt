/*
 * Holds one home screen entry; its banner fields, a URL and a drawable id, both default to null
 * and may be left unset.
 */
package com.telbevik.atmlauncher.data.db.entities

data class HomeScreenDataEntity(
    val id: Long,
    val type: String,
    val name: String,
    val ordinal: Int,
    val bannerURL: String? = null,
    val bannerDrawable: Int? = null,
    val size: Int
)
