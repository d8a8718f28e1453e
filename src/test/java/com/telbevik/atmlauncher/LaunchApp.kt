/*
 * Hosts the launcher under Robolectric as an interactive session and supplies Remote, the
 * controller that every UI test uses. launch reads commands line by line, hands keys to
 * Remote.press and prints Remote.screen after each one; main runs that test through JUnitCore and
 * exits with its status. Remote keeps its own back stack of activity controllers and a map of
 * service controllers. Every key press or wait ends in settle or follow, which run the main
 * looper, start what the app asked to start, create services once and pop finished activities.
 * Windows, texts and focus are read from the window manager's roots, leaving out activities below
 * the top one.
 */
package com.telbevik.atmlauncher

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.TextView
import com.telbevik.atmlauncher.ui.MainActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowInstrumentation
import java.io.File
import java.time.Duration

/**
 * Starts the app under Robolectric as its host, with the backend and hardware-service stand-ins, and
 * drives it like a remote control from standard input (see README). Not run by `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi", application = StandInApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test
    fun launch() {
        val remote = Remote()
        println(remote.screen())
        // Reading stops at end of input or at "quit", and blank lines are skipped. Without an
        // argument, wait uses 1 second and shot uses the name "screen"; network reconnects only on
        // the exact argument "on". Any other word is tried as a key name.
        for (line in generateSequence { readlnOrNull() }.map { it.trim() }.filter { it.isNotEmpty() }) {
            val word = line.substringBefore(' ')
            // The command word is matched without regard to case, so "WAIT 2.5" waits 2.5 seconds
            // and "Shot home" writes home.png.
            when (word.lowercase()) {
                "quit" -> break
                "wait" -> remote.wait(line.substringAfter(' ', "1").toDouble())
                "shot" -> println("screenshot: " + remote.shot(line.substringAfter(' ', "screen")))
                "network" -> (RuntimeEnvironment.getApplication() as StandInApplication).network(line.substringAfter(' ') == "on").also { remote.wait(0.0) }
                "restart" -> remote.restart()
                else -> if (!remote.press(word)) println("unknown key: $word")
            }
            println(remote.screen())
        }
        remote.close()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Running the class through JUnitCore lets Robolectric's runner set up the Android
            // environment; the exit status is 0 only if launch succeeded.
            val result = JUnitCore.runClasses(LaunchApp::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}

/**
 * The remote control and the screen: keys go to the top window as the system sends them (D-pad moves
 * focus where no view takes the key), activities the app starts are started, finished ones leave,
 * services the app starts are created once and handed each start intent.
 */
class Remote(intent: Intent? = null) {
    /**
     * Activity controllers in start order; the last one is the top, which activity and key events
     * address.
     */
    private val stack = ArrayDeque<ActivityController<out Activity>>()
    /**
     * Service controllers keyed by class name, so a service started twice is created once and then
     * only receives another onStartCommand.
     */
    private val services = mutableMapOf<String, ServiceController<out Service>>()
    /**
     * Passed as each onStartCommand's startId, counting up from 1 across all services.
     */
    private var serviceStarts = 0

    /** What the app started outside itself (system settings and the like), which the host does not run. */
    val outside = mutableListOf<Intent>()
    /**
     * How many entries of outside screen has already printed, so each outside start is reported
     * once.
     */
    private var reported = 0

    init {
        // A TV has no touch screen: its windows start out of touch mode, so views take focus.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false)
        start(intent)
    }

    private fun start(intent: Intent?) {
        // setup() takes the activity through create, start and resume and makes it visible before
        // settle runs the looper.
        stack.addLast(Robolectric.buildActivity(MainActivity::class.java, intent).setup())
        settle()
    }

    /**
     * Throws when the stack is empty, as it is after close.
     */
    val activity: Activity get() = stack.last().get()

