package com.fenlebex.app.start

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RuntimeEnvironment
import com.fenlebex.stubs.server.BackendServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The activity a starter is called from, as the app's own caller would be. */
class HostActivity : AppCompatActivity()

/**
 * One screen opened under Robolectric through its own companion starter, driven by steps a user takes:
 * click:<id or text>, type:<id or hint>=<text>, option:<text> (a sheet or Compose option), back, wait:<ms>,
 * draw:<id> (a finger stroke across the view, as when signing), open:<screen> k=v... (another screen, same backend),
 * rotate (the screen rebuilt from its saved state).
 */
class Session(open: (HostActivity) -> Unit) {
    val server: BackendServer = Backend.start(RuntimeEnvironment.getApplication())
    private var recordedShown = 0
    val host: HostActivity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    private var controller: ActivityController<out Activity>? = null
    val activity: Activity get() = controller?.get() ?: host
    private var lastShownToast: Any? = null
    private var lastAsked: Any? = null
    private val snackbars = mutableListOf<String>()
    /** The user's answer to the location permission: the setting location=granted (a fix in CDMX) or denied;
     *  without it the screen asks and the step permission:allow|deny answers. */
    private val location: String? = System.getProperty("location")
    private val locationGranted = location == "granted"
    private var answered: Any? = null
    /** The screens below the current one, each with the intent that opened the one above it. */
    private val below = ArrayDeque<Pair<ActivityController<out Activity>, Intent>>()
    private var returned: String? = null

