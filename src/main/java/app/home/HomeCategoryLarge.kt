/*
 * Home row whose type is always LARGE, with a display name.
 */
package app.home

data class HomeCategoryLarge(
    val name: String,
    override val categoryId: Long,
    override val categoryContent: List<ChannelItem>,
) : HomeCategory(Type.LARGE, categoryId, categoryContent)
