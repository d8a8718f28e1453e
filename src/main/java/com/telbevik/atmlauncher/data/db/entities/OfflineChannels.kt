package com.telbevik.atmlauncher.data.db.entities

/**
 * Groups fixed Long ids as compile-time constants, read through the companion object without
 * creating an instance.
 */
class OfflineChannels{
   companion object {
       const val FAKE_HLS_CHANNEL_ID = 23623L
       const val FAKE_HOME_SCREEN_ID = 235235L

       const val FAKE_MP4_CHANNEL_ID = 935908L
   }
}
