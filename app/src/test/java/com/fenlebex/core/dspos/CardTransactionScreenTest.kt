package com.fenlebex.core.dspos

import com.fenlebex.app.start.Screens
import com.fenlebex.app.start.Session
import com.fenlebex.core.dspos.transaction.ErrorCode
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Card sales on the smart POS reader stand-in (qpos.* settings) against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class CardTransactionScreenTest {

    private val settings = mutableListOf<String>()
    private var session: Session? = null

    private fun sale(amount: String = "100.00", vararg qpos: Pair<String, String>): Session {
        qpos.forEach { (k, v) -> System.setProperty("qpos.$k", v); settings += "qpos.$k" }
        return Session { Screens.open("CardTransactionActivity", it, mapOf("amount" to amount)) }.also { session = it }
    }

    private fun Session.shows(text: String) =
        screen().let { assertTrue(it.joinToString("\n"), it.any { line -> line.contains(text) }) }

    @After
    fun clear() {
        session?.server?.stop()
        settings.forEach { System.clearProperty(it) }
    }

    @Test
    fun chipSaleApprovedContinuesToTheVoucher() {
        val s = sale()
        s.shows("Transacción aprobada")
        s.step("click:btnContinueTransactionSuccess")
        s.shows("finished, result 1000")
    }

    @Test
    fun kioskGetsThePinpadEventOfTheResult() {
        val events = mutableListOf<android.content.Intent>()
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app).registerReceiver(
            object : android.content.BroadcastReceiver() {
                override fun onReceive(c: android.content.Context, i: android.content.Intent) { events += i }
            }, android.content.IntentFilter("pinpadEvent"))
        session = Session { Screens.open("CardTransactionActivity", it, mapOf("starter" to "kiosk", "amount" to "100.00")) }
        session!!.shows("Transacción aprobada")
        val key = app.getString(R.string.argTransactionResultPinpad)
        assertTrue(events.any { it.getIntExtra(key, -1) == com.fenlebex.core.dspos.transaction.TransactionResult.APPROVED.value })
    }

    @Test
    fun declinedByTheIssuerReturnsTheIssuerError() {
        val s = sale("25000.00")
        s.step("option:Una sola exhibición")
        s.step("option:Continuar")
        s.shows("Transacción no aprobada")
        s.step("click:btnContinueTransactionSuccess")
        s.shows("finished, result ${ErrorCode.ERR_TRX_DECLINED.value} {issuer.error=51}")
    }

    @Test
    fun cardRemovedBeforeTheChipWriteIsReversed() {
        val s = sale("100.00", "remove" to "online")
        s.shows("(CARD_REMOVED)")
        s.shows("Transacción revertida")
    }

    @Test
    fun valeCardIsConfirmedOnTheSheet() {
        val s = sale("100.00", "pan" to "5062110000000009")
        s.shows("Confirmar compra")
        s.step("click:btnConfirmPurchase")
        s.shows("Transacción aprobada")
    }

    @Test
    fun chipCardSwipedIsSentToTheChip() {
        sale("100.00", "card" to "swipe_chip").shows("Utilice el chip de la tarjeta")
    }

    @Test
    fun cancelWhileWaitingForTheCardEndsWithCanceledByUser() {
        val s = sale("100.00", "card" to "none")
        s.shows("Presenta la tarjeta")
        s.step("click:btnCancel")
        s.shows("finished, result ${ErrorCode.ERR_CANCELED_BY_USER.value}")
    }

    @Test
    fun readerErrorShowsTheErrorScreenWithRetry() {
        val s = sale("100.00", "error" to "CARD_REMOVED")
        s.shows("Se retiró la tarjeta antes de terminar")
        s.shows("Reintentar")
    }
}