    fun press(name: String): Boolean {
        // Key names ignore case, so "dpad_center" becomes KEYCODE_DPAD_CENTER; a name KeyEvent
        // does not know returns false and sends nothing.
        val code = KeyEvent.keyCodeFromString("KEYCODE_" + name.uppercase())
        if (code == KeyEvent.KEYCODE_UNKNOWN) return false
        // HOME never reaches a view: it goes through home() and still counts as handled.
        if (code == KeyEvent.KEYCODE_HOME) return home().let { true }
        val root = topWindow()
        val now = SystemClock.uptimeMillis()
        // Down and up share the same down time; the down event goes to the top window, which may
        // be a dialog over the activity.
        val handled = root.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0))
        val direction = when (code) {
            KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
            KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
            KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
            KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
            else -> null
        }
        // As ViewRootImpl does with a D-pad key no view took: focus the default view, or move focus.
        if (!handled && direction != null) {
            val focused = root.findFocus()
            // With nothing focused, the key only restores the default focus and does not move it.
            if (focused == null) root.restoreDefaultFocus()
            else focused.focusSearch(direction)?.takeIf { it !== focused }?.let { next ->
                val rect = Rect().also { focused.getFocusedRect(it) }
                (root as ViewGroup).offsetDescendantRectToMyCoords(focused, rect)
                root.offsetRectIntoDescendantCoords(next, rect)
                next.requestFocus(direction, rect)
            }
        }
        // The up event is sent whether or not focus moved, so views that act on key up still see
        // it.
        root.dispatchKeyEvent(KeyEvent(now, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, code, 0))
        settle()
        return true
    }

    private fun homeIntent() = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        .setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name)

    /** The HOME key reaches a home app as a new HOME intent; what runs above it closes. */
    private fun home() {
        // Activities above the bottom one are torn down from the top. The bottom one, the
        // MainActivity that start built, receives the HOME intent as a new intent.
        while (stack.size > 1) stack.removeLast().pause().stop().destroy()
        @Suppress("UNCHECKED_CAST")
        (stack.last() as ActivityController<Activity>).newIntent(homeIntent())
        settle()
    }

    /** The box restarts: the app's activities and services end, and the system starts home with a HOME intent; stored data stays. */
    fun restart() {
        // close leaves the stack empty and start builds a fresh MainActivity from the HOME intent,
        // while the application object and its files remain.
        close()
        start(homeIntent())
    }

    /** Lets the app's clocks and background work run for [seconds]. */
    fun wait(seconds: Double) {
        // Real time sets the length. Each round advances the looper clock by 100 ms and sleeps at
        // least 20 ms, so the looper clock can run up to about five times ahead of real time.
        val end = System.nanoTime() + (seconds * 1e9).toLong()
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            follow()
        } while (System.nanoTime() < end)
    }

    /** Waits (as [wait] does) until [done] holds; fails with the screen after [seconds]. */
    fun waitUntil(seconds: Double = 10.0, done: Remote.() -> Boolean) {
        val end = System.nanoTime() + (seconds * 1e9).toLong()
        while (!done()) {
            // The condition is checked before the deadline, so a condition that already holds
            // never waits; on timeout, the current screen goes into the failure message.
            if (System.nanoTime() > end) throw AssertionError("waited ${seconds}s in vain; screen:\n" + screen())
            wait(0.1)
        }
    }

    private fun settle() {
        // Five rounds, each running the main-looper messages due now, sleeping briefly and then
        // calling follow, without advancing the clock, so delayed messages stay pending.
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); follow() }
    }

    /** Starts the activity the app asked for and runs the services it started; drops finished activities and resumes the one left on top. */
    private fun follow() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric lists bound services here too: com.atmservice's is bound to its stand-in binder.
        for (intent in generateSequence { shadowOf(app).nextStartedService }.filter { it.component?.packageName == app.packageName }) {
            // The service is built and created the first time its class appears, and every intent,
            // the first included, is delivered through onStartCommand.
            services.getOrPut(intent.component!!.className) {
                Robolectric.buildService(Class.forName(intent.component!!.className).asSubclass(Service::class.java), intent).create()
            }.get().onStartCommand(intent, 0, ++serviceStarts)
        }
        // Only one started activity is handled per call; later ones wait for the next call to
        // follow.
        val started = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
        // Starts aimed at another package, or with no component, are recorded in outside instead
        // of being run.
        if (started != null && started.component?.packageName != app.packageName) outside += started
        else if (started != null) {
            val cls = Class.forName(started.component!!.className).asSubclass(Activity::class.java)
            // The old top is paused and stopped but kept, so it can be restarted when the new one
            // finishes.
            stack.last().pause().stop()
            stack.addLast(Robolectric.buildActivity(cls, started).setup())
        }
        // One that finishes below the top one, where it is stopped already, is destroyed at once.
        stack.dropLast(1).filter { it.get().isFinishing }.forEach { stack.remove(it); it.destroy() }
        // Finishing top activities are popped one at a time, each time restarting and resuming the
        // one below, until an unfinished one or the last one is on top.
        while (stack.size > 1 && activity.isFinishing) {
            stack.removeLast().pause().stop().destroy()
            stack.last().restart().start().resume()
        }
    }

    /** The shown windows, without those of the activities below the top one (which a TV hides). */
    private fun windows(): List<View> = WindowManagerGlobal.getInstance().let { wm ->
        val below = stack.dropLast(1).map { it.get().window.decorView }
        // Only shown roots count, kept in the window manager's order; topWindow and texts treat
        // the last root as the top.
        wm.viewRootNames.mapNotNull { wm.getRootView(it) }.filter { it.isShown && it !in below }
    }

    /**
     * Falls back to the activity's decor view when no window is shown.
     */
    private fun topWindow(): View = windows().lastOrNull() ?: activity.window.decorView

    /** The current activity, the focused view and the visible texts of every window. */
    fun screen(): String = buildString {
        append("activity: ").append(activity.javaClass.simpleName).append('\n')
        // Lists only the outside starts added since the previous screen, then moves the mark
        // forward.
        outside.drop(reported).forEach { append("started outside: ").append(it.component?.flattenToShortString() ?: it.action).append('\n') }
        reported = outside.size
        append("focused: ").append(focused?.let { describe(it) } ?: "none").append('\n')
        append("texts: ").append(texts().joinToString(" | ")).append('\n')
    }

    /** The visible texts of every window, top window last. */
    fun texts(): List<String> = windows().flatMap { texts(it) }

    /** The view that has focus in the top window. */
    val focused: View? get() = topWindow().findFocus()

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // Blank texts are skipped, and a hidden view or group adds nothing.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun describe(v: View): String {
        // An id without a resource entry name is left out instead of failing the description.
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        return v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + texts(v).joinToString(" ", " \"", "\"").takeIf { texts(v).isNotEmpty() }.orEmpty()
    }

    fun shot(name: String): File {
        val root = activity.window.decorView
        // The bitmap takes the activity window's size, and every shown window is drawn into it.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        // Each window where the window manager puts it (a dialog centred, over a dimmed screen).
        windows().forEach { w ->
            val lp = w.layoutParams as? WindowManager.LayoutParams
            // The dim flag paints black over what was drawn before at alpha dimAmount × 255, so a
            // dimAmount of 0.6 gives alpha 153.
            if (lp != null && lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
            // Places a window of its own size inside the bitmap by its gravity; a window without
            // these params gets NO_GRAVITY.
            val at = Rect().also { Gravity.apply(lp?.gravity ?: Gravity.NO_GRAVITY, w.width, w.height, Rect(0, 0, bmp.width, bmp.height), it) }
            canvas.save(); canvas.translate(at.left.toFloat(), at.top.toFloat()); w.draw(canvas); canvas.restore()
        }
        // The screenshot.dir property replaces the target/screenshots default, and the folder is
        // created if it is missing.
        val dir = File(System.getProperty("screenshot.dir") ?: "target/screenshots").apply { mkdirs() }
        return File(dir, "$name.png").also { f -> f.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    fun close() {
        // Activities go first, top one first, then services; the map is cleared so that a later
        // start creates services anew.
        while (stack.isNotEmpty()) stack.removeLast().pause().stop().destroy()
        services.values.forEach { it.destroy() }
        services.clear()
    }
}
