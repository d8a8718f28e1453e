package app.device

import android.content.Context
import android.content.pm.PackageManager

/** True on a TV (leanback) device. */
val Context.isLeanback: Boolean
    get() = packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
