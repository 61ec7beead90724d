package com.fenlebex.app.start

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.system.exitProcess

/**
 * The start: opens a screen as a user would and prints what it shows after each step.
 *   mvn -q test-compile exec:exec@start -Dscreen="<name> key=value ..." -Dsteps="click:ok | type:field=text | back"
 *       [-Dsettings="qpos.card=tap user=gerente ..."]
 * Names and their arguments: Screens.kt. (Not named *Test, so surefire leaves it to this command.)
 */
@RunWith(RobolectricTestRunner::class)
class StartScreen {
    @Test
    fun start() {
        applySettings()
        val words = System.getProperty("screen", "").trim().split(Regex("\\s+"))
        val args = words.drop(1).associate { it.substringBefore("=") to it.substringAfter("=", "") }
        val session = Session { host -> Screens.open(words[0], host, args) }
        session.screen().forEach(::println)
        System.getProperty("steps", "").split("|").map { it.trim() }.filter { it.isNotEmpty() }.forEach { step ->
            println("\n>>> $step")
            session.step(step)
            session.screen().forEach(::println)
        }
    }

    companion object {
        /** Settings of the app and its stand-ins, e.g. -Dsettings="qpos.card=tap user=gerente"; robolectric.* ones
         * (e.g. robolectric.graphicsMode=NATIVE, to draw on a Canvas) are read before the screen opens. */
        private fun applySettings() = System.getProperty("settings", "").trim().split(Regex("\\s+")).filter { "=" in it }
            .forEach { System.setProperty(it.substringBefore("="), it.substringAfter("=")) }

        @JvmStatic
        fun main(args: Array<String>) {
            applySettings()
            val r = JUnitCore.runClasses(StartScreen::class.java)
            r.failures.forEach { println(it.trace) }
            exitProcess(if (r.wasSuccessful()) 0 else 1)
        }
    }
}
