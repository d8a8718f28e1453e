/*
 * Watches the player and ad activities from a background thread and acts when playback stays in a
 * bad state too long. Lifecycle callbacks, register and setPlayer fill tagToActivityInfo with
 * weakly held UI owners, their resumed flag and their ExoPlayer. Each tick, MonitorThread reads
 * that map, asks each player for its state on the player's own looper, and folds everything into
 * one set of PlayerState values. That set is matched against the ordered rules list: a matching
 * rule is timed from its first match, and one that stays matched past its Timeout fires its
 * MonitorAction. Each action logs an error, and all but RESTART_LAUNCHER call reportException,
 * which records to Crashlytics and uploads zipped problem logs to Firebase Storage on the IO
 * scope.
 */
package app.diagnostics

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.peldevan.PeldeVan
import app.hardware.HardwareManager
import com.telbevik.atmlauncher.ui.MainActivity
import com.telbevik.atmlauncher.ui.player.AdPlayerActivity
import com.telbevik.atmlauncher.ui.player.PlayerActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.FutureTask
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.concurrent.withLock
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * This monitors the playback of the content and ads and takes action if they get stuck.
 */
class PlaybackMonitor {

    /**
     * Of these flags, only DISABLE_MONITOR_ACTIONS is read in this class, by the monitor loop
     * through isTestFlagSet.
     */
    internal enum class TestFlag {       // These flags cause behavior that is used to test the system.
        DISABLE_MONITOR_ACTIONS,
        NO_CRASHLYTICS_UPLOADS,
        CONTENT_PAUSE,
        FAST_ADS,
        AD_PAUSE,
        AD_IMAGE_STUCK,
        FAST_AUTOPLAY,
        BAD_AUTOPLAY_CONTENT,
        TEST_LOG_UPLOAD,
        TEST_CRASH_LOG_UPLOAD,
    }

    private val testFlags = mutableSetOf<TestFlag>()

    internal fun isTestFlagSet(flag: TestFlag) = testFlags.contains(flag)

    /**
     * Assigned in init as half the smallest Timeout, and used as the poll interval while no rule
     * is being tracked.
     */
    internal val normalTickMs : Long

    /**
     * Every value is in milliseconds. For example, MAX_CONTENT_LOADING_MS is 30,000 and
     * MAX_AD_LOADING_MS is 301,000. The smallest entry here sets both poll intervals in init.
     */
    internal enum class Timeout(val ms : Long) {
        MAX_DELAY_FOR_AUTOPLAY_MS(330 * 1000),         // about 5.5 minutes
        FAST_IDLE_AUTOPLAY_MS(300 * 40),
        FAST_POPUP_AUTOPLAY_MS(300 * 20),
        /**
         * Entries can read the ms of entries declared above them, so this is max(12000, 6000) =
         * 12000.
         */
        FAST_AUTOPLAY_MS(max(FAST_IDLE_AUTOPLAY_MS.ms, FAST_POPUP_AUTOPLAY_MS.ms)),
        MAX_INACTIVE_DURATION_MS(1000),
        MAX_CONTENT_LOADING_MS(500 * 60),
        MAX_AD_LOADING_MS(500 * 602),
        MAX_AD_IMAGE_DURATION_MS(60 * 1000),
        DELAY_BEFORE_RESTART_MS(50),
        DELAY_BEFORE_TEST_LOG_UPLOAD(1 * 10 * 1000),
        DELAY_BEFORE_TEST_CRASH_LOG_UPLOAD(1 * 10 * 1000),
        DELAY_AFTER_CRASHLYTICS_LOG_MS(50),
    }
    /**
     * These are facts the monitor derives on each tick. The set of them describes every tracked
     * activity at once, so content and ad states can appear together.
     */
    private enum class PlayerState {
        MAIN_ACTIVE,
        KEY_DOWN_SEEN,
        CONTENT_ACTIVITY,
        CONTENT_IDLE,
        CONTENT_LOADING,
        CONTENT_READY,
        CONTENT_PAUSED,
        CONTENT_PLAYING,
        CONTENT_ENDED,
        AD_ACTIVITY,
        AD_IDLE,
        AD_LOADING,
        AD_READY,
        AD_PAUSED,
        AD_PLAYING,
        AD_ENDED,
        AD_IMAGE,
        MULTIPLE_ACTIVITIES,
    }

