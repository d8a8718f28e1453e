package view.size

/**
 * A [SizeResolver] that always resolves to [Size.UNSET].
 */
class FixedSizeResolver : SizeResolver {

    val size: Size = Size.UNSET

    override suspend fun resolveSize() = size

    /**
     * Equality is by size alone, and size is always UNSET, so all instances are equal.
     */
    override fun equals(other: Any?) = this === other || other is FixedSizeResolver && size == other.size

    override fun hashCode() = size.hashCode()
}
