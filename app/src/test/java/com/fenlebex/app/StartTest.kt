package com.fenlebex.app

import com.fenlebex.app.start.Screens
import com.fenlebex.app.start.Session
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start opens a screen of each module through its own starter, with the backend on this machine. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private var session: Session? = null

    @After
    fun stop() { session?.server?.stop() }

    @Test
    fun opensTheVoucherOfATransactionFromTheBackend() {
        session = Session { Screens.open("VoucherActivity", it, mapOf("id" to "TRX000101")) }
        val screen = session!!.screen()
        assertTrue(screen.joinToString("\n"), screen.any { it.contains("TRX000101") } && screen.any { it.contains("/transactions/TRX000101/voucher -> 200") })
    }
}
