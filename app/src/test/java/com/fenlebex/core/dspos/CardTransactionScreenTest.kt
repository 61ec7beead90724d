package com.fenlebex.core.dspos

import com.fenlebex.app.start.Screens
import com.fenlebex.app.start.Session
import com.fenlebex.core.dspos.transaction.ErrorCode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Card sales on the smart POS reader stand-in (qpos.* settings) against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class CardTransactionScreenTest {

    /**
     * The property keys this test set, for clear() to remove.
     */
    private val settings = mutableListOf<String>()
    private var session: Session? = null

    /**
     * Keys containing a dot, and the key "user", are set as given. Any other key gets the qpos.
     * prefix, so "card" to "chip2" sets qpos.card=chip2, while "store.acceptsValeCards" stays as
     * it is. The screen always gets the amount. Entries in args are added after it, so they win on
     * a shared key.
     */
    private fun sale(amount: String = "100.00", vararg qpos: Pair<String, String>, args: Map<String, String> = emptyMap()): Session {
        qpos.forEach { (k, v) -> val key = if ('.' in k || k == "user") k else "qpos.$k"; System.setProperty(key, v); settings += key }
        // The session is kept in the field, so clear() can stop its server even when the test
        // fails.
        return Session { Screens.open("CardTransactionActivity", it, mapOf("amount" to amount) + args) }.also { session = it }
    }

    /** Waits (a slow machine, the stub server's thread) until the screen shows the text. */
    private fun Session.shows(text: String) {
        // screen() reports each toast, snackbar and backend line only once, so every dump is kept,
        // and a text shown in an earlier round still counts.
        val seen = mutableListOf<String>()
        // Up to 20 dumps, with a settle between them. It returns as soon as any line seen so far
        // contains the text.
        repeat(20) { seen += screen(); if (seen.any { it.contains(text) }) return; settle() }
        // On timeout the failure message is every line seen.
        throw AssertionError(seen.joinToString("\n"))
    }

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
    fun turnedWhileChoosingTheCardApplicationLeavesOneWorkingChoice() {
        val s = sale("100.00", "card" to "chip2")
        s.shows("Selecciona la aplicación de la tarjeta")
        s.step("rotate")
        // After the rebuild, exactly one window dumped as a bottom sheet must remain.
        assertEquals(s.screen().toString(), 1, s.screen().count { it == "--- bottom sheet" })
        s.step("click:Visa Debito")
        s.step("click:btnContinue")
        s.shows("Transacción aprobada")
    }

    @Test
    fun kioskGetsThePinpadEventOfTheResult() {
        val events = mutableListOf<android.content.Intent>()
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // The receiver is registered before the session opens, so events sent while the sale runs
        // are caught.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app).registerReceiver(
            object : android.content.BroadcastReceiver() {
                override fun onReceive(c: android.content.Context, i: android.content.Intent) { events += i }
            }, android.content.IntentFilter("pinpadEvent"))
        session = Session { Screens.open("CardTransactionActivity", it, mapOf("starter" to "kiosk", "amount" to "100.00")) }
        session!!.shows("Transacción aprobada")
        // The key of the result extra comes from the app's string resources.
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
        // The result line ends with the extras of the result intent, as Session's describe formats
        // them.
        s.shows("finished, result ${ErrorCode.ERR_TRX_DECLINED.value} {issuer.error=51}")
    }

    @Test
    fun cardRemovedBeforeTheChipWriteIsReversed() {
        val s = sale("100.00", "remove" to "online")
        // Both texts are matched against everything seen so far, so the reversal may show in the
        // same round.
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

    @Test
    fun swipeWithCvvIsAuthorised() {
        val s = sale("100.00", "card" to "swipe")
        s.step("type:edtCvv=123")
        s.step("click:btnConfirm")
        s.shows("Transacción aprobada")
    }

    @Test
    fun mposSaleRunsOnTheSavedConnectedReader() {
        val s = sale(args = mapOf("device" to "MPOS", "reader" to "00:11:22:33:44:55", "readerId" to "MPOS-0042"))
        s.shows("on terminal MPOS-0042: status NC")
    }

    @Test
    fun changedEmvProfileIsPushedAndItsHashKept() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences("emvConfig", android.content.Context.MODE_PRIVATE)
        // A stored hash unlike the asset's makes the sale push the profile. Afterwards the stored
        // value must be the hash computed from the asset.
        prefs.edit().putString("emvConfigHash", "old").commit()
        sale().shows("Transacción aprobada")
        val asset = com.fenlebex.core.dspos.data.EMVConfigLocalDataSource(app).generateEMVConfigHash("emv_profile_tlv_d60.xml")
        org.junit.Assert.assertEquals(asset, prefs.getString("emvConfigHash", null))
    }

    @Test
    fun wrongOfflinePinWarnsWithTheTriesLeft() {
        sale("100.00", "cvm" to "offline_pin", "pin" to "1111,1234").shows("Transacción aprobada")
        // The toast has a custom view, and the warning text is read from its TextView.
        val toast = org.robolectric.shadows.ShadowToast.getLatestToast().view!!
        org.junit.Assert.assertEquals("Error de NIP, 2 intentos restantes", toast.findViewById<android.widget.TextView>(R.id.txvErrorNip).text)
    }

    @Test
    fun valeCancelledAsksForAnotherPaymentMethod() {
        val s = sale("100.00", "pan" to "5062110000000009")
        s.step("click:btnCancel")
        // A cancelled vale sale ends with the NONE code instead of an error.
        s.shows("finished, result ${ErrorCode.NONE.value}")
    }

    @Test
    fun valeNotAcceptedByTheMerchantShowsTheError() {
        sale("100.00", "pan" to "5062110000000009", "store.acceptsValeCards" to "false")
            .shows("El comercio no acepta tarjetas de vales")
    }

    @Test
    fun amexApprovalDeclinedByTheCardIsReversed() {
        val s = sale("100.00", "pan" to "371449635398431", "cardDeclines" to "true")
        // The reversal must reach the stub backend, which Session reports as a "backend:" line.
        s.shows("backend: reversal")
        s.shows("declinada por la tarjeta")
    }

    @Test
    fun unconfirmedOperationContinuesToTheReport() {
        val s = sale("100.00", "user" to "caducado")
        s.shows("Operación en proceso")
        s.step("click:btnContinueTransactionSuccess")
        s.shows("finished, result 999")
    }

    @Test
    fun kioskReaderErrorClosesWithTheErrorCode() {
        // The kiosk starter needs no extra step on the error screen besides the continue button.
        val s = sale("100.00", "error" to "DEVICE_ERROR", args = mapOf("starter" to "kiosk"))
        s.step("click:btnContinueTransactionSuccess")
        s.shows("finished, result ${ErrorCode.ERR_DEVICE_ERROR.value}")
    }
}
