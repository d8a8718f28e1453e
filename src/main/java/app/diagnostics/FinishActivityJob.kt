package app.diagnostics

import android.app.Activity

/**
 * Helper function to finish activities
 */
fun finishActivity(activity: Activity) {
  // Only asks the platform to finish; destruction happens later.
  activity.finish()
}
