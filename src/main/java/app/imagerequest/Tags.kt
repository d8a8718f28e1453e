/*
 * Wraps a map of values keyed by class. Equality, hash and string form all come from that map, and
 * the private constructor leaves EMPTY as the only instance built here.
 */
package app.imagerequest

/**
 * A wrapper for a map of tags keyed by class.
 */
public class Tags private constructor(
    private val tags: Map<Class<*>, Any>
) {

    override fun toString(): String {
        return "Tags(tags=$tags)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two Tags instances are equal when their maps hold the same entries.
        return other is Tags && tags == other.tags
    }

    override fun hashCode(): Int {
        return tags.hashCode()
    }

    public companion object {

        @JvmField
        public val EMPTY: Tags = Tags(mapOf())
    }
}
