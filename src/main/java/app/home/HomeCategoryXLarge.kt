/*
 * Home row whose type is always XLARGE, with a display name.
 */
package app.home

data class HomeCategoryXLarge(
    val name: String,
    override val categoryId: Long,
    override val categoryContent: List<ChannelItem>,
) : HomeCategory(Type.XLARGE, categoryId, categoryContent)
