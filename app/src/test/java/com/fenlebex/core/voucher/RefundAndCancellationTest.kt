/*
 * Drives the refund flow from the voucher screen and the cancellation screen through a Session.
 * Steps are given as strings such as click:, option: and rotate. Each test checks the dumped
 * screen text, the calls the server recorded and the listener lines logged under
 * VoucherHostActivity.TAG. Every helper that opens a screen adds its Session to sessions, and
 * every system property it sets goes into settings, so stop can shut each server and clear each
 * property after the test.
 */
package com.fenlebex.core.voucher

import androidx.fragment.app.FragmentActivity
import com.fenlebex.app.VoucherHostActivity
import com.fenlebex.app.start.Screens
import com.fenlebex.app.start.Session
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** Refund from the voucher and Cancellation2Activity, against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class RefundAndCancellationTest {
    /**
     * Every Session opened in a test; JUnit runs stop even after a failed assertion, so no server
     * is left running.
     */
    private val sessions = mutableListOf<Session>()
    /**
     * Keys of the system properties set during the test. A key can appear twice, and clearing it a
     * second time does nothing.
     */
    private val settings = mutableListOf<String>()

    @Before
    fun userGrantsLocation() {
        // Location is granted before every test. A test that passes location to voucher overrides
        // it, because voucher runs after this.
        System.setProperty("location", "granted"); settings += "location"
    }

    @After
    fun stop() {
        sessions.forEach { it.server.stop() }
        settings.forEach { System.clearProperty(it) }
    }

    private fun voucher(id: String, vararg setting: Pair<String, String>): Session {
        // The properties are set before the Session is built, so they are in place when the screen
        // opens. For example, terminal D60-0999 makes the backend answer 403.
        setting.forEach { (k, v) -> System.setProperty(k, v); settings += k }
        // The REQUEST_REFUND buttons give the voucher its Solicitar devolución action.
        return Session { Screens.open("VoucherFragment", it, mapOf("id" to id, "buttonsType" to "REQUEST_REFUND")) }.also { sessions += it }
    }

    /**
     * The type picks the request. CARD and CASH send the terminal and position, LINK_V1 sends
     * eCommerce with a null position, and LINK_V2 posts to the payment-link refund-cancellation
     * route.
     */
    private fun cancellation(id: String, type: String) =
        Session { Screens.open("Cancellation2Activity", it, mapOf("id" to id, "type" to type)) }.also { sessions += it }

    /**
     * Runs the steps in order and returns the screen as one string. With no steps it returns the
     * screen as it opened, which is how the CASH and LINK cancellations are checked.
     */
    private fun Session.run(vararg steps: String): String { steps.forEach { step(it) }; return screen().joinToString("\n") }

    /**
     * One message per listener call, in the order the host received them.
     */
    private fun listener() = ShadowLog.getLogsForTag(VoucherHostActivity.TAG).map { it.msg }

    /**
     * The whole screen is the failure message, so a miss shows what was there.
     */
    private fun assertShows(screen: String, vararg texts: String) = texts.forEach { assertTrue(screen, screen.contains(it)) }

    @Test
    fun totalRefundIsMadeAndItsVoucherShown() {
        val screen = voucher("TRX000101").run("click:Solicitar devolución", "option:Monto total", "option:Continuar",
            "option:Producto defectuoso", "option:Continuar", "option:Devolver")
        assertShows(screen, "refund TRX900001 of 350.0 (TOTAL, reason 1) on TRX000101 from terminal D60-0001 at 19.4326,-99.1332",
            "Ticket de devolución", "Compose: Total")
        // The listener gets the new transaction id TRX900001 that the server answered.
        assertTrue(listener().toString(), listener().any { it.startsWith("onRequestRefundResult TRX900001") })
    }

    @Test
    fun refundSheetClosesWhenTheDeviceTurnsAndOpensAgain() {
        val s = voucher("TRX000101")
        // The refund sheet opens with the type choice.
        assertShows(s.run("click:Solicitar devolución"), "Compose: Selecciona el tipo de devolución")
        val turned = s.run("rotate")
        // Turning the device closes the sheet, because FenlebexBottomSheetFragment dismisses
        // itself when it is rebuilt from saved state. The voucher and its button stay.
        assertTrue(turned, !turned.contains("--- bottom sheet") && turned.contains("Solicitar devolución"))
        // The sheet opens again after the turn and its flow reaches the reason step.
        assertShows(s.run("click:Solicitar devolución", "option:Monto total", "option:Continuar"), "Compose: Producto defectuoso")
    }

    @Test
    fun cancellationOfACardSaleReturnsTheTransaction() {
        val screen = cancellation("TRX000106", "CARD").run("click:Finalizar")
        assertShows(screen, "cancellation TRX900001 of TRX000106 on terminal D60-0001 at 19.4326,-99.1332",
            "La transacción se canceló correctamente.", "frames 238-365", "finished, result 4562 {transactionResponse=")
    }

    @Test
    fun partlyRefundedSaleGoesStraightToAPartialAmountCappedAtTheRefundable() {
        val s = voucher("TRX000102")
        // This sale is already partly refunded, so the first sheet asks for the reason instead of
        // the refund type.
        assertShows(s.run("click:Solicitar devolución"), "Selecciona el motivo de la devolución")
        val zero = s.run("option:Cobro duplicado", "option:Continuar", "option:Devolver")
        // With no amount typed, Devolver stays disabled and no POST reaches the server.
        assertTrue(zero, zero.contains("Compose: Devolver (disabled)") && !zero.contains("POST"))
        // After the six keys the amount shown is $700.00, the refundable amount, so the last key
        // does not raise it past that cap.
        val screen = s.run("option:7", "option:0", "option:0", "option:0", "option:0", "option:1")
        assertShows(screen, "Compose: $700.00", "Disponible para devolver: $700.00")
        // The refund goes out as PARTIAL with reason 3 and leaves 0.0 refundable.
        assertShows(s.run("option:Devolver"), "of 700.0 (PARTIAL, reason 3) on TRX000102", "refundable left 0.0")
    }

    @Test
    fun refundRefusedByTheBackendGoesToOnRequestRefundError() {
        val screen = voucher("TRX000101", "terminal" to "D60-0999").run("click:Solicitar devolución", "option:Monto total",
            "option:Continuar", "option:Producto defectuoso", "option:Continuar", "option:Devolver")
        assertShows(screen, "-> 403: Terminal D60-0999 is not registered")
        // Only the error callback fires, carrying Total with base 350.0 and no tip or cash back.
        assertEquals(listOf("onRequestRefundError Total(base=350.0, tip=null, cashBack=null)"), listener().filter { it.startsWith("onRequestRefund") })
    }

    @Test
    fun deniedLocationShowsItsAlert() {
        val screen = voucher("TRX000101", "location" to "denied").run("click:Solicitar devolución")
        assertShows(screen, "--- dialog", "permite el acceso a tu ubicación")
    }

    @Test
    fun eachCancellationTypeSendsItsRequest() {
        assertShows(cancellation("TRX000104", "CASH").run(), "cancellation TRX900001 of TRX000104 on terminal D60-0001 at 19.4326,-99.1332")
        assertShows(cancellation("TRX000105", "LINK_V1").run(), "cancellation TRX900001 of TRX000105 on terminal eCommerce at null,null")
        assertShows(cancellation("TRX000105", "LINK_V2").run(), "POST /stores/1/branches/10/payment-links/TRX000105/refund-cancellation -> 200")
    }

    @Test
    fun refusedCancellationShowsTheErrorAndReturnsNoTransaction() {
        val screen = cancellation("TRX000102", "CARD").run("click:Finalizar")
        // A 409 answer shows the failure text and finishes with result 0, with no
        // transactionResponse like the one the successful card cancellation returns.
        assertShows(screen, "-> 409", "No fue posible cancelar la transacción.", "frames 424-590", "finished, result 0")
    }

    @Test
    fun recreatedViewDoesNotSendTheCancellationAgain() {
        val s = cancellation("TRX000106", "CARD")
        // Detaching and attaching the only fragment destroys and rebuilds its view without
        // creating a new fragment instance.
        val fm = (s.activity as FragmentActivity).supportFragmentManager
        val fragment = fm.fragments.single()
        fm.beginTransaction().detach(fragment).commitNow()
        fm.beginTransaction().attach(fragment).commitNow()
        // Lets any request started by the rebuilt view run before the POSTs are counted.
        s.settle()
        // Exactly one POST: the cancellation is sent once for the fragment, not once for each
        // view.
        assertEquals(1, s.server.recorded().count { it.startsWith("POST") })
    }
}
