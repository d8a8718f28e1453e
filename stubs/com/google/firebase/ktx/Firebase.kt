/*
 * Stand-in for com.google.firebase.ktx.Firebase (firebase-common-ktx, not served here): the receiver of the
 * `Firebase.crashlytics` and `Firebase.storage` stand-ins. No Firebase project or configuration is behind it.
 */
package com.google.firebase.ktx

object Firebase
