package view.size

import coil.size.Size
import coil.size.SizeResolver

/**
 * A [SizeResolver] that always resolves to [Size.ORIGINAL].
 */
class FixedSizeResolver : SizeResolver {

    val size: Size = Size.ORIGINAL

    override suspend fun size() = size

    /**
     * Equality is by size alone, and size is always ORIGINAL, so all instances are equal.
     */
    override fun equals(other: Any?) = this === other || other is FixedSizeResolver && size == other.size

    override fun hashCode() = size.hashCode()
}
