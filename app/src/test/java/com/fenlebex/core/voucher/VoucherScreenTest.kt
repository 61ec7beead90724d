/*
 * Opens the voucher either as VoucherActivity or as VoucherFragment inside VoucherHostActivity,
 * then checks its text, its buttons and the listener calls the host logs. open stops the previous
 * server before building a new Session, so a test that opens several fragments keeps only the
 * latest one running. set records each system property so that clear can remove them. Most checks
 * read the dumped screen through shows and the host's log through told. One reads the fragment's
 * view model for the map URL.
 */
package com.fenlebex.core.voucher

import androidx.fragment.app.FragmentActivity
import com.fenlebex.app.VoucherHostActivity
import com.fenlebex.app.start.ScreenDumper
import com.fenlebex.app.start.Screens
import com.fenlebex.app.start.Session
import com.fenlebex.core.voucher.ui.voucher.VoucherFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The voucher screen (VoucherActivity, VoucherFragment in its host) against the vouchers of stubs/server. */
@RunWith(RobolectricTestRunner::class)
class VoucherScreenTest {

    private val settings = mutableListOf<String>()
    /**
     * Only the latest Session is kept; clear stops it, and open stops it before replacing it.
     */
    private var session: Session? = null

    private fun set(key: String, value: String) { System.setProperty(key, value); settings += key }

    private fun open(screen: String, vararg args: Pair<String, String>): Session {
        session?.server?.stop()
        return Session { Screens.open(screen, it, mapOf(*args)) }.also { session = it }
    }

    /** VoucherFragment in VoucherHostActivity on a smart POS. */
    private fun fragment(id: String, buttons: String, origin: String = "REPORT", type: String = "SALE") =
        open("VoucherFragment", "id" to id, "buttonsType" to buttons, "origin" to origin, "voucherType" to type, "deviceType" to "SMARTPOST")

    /**
     * Every text must be on the screen. The failure names the missing text and shows the screen.
     */
    private fun Session.shows(vararg texts: String) = screen().joinToString("\n").let { screen ->
        texts.forEach { assertTrue("\"$it\" in\n$screen", screen.contains(it)) }
    }

    /** The VoucherActionsListener calls the host received. */
    private fun told(): String = ShadowLog.getLogsForTag(VoucherHostActivity.TAG).joinToString("\n") { it.msg }

    /**
     * Reads the single VoucherFragment's view state; the result is null if no state has been set
     * yet.
     */
    private fun Session.mapUrl(): String? = (activity as FragmentActivity).supportFragmentManager.fragments
        .filterIsInstance<VoucherFragment>().single().viewModel.viewState.value?.mapsLocationUrl

    @After
    fun clear() {
        session?.server?.stop()
        settings.forEach { System.clearProperty(it) }
    }

    @Test
    fun cardSaleVoucherShowsStoreAmountCardAndStatus() {
        val s = open("VoucherActivity", "id" to "TRX000101")
        // A card sale loaded with 200 shows its branch, address, status, amount, masked card,
        // issuer line, entry method and COPIA COMERCIO.
        s.shows("/transactions/TRX000101/voucher -> 200", "Sucursal Centro", "Av. Juarez #120-B, Centro, 06000, Cuauhtemoc, CDMX",
            "Aprobada", "$350.00", "**** 1111", "BANCO UNO / CRÉDITO / VISA", "Autorizado con NIP", "COPIA COMERCIO")
    }

    @Test
    fun saleButtonsStartANewSaleOrGoHome() {
        val s = fragment("TRX000104", "SIMPLE_FROM_SALE", origin = "SALE")
        s.step("click:btnVoucherNewTransaction")
        s.step("click:btnVoucherShareVoucher")
        // The two buttons reach the listener in click order: onNewSaleClick, then
        // onShowHomeActivity.
        assertTrue(told(), told().contains("onNewSaleClick\nonShowHomeActivity"))
    }

    @Test
    fun reportPrintOffersTheCopyAndPrintsTheChosenLegend() {
        val phone = open("VoucherFragment", "id" to "TRX000101", "buttonsType" to "REPORT", "deviceType" to "MOBILE_PHONE")
        // On MOBILE_PHONE the print icon is absent.
        assertNull("no print icon on a phone", ScreenDumper.find(phone.activity.window.decorView, "ivPrint"))
        set("user", "gerente")
        val s = fragment("TRX000101", "REPORT")
        // Nothing is printed before the user chooses a copy.
        assertFalse(told().contains("onPrintVoucherClick"))
        s.step("click:ivPrint")
        s.shows("¿Qué ticket deseas imprimir?")
        s.step("option:Copia cliente")
        s.step("option:Imprimir")
        s.shows("COPIA CLIENTE")
        assertTrue(told(), told().contains("onPrintVoucherClick LinearLayout"))
    }

