package com.fenlebex.app.start

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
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
 * click:<id or text>, type:<id or hint>=<text>, option:<text> (a sheet or Compose option), back, wait:<ms>.
 */
class Session(open: (HostActivity) -> Unit) {
    val server: BackendServer = Backend.start(RuntimeEnvironment.getApplication())
    private var recordedShown = 0
    val host: HostActivity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    private var controller: ActivityController<out Activity>? = null
    val activity: Activity get() = controller?.get() ?: host
    private var lastToast: String? = null

    init {
        open(host)
        val started = shadowOf(host).nextStartedActivity
        if (started != null) launch(started)
        settle()
    }

    /** The screens below the current one, each with the intent that opened the one above it. */
    private val below = ArrayDeque<Pair<ActivityController<out Activity>, Intent>>()
    private var returned: String? = null

    private fun launch(intent: Intent) {
        controller?.let { below.addLast(it to intent) }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        controller = Robolectric.buildActivity(cls, intent).setup()
    }

    /** Lets the main thread, timers and background calls (the stub server's answers) run. */
    fun settle(rounds: Int = 30) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Readers.answerDiscovery(host.application) { shadowOf(Looper.getMainLooper()).idle() }
            Thread.sleep(15)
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

    fun step(step: String) {
        val (verb, arg) = step.trim().split(":", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        val windows = ScreenDumper.windows(activity.window.decorView).reversed()
        when (verb) {
            "click", "option" -> {
                val view = windows.firstNotNullOfOrNull { ScreenDumper.find(it.second, arg) }
                if (view != null) {
                    var v: android.view.View? = view
                    while (v != null && !v.isClickable) v = v.parent as? android.view.View
                    (v ?: view).performClick()
                } else check(windows.any { ScreenDumper.clickCompose(it.second, arg) }) { "nothing shows \"$arg\"" }
            }
            "type" -> {
                val (field, text) = arg.split("=", limit = 2)
                val view = windows.firstNotNullOfOrNull { ScreenDumper.find(it.second, field) }
                check(view is EditText) { "no field \"$field\"" }
                (view as EditText).setText(text)
            }
            "back" -> if (!ScreenDumper.dismissTop()) activity.onBackPressed()
            "wait" -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(arg.toLong()))
            else -> error("unknown step \"$step\"")
        }
        settle()
    }

    /** What the user sees now: each window's texts, the last toast, and the result once the screen finished. */
    fun screen(): List<String> {
        val out = listOfNotNull(returned).toMutableList().also { returned = null }
        out += "=== ${activity.javaClass.simpleName}" + (activity.title?.let { " (title: $it)" } ?: "")
        for ((name, root) in ScreenDumper.windows(activity.window.decorView)) {
            if (name != "screen") out += "--- $name"
            out += ScreenDumper.texts(root)
        }
        val toast = ShadowToast.getTextOfLatestToast()
        if (toast != null && toast != lastToast) { out += "--- toast: $toast"; lastToast = toast }
        val recorded = server.recorded()
        recorded.drop(recordedShown).forEach { out += "--- backend: $it" }
        recordedShown = recorded.size
        if (activity.isFinishing) {
            val shadow = shadowOf(activity)
            out += "--- finished, result ${shadow.resultCode}" + (shadow.resultIntent?.extras?.let { " " + describe(it) } ?: "")
        }
        return out
    }

    private fun describe(b: Bundle): String = b.keySet().joinToString(prefix = "{", postfix = "}") { "$it=${b.get(it)}" }
}
