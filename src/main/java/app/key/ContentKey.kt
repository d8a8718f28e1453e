package app.key

import com.telbevik.atmlauncher.data.model.Channel

data class ContentKey(
    val channel: Channel,
    val label: String?,
    val position: Int,
) {
    override fun equals(other: Any?): Boolean {
        return this === other ||
            other is ContentKey &&
            channel == other.channel &&
            label == other.label &&
            position == other.position
    }

    /**
     * A null label adds 0, and position adds its own hash, so keys equal under equals share a
     * hash.
     */
    override fun hashCode(): Int {
        var result = channel.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + position.hashCode()
        return result
    }
}
