package view.size

import coil.size.Dimension

/**
 * A [Size] represents a width and height.
 *
 * @param width The width.
 * @param height The height.
 */
data class Size(val width: Dimension, val height: Dimension) {

    /**
     * JvmField makes UNSET a plain static field for Java callers.
     */
    companion object {
        /** A size whose width and height are both undefined. */
        @JvmField val UNSET = Size(Dimension.Undefined, Dimension.Undefined)
    }
}

/**
 * Uses data-class equality, so any Size with two Undefined dimensions counts.
 */
fun Size.isUnset(): Boolean = this == Size.UNSET
