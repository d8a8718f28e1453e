/*
 * Home row whose type is always SMALL, with a display name.
 */
package app.home

data class HomeCategorySmall(
    val name: String,
    override val categoryId: Long,
    override val categoryContent: List<ChannelItem>,
) : HomeCategory(Type.SMALL, categoryId, categoryContent)
