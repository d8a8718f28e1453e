/*
 * Home row whose type is always MEDIUM, with a display name.
 */
package app.home

data class HomeCategoryMedium(
    val name: String,
    override val categoryId: Long,
    override val categoryContent: List<ChannelItem>,
) : HomeCategory(Type.MEDIUM, categoryId, categoryContent)
