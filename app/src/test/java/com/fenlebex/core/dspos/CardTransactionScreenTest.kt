package com.fenlebex.core.dspos

import com.fenlebex.app.start.Session
import com.fenlebex.core.dspos.domain.transaction.DeviceType
import com.fenlebex.core.dspos.domain.transaction.TransactionData
import com.fenlebex.core.dspos.domain.transaction.TransactionDeviceData
import com.fenlebex.core.dspos.transaction.CardTransactionActivity
import com.fenlebex.core.dspos.transaction.ErrorCode
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/** The card sale screen on the smart POS reader stand-in, in the steps that need no backend answer. */
@RunWith(RobolectricTestRunner::class)
class CardTransactionScreenTest {

    private val settings = mutableListOf<String>()

    private fun sale(vararg qpos: Pair<String, String>): Session {
        qpos.forEach { (k, v) -> System.setProperty("qpos.$k", v); settings += "qpos.$k" }
        return Session { host ->
            CardTransactionActivity.startActivity(
                host, TransactionData(amount = BigDecimal("100.00")),
                TransactionDeviceData("android", "1.0", DeviceType.SMARTPOS)
            )
        }
    }

    private fun Session.shows(text: String) =
        assertTrue(screen().joinToString("\n"), screen().any { it.contains(text) })

    @After
    fun clear() = settings.forEach { System.clearProperty(it) }

    @Test
    fun chipCardSwipedIsSentToTheChip() {
        val s = sale("card" to "swipe_chip")
        s.shows("Utilice el chip de la tarjeta")
    }

    @Test
    fun cancelWhileWaitingForTheCardEndsWithCanceledByUser() {
        val s = sale("card" to "none")
        s.shows("Presenta la tarjeta")
        s.step("click:btnCancel")
        s.shows("finished, result ${ErrorCode.ERR_CANCELED_BY_USER.value}")
    }

    @Test
    fun readerErrorShowsTheErrorScreenWithRetry() {
        val s = sale("error" to "CARD_REMOVED")
        s.shows("Se retiró la tarjeta antes de terminar")
        s.shows("Reintentar")
    }

    @Test
    fun twoApplicationsAreOfferedAndTheChoiceGoesOn() {
        val s = sale("card" to "chip2")
        s.shows("Visa Debito")
        s.step("click:Visa Debito")
        s.step("click:btnContinue")
        s.step("wait:2000")
        // with no backend the authorisation fails as a network error, written back to the chip
        s.shows("Transacción no aprobada")
    }
}