    init {
        val app = RuntimeEnvironment.getApplication()
        if (locationGranted) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
                Location(LocationManager.GPS_PROVIDER).apply { latitude = 19.4326; longitude = -99.1332; accuracy = 10f; time = System.currentTimeMillis() })
        }
        open(host)
        val started = shadowOf(host).nextStartedActivity
        if (started != null) launch(started)
        settle()
    }


    private fun launch(intent: Intent) {
        controller?.let { below.addLast(it to intent) }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        controller = Robolectric.buildActivity(cls, intent).setup()
    }

    /** Lets the main thread, timers and background calls (the stub server's answers) run. */
    fun settle(rounds: Int = 30) {
        var left = rounds
        var waited = 0
        while (left-- > 0 || (busy() && waited++ < 150)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Readers.answerDiscovery(host.application) { shadowOf(Looper.getMainLooper()).idle() }
            Thread.sleep(15)
            ScreenDumper.snackbar(activity.window.decorView)?.let { if (snackbars.lastOrNull() != it) snackbars += it }
            answerPermissionRequest()
        }
        shadowOf(Looper.getMainLooper()).idle()
        // a finished screen hands its result to the one below, which shows again
        if (activity.isFinishing && below.isNotEmpty()) {
            val done = shadowOf(activity)
            val (back, request) = below.removeLast()
            returned = "--- ${activity.javaClass.simpleName} finished, result ${done.resultCode} to ${back.get().javaClass.simpleName}"
            controller = back
            shadowOf(back.get()).receiveResult(request, done.resultCode, done.resultIntent)
            settle(); return
        }
        // a screen this one started is opened in its turn, as Android would
        val next = shadowOf(activity).nextStartedActivity
        if (next != null && next.component != null) { launch(next); settle() }
    }

    /** Work still running off the main thread: a coroutine on Dispatchers.IO/Default or a backend call in flight. */
    private fun busy() = Thread.getAllStackTraces().any { (thread, stack) ->
        thread.name.startsWith("OkHttp http") ||
            (thread.name.startsWith("DefaultDispatcher-worker") && stack.none { it.methodName == "park" && it.className.endsWith("CoroutineScheduler\$Worker") })
    }

    /** The permission dialog: the user answers as the location setting says. */
    private fun answerPermissionRequest() {
        val asked = shadowOf(activity).lastRequestedPermission ?: return
        if (location == null || asked === answered) return
        answered = asked
        answerPermission(locationGranted)
    }

    /** The system dialog's answer to the screen's last permission request, which also ends the request. */
    private fun answerPermission(allow: Boolean) {
        val request = checkNotNull(shadowOf(activity).lastRequestedPermission) { "no permission asked" }
        val perms = request.requestedPermissions
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*perms)
        // the answer ends the request, so that the screen may ask again
        org.robolectric.util.ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false)
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, perms, IntArray(perms.size) { result })
    }

    fun step(step: String) {
        val (verb, arg) = step.trim().split(":", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        val windows = ScreenDumper.windows(activity.window.decorView).reversed()
        when (verb) {
            "click", "option" -> {
                val view = windows.firstNotNullOfOrNull { ScreenDumper.find(it.second, arg) }
                if (view != null) {
                    var v: android.view.View? = view
                    while (v != null && !v.isClickable) v = v.parent as? android.view.View
                    val target = v ?: view
                    if (target.isEnabled) target.performClick() else println("--- \"$arg\" is disabled: not clicked")
                } else check(windows.any { ScreenDumper.clickCompose(it.second, arg) }) { "nothing shows \"$arg\"" }
            }
            "type" -> {
                val (field, text) = arg.split("=", limit = 2)
                val view = windows.firstNotNullOfOrNull { ScreenDumper.find(it.second, field) }
                check(view is EditText) { "no field \"$field\"" }
                view.setText(text)
            }
            "draw" -> {
                val view = checkNotNull(windows.firstNotNullOfOrNull { ScreenDumper.find(it.second, arg) }) { "nothing shows \"$arg\"" }
                val t = SystemClock.uptimeMillis()
                for (i in 0..10) {
                    val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
                    val e = MotionEvent.obtain(t, t + 20L * i, action, view.width * (0.1f + 0.08f * i), view.height * (if (i % 2 == 0) 0.3f else 0.7f), 0)
                    view.dispatchTouchEvent(e)
                    e.recycle()
                }
            }
            "open" -> {
                val words = arg.trim().split(Regex("\\s+"))
                Screens.open(words[0], host, words.drop(1).associate { it.substringBefore("=") to it.substringAfter("=", "") })
                launch(shadowOf(host).nextStartedActivity)
            }
            "back" -> if (!ScreenDumper.dismissTop()) activity.onBackPressed()
            // the device turned: the screen is rebuilt from its saved state, as Android does
            "rotate" -> controller!!.recreate()
            // the main clock and, in real time, the app's background timers
            "wait" -> repeat((arg.toLong() / 100).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }
            // permission:allow|deny answers the screen's last permission request, as the system dialog would
            "permission" -> answerPermission(arg == "allow")
            else -> error("unknown step \"$step\"")
        }
        settle()
    }

    /** What the user sees now: each window's texts, the last toast, and the result once the screen finished. */
    fun screen(): List<String> {
        val out = listOfNotNull(returned).toMutableList().also { returned = null }
        val bar = (activity as? AppCompatActivity)?.supportActionBar?.takeIf { it.isShowing }
        out += "=== ${activity.javaClass.simpleName}" + (bar?.let { " (action bar: ${it.title})" } ?: "")
        for ((name, root) in ScreenDumper.windows(activity.window.decorView)) {
            if (name != "screen") out += "--- $name"
            out += ScreenDumper.texts(root)
        }
        val latest = ShadowToast.getLatestToast()
        val toast = ShadowToast.getTextOfLatestToast()
        if (toast != null && latest !== lastShownToast) { out += "--- toast: $toast"; lastShownToast = latest }
        val asked = shadowOf(activity).lastRequestedPermission
        if (asked != null && asked !== lastAsked) { out += "--- permission asked: " + asked.requestedPermissions.joinToString(); lastAsked = asked }
        snackbars.forEach { out += "--- snackbar: $it" }
        snackbars.clear()
        val recorded = server.recorded()
        recorded.drop(recordedShown).forEach { out += "--- backend: $it" }
        recordedShown = recorded.size
        if (activity.isFinishing) {
            val shadow = shadowOf(activity)
            out += "--- finished, result ${shadow.resultCode}" + (shadow.resultIntent?.extras?.let { " " + describe(it) } ?: "")
        }
        return out
    }

    private fun describe(b: Bundle): String = b.keySet().joinToString(prefix = "{", postfix = "}") { "$it=" + b.get(it).toString().replace(Regex("[A-Za-z0-9+/]{200,}=*")) { m -> "<${m.value.length} chars>" } }
}
