package app.key

import app.channel.Channel
import app.util.HashMixer

data class ContentKey(
    val channel: Channel,
    val label: String?,
    val position: Int,
) : KeyBase() {
    override fun equals(other: Any?): Boolean {
        return this === other ||
            other is ContentKey &&
            channel == other.channel &&
            label == other.label &&
            position == other.position
    }

    /**
     * A null label adds 0, and position goes through HashMixer, so keys equal under equals share a
     * hash.
     */
    override fun hashCode(): Int {
        var result = channel.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + HashMixer.hash(position)
        return result
    }
}