    private enum class MonitorAction {
        START_AUTOPLAY,
        FINISH_ALL_PLAYERS,
        START_PLAYING_CACHED_CONTENT,
        FINISH_AD_PLAYER,
        RESTART_LAUNCHER,
        RESTART_DEVICE,
    }

    /**
     * A rule matches when stateChecks intersected with the current states equals stateMatches
     * exactly. States outside stateChecks are ignored. The message is also the rule's identity
     * when tracking carries over between ticks, so two rules must not share a message.
     */
    private class StateRule(
        val message: String,
        val stateChecks: Set<PlayerState>,
        val stateMatches: Set<PlayerState>,
        val durationBeforeAction: Timeout,
        val action: MonitorAction,
    )

    /**
     * startTime is the SystemClock.elapsedRealtime value, in ms, of the tick when the rule first
     * matched. Instances are compared by reference in the monitor loop.
     */
    private class TrackedRule(
        val stateRule: StateRule,
        val startTime: Long,
    )

    /**
     * Endless polling loop that builds the current state set, carries rule timers over from the
     * previous tick, fires the actions of rules that have stayed matched past their timeout, then
     * sleeps for a short or normal tick.
     */
    inner class MonitorThread(private val monitoring: PlaybackMonitor) : Thread() {

        /**
         * Kept in the same order as monitoring.rules, because the merge that builds newRules walks
         * both lists in step.
         */
        private var trackedRules = listOf<TrackedRule>()

         override fun run() {
            while (true) {
                val keys: MutableList<String> = mutableListOf()
                val states = mutableSetOf<PlayerState>()

                // The flag is consumed here, so KEY_DOWN_SEEN is present for only one tick per key
                // press. That one tick is enough to break the "Start autoplay" match and restart
                // its timer.
                if (monitoring.keyDownSeen) {
                    states.add(PlayerState.KEY_DOWN_SEEN)
                    monitoring.keyDownSeen = false
                }
                for (entry in monitoring.tagToActivityInfo) {   // looks for problem activities
                    val key = entry.key
                    val activityInfo = entry.value
                    val activity = activityInfo.activity
                    // Null when the weak reference was cleared or a Fragment owner is not attached
                    // to an activity. Such entries are collected and dropped after the loop.
                    if (activity == null) {     // the activity died
                        keys.add(key)
                    } else {
                        when (activity) {
                            is MainActivity -> {
                                if (activityInfo.resumed) {
                                    states.add(PlayerState.MAIN_ACTIVE)
                                }
                            }
                            is PlayerActivity -> {
                                val state = PlayerState.CONTENT_ACTIVITY
                                // CONTENT_ACTIVITY is already in the set only if an earlier
                                // PlayerActivity entry was seen on this same tick. A second player
                                // therefore raises MULTIPLE_ACTIVITIES.
                                if (states.contains(state)) {
                                    states.add(PlayerState.MULTIPLE_ACTIVITIES)
                                }
                                // computeStates adds CONTENT_ACTIVITY itself, so the check above
                                // sees it only from the second PlayerActivity onward. This call
                                // blocks until the player's looper has run the read.
                                states.addAll(monitoring.computeStates(
                                    activityInfo.player,
                                    state,
                                    PlayerState.CONTENT_IDLE,
                                    PlayerState.CONTENT_LOADING,
                                    PlayerState.CONTENT_READY,
                                    PlayerState.CONTENT_PAUSED,
                                    PlayerState.CONTENT_PLAYING,
                                    PlayerState.CONTENT_ENDED,
                                    false,
                                    null,
                                ))
                            }
                            is AdPlayerActivity -> {
                                val state = PlayerState.AD_ACTIVITY
                                if (states.contains(state)) {
                                    states.add(PlayerState.MULTIPLE_ACTIVITIES)
                                }
                                states.addAll(monitoring.computeStates(
                                    activityInfo.player,
                                    state,
                                    PlayerState.AD_IDLE,
                                    PlayerState.AD_LOADING,
                                    PlayerState.AD_READY,
                                    PlayerState.AD_PAUSED,
                                    PlayerState.AD_PLAYING,
                                    PlayerState.AD_ENDED,
                                    activityInfo.showingImage,
                                    PlayerState.AD_IMAGE,
                                ))
                            }
                        }
                    }
                }
                // Removal waits until iteration has finished. The map is a ConcurrentHashMap, so
                // register and unregister on the UI thread can still run during the scan.
                monitoring.tagToActivityInfo.keys.removeAll(keys.toSet())

                val primaryStates = states.toSet()
                val now = SystemClock.elapsedRealtime()
                val currentRules = trackedRules// for comparison with newRules

                // Compute newRules by finding the rules that match the current state

                val oldIterator = currentRules.iterator()
                var oldTrackedRule: TrackedRule? = null
                // Each rule is checked in list order, while a cursor walks the previous tracked
                // rules in the same order. A rule that matches again keeps its old TrackedRule and
                // startTime. A newly matching rule gets startTime = now.
                val newRules = buildList {
                    for (rule in monitoring.rules) {
                        if (oldTrackedRule == null && oldIterator.hasNext()) {
                            oldTrackedRule = oldIterator.next()
                        }
                        val subStates = rule.stateChecks.intersect(primaryStates)
                        // For example, with states {CONTENT_ACTIVITY, CONTENT_IDLE}, the first
                        // rule's intersection is {CONTENT_ACTIVITY}, which equals stateMatches, so
                        // it matches. Adding CONTENT_PLAYING or AD_ACTIVITY enlarges the
                        // intersection, and the rule no longer matches.
                        if (rule.stateMatches.containsAll(subStates) && subStates.containsAll(rule.stateMatches)) {
                            if (oldTrackedRule?.stateRule?.message == rule.message) {    // keep the start time in this case
                                add(oldTrackedRule!!)
                                oldTrackedRule = null
                            } else {
                                add(TrackedRule(rule, now))
                            }
                        }
                        // The cursor rule belongs to this rule, but it was not re-added above, so
                        // it is discarded. The next rule then pulls the following old entry.
                        if (oldTrackedRule?.stateRule?.message == rule.message) {    // the tracked rule no longer matches
                            oldTrackedRule = null
                        }
                    }
                }

                // Log changes in state and remove tracked rules that have expired

                val addedRules = newRules.filter { it !in currentRules }
                // Membership is by reference. Rules carried over keep their object, so only
                // freshly created TrackedRules are logged as started.
                for (rule in addedRules) {
                    monitoring.logRuleStart("Tracking-start", rule, primaryStates)
                }

                // This covers tracked rules whose state no longer matches. Rules that expired on
                // the last tick were already dropped from trackedRules, so they are not logged
                // here.
                val removedRules = currentRules.filter { it !in newRules }
                for (rule in removedRules) {
                    monitoring.logRuleStart("Tracking-stop", rule, primaryStates)
                }

                val stillTracking = mutableListOf<TrackedRule>()

                // An expired rule is not added to stillTracking. If its condition still holds on
                // the next tick, it is tracked again with a new startTime, so the action repeats
                // about once per timeout.
                for (rule in newRules) {    // complete the actions for expired rules and log the tracking status
                    val stateRule = rule.stateRule
                    val action = stateRule.action
                    val timeout = stateRule.durationBeforeAction.ms
                    if (now - rule.startTime >= timeout) {
                        // Skipping also leaves the rule out of stillTracking, so with this flag an
                        // expired rule is restarted each timeout without any action.
                        if (monitoring.isTestFlagSet(TestFlag.DISABLE_MONITOR_ACTIONS)) {
                            continue
                        }
                        when (action) {
                            MonitorAction.START_AUTOPLAY -> {
                                PeldeVan.error("Monitoring", "START_AUTOPLAY: ${rule.stateRule.message}")
                                monitoring.reportException(Exception("START_AUTOPLAY"),"START_AUTOPLAY")
                            }
                            MonitorAction.FINISH_ALL_PLAYERS -> {
                                PeldeVan.error("Monitoring", "FINISH_ALL_PLAYERS: ${rule.stateRule.message}")
                                // The monitor thread is not the main thread, so each finish is
                                // launched on the Main-dispatched scope and runs later. This loop
                                // returns before any activity has finished.
                                monitoring.tagToActivityInfo.entries.forEach { entry ->
                                    val activity = entry.value.activity
                                    if (activity is AdPlayerActivity || activity is PlayerActivity) {
                                        monitoring.scope.launch {
                                            activity?.finish()
                                        }
                                    }
                                }
                                monitoring.reportException(Exception("FINISH_ALL_PLAYERS"),"FINISH_ALL_PLAYERS")
                            }
                            MonitorAction.START_PLAYING_CACHED_CONTENT -> {
                                PeldeVan.error("Monitoring", "START_PLAYING_CACHED_CONTENT: ${rule.stateRule.message}")
                                monitoring.tagToActivityInfo.entries.forEach { entry ->
                                    val activity = entry.value.activity
                                    if (activity is PlayerActivity) {
                                        monitoring.scope.launch {
                                            skipPlayerToNext(activity)
                                        }
                                    }
                                }
                                monitoring.reportException(Exception("START_PLAYING_CACHED_CONTENT"), "START_PLAYING_CACHED_CONTENT")
                            }
                            MonitorAction.FINISH_AD_PLAYER -> {
                                PeldeVan.error("Monitoring", "FINISH_AD_PLAYER: ${rule.stateRule.message}")
                                monitoring.tagToActivityInfo.entries.forEach { entry ->
                                    val activity = entry.value.activity
                                    if (activity is AdPlayerActivity) {
                                        monitoring.scope.launch {
                                            finishAdPlayer(activity)
                                        }
                                    }
                                }
                                monitoring.reportException(Exception("FINISH_AD_PLAYER"), "FINISH_AD_PLAYER")
                            }
                            MonitorAction.RESTART_LAUNCHER -> {
                                PeldeVan.error("Monitoring", "RESTART_LAUNCHER: ${rule.stateRule.message}")
                                // The exception leaves run() on the monitor thread and ends this
                                // loop.
                                throw Exception("RESTART_LAUNCHER: ${rule.stateRule.message}")
                            }
                            MonitorAction.RESTART_DEVICE -> {
                                PeldeVan.error("Monitoring", "RESTART_DEVICE: ${rule.stateRule.message}")
                                monitoring.reportException(Exception("RESTART_DEVICE"), "RESTART_DEVICE")
                                // The device restart waits DELAY_BEFORE_RESTART_MS (50 ms) after
                                // reportException has started its upload. With no hardwareManager,
                                // only the report happens.
                                sleep(Timeout.DELAY_BEFORE_RESTART_MS.ms)
                                monitoring.hardwareManager?.restartDevice()
                            }
                        }
                    } else {
                        stillTracking.add(rule)
                    }
                }
                trackedRules = stillTracking.toList()

                // With the current Timeout values, this polls every 5 ms while any rule is tracked
                // and every 25 ms otherwise.
                sleep(if (trackedRules.isEmpty()) normalTickMs else trackingTickMs)
            }
        }
    }