    @Test
    fun reportHistoryListsTheRefundAndOpensIt() {
        val s = fragment("TRX000102", "REPORT")
        s.shows("Compose: Devolución Parcial", "Compose: 1003", "Compose: $500.00")
        s.step("option:Devolución Parcial")
        // TRX000102's history lists its partial refund TRX000103, and opening that entry asks the
        // listener for TRX000103 as a SALE from REPORT_FROM_HISTORY.
        assertTrue(told(), told().contains("onOpenOriginalTransaction TRX000103 SALE REPORT_FROM_HISTORY NONE"))
    }

    @Test
    fun expiredSessionIsRefreshedAndTheVoucherLoadedAgain() {
        set("user", "caducado")
        val s = open("VoucherActivity", "id" to "TRX000102")
        // A 401 triggers a token refresh, after which the voucher is fetched again and shows
        // $1,200.00.
        s.shows("voucher -> 401", "POST /session/refresh-token -> 200", "voucher -> 200", "$1,200.00")
    }

    @Test
    fun lostConnectionIsToastedAndTheScreenClosed() {
        set("backend", "down")
        // With the backend down, the screen shows a toast and finishes.
        open("VoucherActivity", "id" to "TRX000101").shows("--- toast: Error de conexión", "--- finished")
    }

    @Test
    fun saleVoucherOfARefundShowsAndPrintsTheRefundVoucher() {
        val s = fragment("TRX000103", "SIMPLE_FROM_SALE", origin = "SALE")
        s.shows("Compose: Fecha devolución", "Compose: $500.00 MXN", "Compose: Venta original")
        // The refund voucher prints as soon as it opens, with no click.
        assertTrue(told(), told().contains("onPrintVoucherClick"))
    }

    @Test
    fun eachButtonRowReachesTheListenerOrTheFragment() {
        fragment("TRX000103", "REFUND", origin = "REFUND", type = "REFUND").apply {
            step("click:tvViewOriginalTicket")
            step("click:btnVoucherFinish")
        }
        // On a REFUND, the original-ticket link names TRX000102 and finish closes the activity,
        // both logged in order.
        assertTrue(told(), told().contains("onOpenOriginalTransaction TRX000102 SALE REFUND REPORT\nonCloseVoucherActivity"))
        fragment("TRX000104", "SIMPLE_FROM_CANCEL", origin = "SALE").step("click:btnVoucherFinish")
        // SIMPLE_FROM_CANCEL's finish starts a new sale.
        assertTrue(told(), told().endsWith("onNewSaleClick"))
        // cancelling asks for the location first (the cancel button shows on the day of the sale only)
        fragment("TRX000106", "SEND_AND_CANCEL").apply {
            step("click:btnVoucherCancelTransaction")
            step("permission:deny")
            // Denying the location permission shows the alert.
            shows("permite el acceso a tu ubicación")
        }
        fragment("TRX000106", "REPORT").apply {
            step("click:btnVoucherCancelTransaction")
            shows("--- permission asked: android.permission.ACCESS_FINE_LOCATION")
            // The listener is not called while the permission is still being asked.
            assertFalse(told().contains("onCancelTransactionClick"))
            step("permission:allow")
        }
        // After the permission is allowed, the listener gets the cancellation with terminal
        // D60-0001.
        assertTrue(told(), told().endsWith("onCancelTransactionClick terminal D60-0001"))
        fragment("TRX000106", "REQUEST_REFUND").apply {
            step("click:btnVoucherCancelTransaction")
            // With REQUEST_REFUND the same button opens the refund type sheet instead.
            shows("--- bottom sheet", "Selecciona el tipo de devolución")
        }
        fragment("TRX000104", "SIMPLE_FROM_SEND", origin = "PAYMENTLINKS").apply {
            step("click:cardviewSend")
            // From payment links, the send card opens a bottom sheet.
            shows("--- bottom sheet")
        }
    }

    @Test
    fun reportPrintWithoutTheCopyChoicePrintsTheMerchantCopyAtOnce() {
        val s = fragment("TRX000101", "REPORT")
        assertFalse(told().contains("onPrintVoucherClick"))
        s.step("click:ivPrint")
        // With no user property set, print shows no copy choice and goes straight to the merchant
        // copy.
        assertFalse(s.screen().any { it.contains("bottom sheet") })
        s.shows("COPIA COMERCIO")
        assertTrue(told(), told().contains("onPrintVoucherClick LinearLayout"))
    }

    @Test
    fun mapOfASaleWithoutPositionIsCentredOnTheBranch() {
        // A sale with no position centres the map on its branch; the two sales give different
        // centres.
        assertTrue(fragment("TRX000101", "NONE").mapUrl()!!.contains("center=19.4343000,-99.1410000"))
        assertTrue(fragment("TRX000102", "NONE").mapUrl()!!.contains("center=19.4342000,-99.1412000"))
    }
}
