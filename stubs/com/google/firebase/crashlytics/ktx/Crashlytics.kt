/*
 * Stand-in for the Crashlytics Kotlin extensions (firebase-crashlytics-ktx, not served here): `Firebase.crashlytics`
 * and `setCustomKeys { key(...) }` over the FirebaseCrashlytics stand-in.
 */
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()

fun FirebaseCrashlytics.setCustomKeys(init: KeyValueBuilder.() -> Unit) = KeyValueBuilder(this).init()

/**
 * Unlike the real builder, no Int, Long, Float or Double overloads.
 */
class KeyValueBuilder(private val crashlytics: FirebaseCrashlytics) {
    fun key(key: String, value: Boolean) = crashlytics.setCustomKey(key, value)

    fun key(key: String, value: String) = crashlytics.setCustomKey(key, value)
}
