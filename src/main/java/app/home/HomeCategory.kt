/*
 * Base for home rows; its fixed Type picks the rail layout.
 */
package app.home

sealed class HomeCategory(
    val type: Type,
    open val categoryId: Long,
    open val categoryContent: List<ChannelItem>,
) {
    enum class Type {
        SMALL,
        MEDIUM,
        LARGE,
        XLARGE,
    }
}
