package view.size

/**
 * Uses data-class equality, so any Size with two Undefined dimensions counts.
 */
fun Size.isUnset(): Boolean = this == Size.UNSET