    /**
     * Writes one track line per rule change. For example, startTime 12345 gives "Tracking-start
     * started:[12.345] Content is not loading or playing CONTENT_ACTIVITY,CONTENT_IDLE". The
     * states are joined with commas in set order.
     */
    private fun logRuleStart(prefix: String, rule: TrackedRule, states: Set<PlayerState>) {
        PeldeVan.track("Monitoring", "$prefix started:${String.format("[%5.3f]", rule.startTime * 0.001)} " +
                "${rule.stateRule.message} ${ buildString {
                    for (state in states) {
                        if (isNotEmpty()) {
                            append(",")
                        }
                        append(state.name)
                    }
                }
                }"
        )
    }

    /**
     * Supplies the serial number for the cloud path and performs RESTART_DEVICE. While null, the
     * serial part of the path reads "null" and no restart happens.
     */
    var hardwareManager: HardwareManager? = null

    /**
     * Main-dispatched scope used by the monitor loop to finish or redirect activities on the UI
     * thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    internal val defaultScope = CoroutineScope(Dispatchers.Default)
    /**
     * IO-dispatched scope where uploadProblemLogs runs, so reportException does not wait for the
     * upload.
     */
    internal val uploadScope = CoroutineScope(Dispatchers.IO)

    var handlingUncaughtException = AtomicBoolean(false)
    /**
     * Runs under lock, so concurrent reports dump threads and request problem files one at a time.
     * It returns the hash, the cloud path prefix (ending in the serial number and "_") and the
     * local log file.
     */
    internal fun prepareLogFiles(e: Throwable, prefix: String): Triple<String, String, File> {
        lock.withLock {
            PeldeVan.dumpAllThreads(prefix, e)
            // The stack trace text plus message is hashed and printed as uppercase hex. Equal
            // traces and messages therefore land under the same hash_ folder and Crashlytics tag.
            val exceptionHash = String.format("%08X", (PeldeVan.stackTraceToString(e.stackTrace) + e.message).hashCode().toLong())
            val cloudPathPrefix =
                "android_logs/release/hash_$exceptionHash/1.0.809-release_"
            val cloudPath = "${cloudPathPrefix}${hardwareManager?.getSerialNumber()}_"
            val logFile = PeldeVan.requestProblemFile("*cloudPathPrefix*$cloudPath*")
            return Triple(exceptionHash, cloudPath, logFile)
        }
    }

    /**
     * Wraps the throwable in an Exception whose message holds its text and at most 20 stack
     * frames, with the original as cause. It then holds the failing thread for
     * DELAY_BEFORE_RESTART_MS (50 ms).
     */
    var uncaughtHandler = Thread.UncaughtExceptionHandler { _, e ->
        reportException(Exception(e.toStringFull(20), e), "uncaught exception")
        Thread.sleep(Timeout.DELAY_BEFORE_RESTART_MS.ms)
    }

    // -------------------------------------------------------------------------------
    // Reports the exception to crashlytics with a hash-tagged log statement and uploads the problem logs
    fun reportException(exception: Exception, logMessage: String) {
        // Steps run in order on the caller's thread: error log, file preparation under lock, a
        // Crashlytics log line tagged with the hash, a 50 ms pause, then recordException. Only the
        // upload is launched asynchronously.
        PeldeVan.error("Monitoring", "crashlyticsLog $logMessage", exception)
        val (hash, cloudPathPrefix, logFile) = prepareLogFiles(exception, logMessage)
        Firebase.crashlytics.log("hash_$hash message:$logMessage")
        Thread.sleep(Timeout.DELAY_AFTER_CRASHLYTICS_LOG_MS.ms)
        Firebase.crashlytics.recordException(exception)
        // The upload runs on the IO scope. A failure there is logged inside uploadProblemLogs and
        // is not seen by the caller.
        uploadScope.launch {
            uploadProblemLogs(logFile, cloudPathFor(cloudPathPrefix, logFile))
        }
    }

    /**
     * For example, prefix "…_SERIAL_" and log file "x.log" give "…_SERIAL_x.log.zip", matching the
     * name zipLogs gives the local zip.
     */
    internal fun cloudPathFor(cloudPathPrefix: String, logFile: File) = "$cloudPathPrefix${logFile.name}.zip"

    /**
     * Exceptions from delete are caught and optionally logged. A false return from File.delete is
     * not examined.
     */
    private fun deleteFile(file: File, logErrors: Boolean) {
        try {
            file.delete()
        } catch (ex: Exception) {
            if (logErrors) {
                PeldeVan.error("Monitoring", "Error deleting file ${file.absolutePath}", ex)
            }
        }
    }

    /**
     * Removes the log file and its "_prior" sibling, the same two files that zipLogs packs.
     */
    internal fun deleteLogFiles(logFile: File) {
        deleteFile(logFile, true)
        deleteFile(File(logFile.parent, "${logFile.name}_prior"), true)
    }
    /**
     * Returns early when there is no log file, for example when an earlier upload already deleted
     * it.
     */
    internal suspend fun uploadProblemLogs(logFile: File, cloudPath: String) {
        if (!logFile.exists()) {
            return
        }
        try {
            val zipFile = zipLogs(logFile)
            val task = Firebase.storage.reference
                .child(cloudPath)
                .putFile(Uri.fromFile(zipFile))
            // await suspends until Firebase Storage finishes the upload, and it throws if the
            // upload fails. In that case the catch below runs, and the zip and log files stay on
            // disk.
            task.await()

            // The local zip is deleted, then the logs, and only after a successful upload.
            deleteFile(zipFile, false)
            deleteLogFiles(logFile)
        } catch (ex: Exception) {
            PeldeVan.error("Monitoring", "Error uploading problem logs", ex)
        }
    }

    /**
     * Serialises prepareLogFiles between the monitor thread, uncaught-exception threads and any
     * other reporters.
     */
    private val lock = ReentrantLock()

    /**
     * Starts at 1, so the first register call gets id 1. It is atomic, so ids stay unique across
     * threads.
     */
    private val tagCounter = AtomicInteger(1)

    /**
     * Forwards activity and support-fragment lifecycle events to the monitor. Only pause, resume,
     * stop and destroy are tracked; created and started events do not change ActivityInfo.
     */
    class MonitorLifecycleCallbacks(private val monitoring: PlaybackMonitor) : FragmentManager.FragmentLifecycleCallbacks(), Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Only FragmentActivity activities get this object added for their fragments. Fragment
            // owners in other activities get no pause or resume updates.
            if (activity is FragmentActivity) {
                // With recursive false, only fragments attached directly to this activity's
                // support manager are reported, not their child fragments.
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(this, false)
            }
        }
        override fun onFragmentDestroyed(fm: FragmentManager, fragment: Fragment) {   // support fragment lifecycle
            monitoring.onDestroyed(fragment)
        }
        override fun onFragmentPaused(fm: FragmentManager, fragment: Fragment) {
            monitoring.onPaused(fragment)
        }
        override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
            monitoring.onResumed(fragment)
        }
        // Both stopped and paused clear the resumed flag.
        override fun onFragmentStopped(fm: FragmentManager, fragment: Fragment) {
            monitoring.onStopped(fragment)
        }
        override fun onActivityDestroyed(activity: Activity) {
            monitoring.onDestroyed(activity)
        }
        override fun onActivityPaused(activity: Activity) {         // Called when the activity is "in the background"
            monitoring.onPaused(activity)
        }
        override fun onActivityResumed(activity: Activity) {
            monitoring.onResumed(activity)
        }
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            // do nothing
        }
        override fun onActivityStarted(activity: Activity) {
           // do nothing
        }
        override fun onActivityStopped(activity: Activity) {
            monitoring.onStopped(activity)
        }

    }
    /**
     * Assigned in init as normalTickMs / 5, and used as the poll interval while at least one rule
     * is being tracked.
     */
    internal val trackingTickMs : Long

    /**
     * One entry per registered UI owner, keyed in tagToActivityInfo by its tag. The monitor thread
     * reads it without locking, which is why the mutable fields are volatile.
     */
    internal class ActivityInfo(
        val id: Int,
        uiOwner: Any,
        val tag: String
    ) {
        /**
         * Held weakly so that registration alone does not keep an Activity or Fragment in memory.
         * Once the owner is collected, the monitor drops the entry.
         */
        val uiOwner = WeakReference(uiOwner)  // an Activity or a Fragment
        /**
         * Only checked for MainActivity, where it gates MAIN_ACTIVE. This and the two below are set
         * on the UI thread and read on the monitor thread.
         */
        @Volatile var resumed = false
        /**
         * Set through setPlayer. While null, computeStates adds only the activity state, which
         * leaves the "not loading or playing" rules free to match.
         */
        @Volatile var player: ExoPlayer? = null
        /**
         * Only read for AdPlayerActivity entries, where it adds AD_IMAGE.
         */
        @Volatile var showingImage = false

        /**
         * A Fragment owner resolves to its host activity, so fragment entries are classified by
         * the activity type that holds them.
         */
        val activity: Activity?
            get() = when (val owner = uiOwner.get()) {
                is Activity -> owner
                is Fragment -> owner.activity
                else -> null
            }
    }

    /**
     * Linear scan comparing each entry's owner with equals. Owners that were never registered
     * yield null, and the lifecycle handlers then do nothing.
     */
    private fun findByActivity(activity: Any): ActivityInfo? {
        for (value in tagToActivityInfo.values) {
            if (value.uiOwner.get() == activity) {
                return value
            }
        }
        return null
    }

    /**
     * normalTickMs and trackingTickMs are declared without initialisers, so they must be assigned
     * here before use.
     */
    init {
        // Half the smallest timeout. The smallest is 50 ms, so this is 25 ms and trackingTickMs is
        // 5 ms. Adding a smaller Timeout entry shortens both poll intervals.
        normalTickMs = Timeout.values().minByOrNull { it.ms }?.let { it.ms / 2 } ?: 50L
        trackingTickMs = normalTickMs / 5
    }

    /**
     * The order of this list fixes the order of trackedRules, and a rule's message is its identity
     * across ticks. Reordering or renaming rules at runtime would make the merge restart timers.
     */
    private val rules = listOf(
        StateRule(
            "Content is not loading or playing",
            setOf(  // this rule gets checked against these states
                PlayerState.CONTENT_ACTIVITY,
                PlayerState.CONTENT_LOADING,
                PlayerState.CONTENT_PLAYING,
                PlayerState.AD_ACTIVITY,
            ),
            setOf(  // this group stays active as long as these states are matched
                // The state can be a superset
                PlayerState.CONTENT_ACTIVITY,
            ),
            Timeout.MAX_INACTIVE_DURATION_MS,
            MonitorAction.FINISH_ALL_PLAYERS,
        ),
        StateRule(
            "Content is taking too long to load",
            setOf(
                PlayerState.CONTENT_ACTIVITY,
                PlayerState.CONTENT_LOADING,
                PlayerState.AD_ACTIVITY,
            ),
            setOf(
                PlayerState.CONTENT_ACTIVITY,
                PlayerState.CONTENT_LOADING,
            ),
            Timeout.MAX_CONTENT_LOADING_MS,
            MonitorAction.START_PLAYING_CACHED_CONTENT,
        ),
        StateRule(
            "Ad is not loading, playing, or showing an image",
            setOf(
                PlayerState.AD_ACTIVITY,
                PlayerState.AD_LOADING,
                PlayerState.AD_PLAYING,
                PlayerState.AD_IMAGE,
            ),
            setOf(
                PlayerState.AD_ACTIVITY,
            ),
            Timeout.MAX_INACTIVE_DURATION_MS,
            MonitorAction.FINISH_AD_PLAYER,
        ),
        StateRule(
            "Ad is showing an image too long",
            setOf(
                PlayerState.AD_ACTIVITY,
                PlayerState.AD_IMAGE,
            ),
            setOf(
                PlayerState.AD_ACTIVITY,
                PlayerState.AD_IMAGE,
            ),
            Timeout.MAX_AD_IMAGE_DURATION_MS,
            MonitorAction.FINISH_AD_PLAYER,
        ),
        StateRule(
            "Ad is taking too long to load",
            setOf(
                PlayerState.AD_ACTIVITY,
                PlayerState.AD_LOADING,
                PlayerState.AD_IMAGE,
            ),
            setOf(
                PlayerState.AD_ACTIVITY,
                PlayerState.AD_LOADING,
            ),
            Timeout.MAX_AD_LOADING_MS,
            MonitorAction.FINISH_AD_PLAYER,
        ),
        StateRule(
            "Multiple activities",
            setOf(
                PlayerState.MULTIPLE_ACTIVITIES,
            ),
            setOf(
                PlayerState.MULTIPLE_ACTIVITIES,
            ),
            Timeout.MAX_INACTIVE_DURATION_MS,
            MonitorAction.FINISH_ALL_PLAYERS,
        ),
        StateRule(
            "Start autoplay",
            setOf(
                PlayerState.MAIN_ACTIVE,
                PlayerState.KEY_DOWN_SEEN,
            ),
            setOf(
                // in this case the ad and content states are irrelevant
                PlayerState.MAIN_ACTIVE,
            ),
            Timeout.MAX_DELAY_FOR_AUTOPLAY_MS,
            MonitorAction.START_AUTOPLAY,
        ),
    )

    val initialized = AtomicBoolean(false)

    var monitorThread: MonitorThread? = null
    // Set on the UI thread and read on the monitor thread.
    @Volatile var keyDownSeen = false

    /**
     * Keyed by the tag that register returns. It is written from lifecycle callbacks and read and
     * pruned by the monitor thread.
     */
    internal val tagToActivityInfo = ConcurrentHashMap<String, ActivityInfo>()

    /**
     * Maps one player to its state flags. The activity state is always present, and at most one
     * playback state is added, plus the playing and image flags.
     */
    private fun computeStates(
        player: ExoPlayer?,
        activityState: PlayerState,
        idleState: PlayerState,
        loadingState: PlayerState,
        readyState: PlayerState,
        pausedState: PlayerState,
        playingState: PlayerState,
        finishedState: PlayerState,
        showingImage: Boolean,
        imageState: PlayerState?,
    ): Set<PlayerState> {
        val states = mutableSetOf(activityState)
        // ExoPlayer answers only on its application thread, so the player is read there.
        val read = FutureTask { player?.run { Triple(playbackState, playWhenReady, isPlaying) } }
        // With no player, there is no looper, so the task runs inline and yields null. Otherwise
        // it is posted, and get below blocks the monitor thread until that looper runs it.
        player?.applicationLooper?.let { Handler(it).post(read) } ?: read.run()
        // A null result becomes a null playbackState, which adds no playback state.
        val (playbackState, playWhenReady, isPlaying) = read.get() ?: Triple(null, false, false)
        when (playbackState) {
            Player.STATE_IDLE -> states.add(idleState)
            Player.STATE_BUFFERING -> states.add(loadingState)
            // For example, READY with playWhenReady true and isPlaying true adds both the ready
            // and playing states. READY with playWhenReady false adds only the paused state,
            // unless isPlaying is also true.
            Player.STATE_READY -> {
                if (playWhenReady) {
                    states.add(readyState)
                } else {
                    states.add(pausedState)
                }
                if (isPlaying) {
                    states.add(playingState)
                }
            }
            Player.STATE_ENDED -> states.add(finishedState)
            null -> {}
        }
        // Content players pass false and null, so only ad entries can gain an image state.
        if (showingImage && imageState != null) {
            states.add(imageState)
        }
        return states
    }

    /**
     * Returns a unique tag such as "Player-1" for baseTag "Player". Callers need that tag for
     * setPlayer, getIdForTag and unregister.
     */
    fun register(uiOwner: Any, baseTag: String): String {
        val id = tagCounter.getAndIncrement()
        val tag = "$baseTag-$id"
        tagToActivityInfo[tag] = ActivityInfo(id, uiOwner, tag)
        PeldeVan.track(tag,"lifecycle created")
        return tag
    }

    /**
     * Removing an unknown tag leaves the map unchanged, but it still writes the track line.
     */
    fun unregister(tag: String) {
        tagToActivityInfo.remove(tag)
        PeldeVan.track(tag,"lifecycle stopMonitoring")
    }

    /**
     * unregister logs "stopMonitoring" before this method logs "destroyed", so the two lines
     * appear in that order.
     */
    fun onDestroyed(activity: Any) {
        findByActivity(activity)?.let {
            unregister(it.tag)
            PeldeVan.track(it.tag, "lifecycle destroyed")
        }
    }

    fun onPaused(activity: Any) {
        findByActivity(activity)?.let {
            it.resumed = false
            PeldeVan.track(it.tag, "lifecycle paused")
        }
    }

    fun onResumed(activity: Any) {
        findByActivity(activity)?.let {
            it.resumed = true
            PeldeVan.track(it.tag, "lifecycle resumed")
        }
    }

    fun onStopped(activity: Any) {
        findByActivity(activity)?.let {
            it.resumed = false
            PeldeVan.track(it.tag, "lifecycle stopped")
        }
    }

    /**
     * Does nothing if the tag was never registered or has already been removed.
     */
    fun setPlayer(tag: String, exoPlayer: ExoPlayer) {
        tagToActivityInfo[tag]?.player = exoPlayer
    }

    /**
     * Returns an empty string for a tag that is not registered.
     */
    fun getIdForTag(tag: String): String = tagToActivityInfo[tag]?.id?.toString() ?: ""

    // Zip the log files and its prior version
    private fun zipLogs(logFile: File): File {
        // The zip and the prior file sit beside the log. The zip name matches the one used in the
        // cloud path.
        val zipFile = File(logFile.parent, "${logFile.name}.zip")
        val priorFile = File(logFile.parent, "${logFile.name}_prior")
        try {
            ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use { out ->
                addFileToZip(out, logFile)
                addFileToZip(out, priorFile)
            }
            return zipFile
        } catch (ex: IOException) {
            // A partial zip is removed before the IOException goes to uploadProblemLogs, which
            // logs it.
            deleteFile(zipFile, false)
            throw ex
        }
    }

    /**
     * A missing file is skipped, so a log without a "_prior" file still produces a zip with one
     * entry.
     */
    private fun addFileToZip(out: ZipOutputStream, file: File) {
        if (!file.exists()) {
            return
        }

        // Each entry is named after its file with ".txt" appended, for example "x.log_prior.txt".
        out.putNextEntry(ZipEntry(file.name + ".txt"))
        file.inputStream().use { inputStream ->
            val buffer = ByteArray(32768)
            while (true) {
                val bytesRead = inputStream.read(buffer)
                // read returns -1 at end of stream. Checking <= 0 ends the copy there, in 32 KiB
                // chunks.
                if (bytesRead <= 0) {
                    break
                }
                out.write(buffer, 0, bytesRead)
            }
        }
        out.closeEntry()
    }
}

/**
 * The throwable's text and at most maxFrames frames of its stack, one per line.
 */
internal fun Throwable.toStringFull(maxFrames: Int) = "$this\n" + stackTrace.take(maxFrames).joinToString("\n") { "\tat $it" }
