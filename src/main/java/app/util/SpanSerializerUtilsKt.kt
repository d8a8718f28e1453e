package app.util

import android.text.Spannable
import android.text.Spanned
import androidx.lifecycle.p0_2
import builtins.BuiltinSerializers
import common.Delay
import common.SerializerLookup
import compiled.CompiledSerializers
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType
import modules.SerialModule
import platform.ApplicationModule
import platform.Symbol
import serialization.Serializer

@JvmField
internal val closedSentinel: Symbol = Symbol("CLOSED")
@JvmField
internal val removedTaskSentinel: Symbol = Symbol("REMOVED_TASK")
@JvmField
internal val closedEmptySentinel: Symbol = Symbol("CLOSED_EMPTY")
/**
 * Removes same-type spans that cover exactly this range with the same flags before adding the new
 * one, so repeated calls replace the span instead of stacking copies.
 */
internal fun replaceSpan(s: Spannable, span: Any, startIndexInclusive: Int, endIndexExclusive: Int)
{
  // drop spans of the same type that cover exactly this range with the same flags
  s.getSpans(startIndexInclusive, endIndexExclusive, span::class.java).forEach {
    if (s.getSpanStart(it) == startIndexInclusive &&
      s.getSpanEnd(it) == endIndexExclusive &&
      s.getSpanFlags(it) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    ) {
      s.removeSpan(it)
    }
  }

  // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
  s.setSpan(
    span,
    startIndexInclusive,
    endIndexExclusive,
    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
  )
}
/**
 * The key is checked first, so when both are null the key message is thrown.
 */
internal inline fun checkEntryNotNull(key: Any?, value: Any?) {
  if (key == null) {
    throw NullPointerException("null key in entry: null=$value")
  } else if (value == null) {
    throw NullPointerException("null value in entry: $key=null")
  }
}
internal fun SerialModule.serializerForKType(type: KType): Serializer =
  SerializerLookup.serializerByKType(this, type, true)
    ?: ApplicationModule.serializerNotRegistered(ApplicationModule.kclass(type))
internal fun SerialModule.serializerOrNullForType(type: Type): Serializer? =
  p0_2.o(this, type, false)
/**
 * A compiled serializer takes precedence over the built-in table entry.
 */
internal fun builtinSerializerOrNull(type: KClass<*>): Serializer? =
  CompiledSerializers.compiledSerializer(type) ?: BuiltinSerializers.serializers[type]
internal fun SerialModule.serializerForType(type: Type): Serializer =
  p0_2.o(this, type, true) ?: ApplicationModule.serializerNotRegistered(p0_2.j(type))
/**
 * Returns the receiver unchanged, so it can be chained inline.
 */
fun Int.requireNonNegative(name: String): Int {
  require(this >= 0) { "$name cannot be negative but was: $this" }
  return this
}
fun checkCanRemove(canRemove: Boolean) {
  Delay.checkState(canRemove, "no calls to next() since the last call to remove()")
}
