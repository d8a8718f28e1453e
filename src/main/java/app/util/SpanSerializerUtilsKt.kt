/*
 * Small helpers: one replaces a span on a Spannable without stacking duplicates, and the others
 * check arguments or state and throw with descriptive messages.
 */
package app.util

import android.text.Spannable
import android.text.Spanned
import com.google.common.base.Preconditions

internal fun replaceSpan(s: Spannable, span: Any, startIndexInclusive: Int, endIndexExclusive: Int)
{
  // drop spans of the same type that cover exactly this range with the same flags
  s.getSpans(startIndexInclusive, endIndexExclusive, span::class.java).forEach {
    // getSpans also returns spans that only overlap the range, so only exact matches are removed;
    // wider spans, or spans with other flags, stay.
    if (s.getSpanStart(it) == startIndexInclusive &&
      s.getSpanEnd(it) == endIndexExclusive &&
      s.getSpanFlags(it) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    ) {
      s.removeSpan(it)
    }
  }

  s.setSpan(
    span,
    startIndexInclusive,
    endIndexExclusive,
    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
  )
}
/**
 * The key is checked first, so an entry with both values null reports the null key.
 */
internal inline fun checkEntryNotNull(key: Any?, value: Any?) {
  if (key == null) {
    throw NullPointerException("null key in entry: null=$value")
  } else if (value == null) {
    throw NullPointerException("null value in entry: $key=null")
  }
}
fun Int.requireNonNegative(name: String): Int {
  require(this >= 0) { "$name cannot be negative but was: $this" }
  return this
}
fun checkCanRemove(canRemove: Boolean) {
  Preconditions.checkState(canRemove, "no calls to next() since the last call to remove()")
}
