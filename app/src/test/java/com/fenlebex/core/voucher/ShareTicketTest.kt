/*
 * Checks ticket sharing in two places: the sheet opened from the voucher's ivShare icon, and the
 * ShareTicketSheet and ShareTicketActivity screens. Each runs against the server held by the
 * Session. open builds the one Session a test uses, and step runs a step and returns the new
 * screen dump, so each assertion reads the screen right after its step. recorded joins the
 * server's log of calls to check what was sent. stop shuts that server after each test. Every test
 * therefore opens a screen first, or the lateinit session would throw.
 */
package com.fenlebex.core.voucher

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.fenlebex.app.start.Screens
import com.fenlebex.app.start.Session
import com.fenlebex.core.voucher.ui.share.new_view.ShareTicketBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sharing a ticket: the sheet from the voucher and the share screen, with the backend on this machine. */
@RunWith(RobolectricTestRunner::class)
class ShareTicketTest {
    /**
     * Set by open; each test opens exactly one screen.
     */
    private lateinit var session: Session

    @After
    fun stop() = session.server.stop()

    private fun open(screen: String, vararg args: Pair<String, String>): String {
        session = Session { Screens.open(screen, it, mapOf(*args)) }
        return session.screen().joinToString("\n")
    }

    private fun step(step: String): String {
        session.step(step)
        return session.screen().joinToString("\n")
    }

    /**
     * SIMPLE_FROM_SALE shows the ivShare icon that opens the sheet.
     */
    private fun voucher(id: String) = open("VoucherFragment", "id" to id, "buttonsType" to "SIMPLE_FROM_SALE")

    private fun recorded() = session.server.recorded().joinToString("\n")

    // ---- the sheet from the voucher ----

    @Test
    fun sendsTheTicketToASavedContactAndCloses() {
        voucher("TRX000101")
        val sheet = step("click:ivShare")
        // The sheet lists the contacts saved for the sale's customer, both an email and a phone
        // number.
        assertTrue(sheet, sheet.contains("juan.perez@correo.mx") && sheet.contains("+525512345678"))
        step("click:juan.perez@correo.mx")
        val done = step("click:btnShareTicketSend")
        // After sending, the sheet shows its result with an animation, and the server logs ticket
        // 1001 for TRX000101.
        assertTrue(done, done.contains("¡Ticket enviado!") && done.contains("animation lottieResultVoucher"))
        assertTrue(recorded(), recorded().contains("ticket 1001 of TRX000101 sent by EMAIL to juan.perez@correo.mx"))
        // After 5.5 seconds the sheet has closed by itself.
        assertFalse(step("wait:5500").contains("--- bottom sheet"))
    }

    @Test
    fun typedContactIsCheckedThenRegisteredAndSentWithTheCountryPrefix() {
        voucher("TRX000101")
        step("click:ivShare")
        step("click:edtNewContact")
        // An email with no ending after the domain keeps send disabled.
        assertTrue(step("type:edtNewContact=ana.ruiz@correo").contains("Enviar ticket [btnShareTicketSend] (disabled)"))
        // Ten digits count as a phone number. Sending registers it as contact 4 with +52 in front,
        // so 5587654321 becomes +525587654321, and sends the ticket there.
        step("type:edtNewContact=5587654321")
        step("click:btnShareTicketSend")
        assertTrue(recorded(), recorded().contains("contact 4 CELLPHONE +525587654321 added to LOY-1001"))
        assertTrue(recorded(), recorded().contains("ticket 1001 of TRX000101 sent by CELLPHONE to +525587654321"))
    }

    @Test
    fun cashSaleOpensTheSheetAtOnceAndSendsToTheTypedContactWithoutRegisteringIt() {
        // TRX000104 is the cash sale: the typed email gets the ticket and no call to /contacts is
        // made.
        voucher("TRX000104")
        step("click:ivShare")
        step("click:edtNewContact")
        step("type:edtNewContact=ana.ruiz@correo.mx")
        step("click:btnShareTicketSend")
        val calls = recorded()
        assertFalse(calls, calls.contains("/contacts"))
        assertTrue(calls, calls.contains("ticket 1004 of TRX000104 sent by EMAIL to ana.ruiz@correo.mx"))
    }

    @Test
    fun sharingWithNothingChosenShowsItsToast() {
        voucher("TRX000101")
        // Nothing is chosen yet, so send is disabled.
        assertTrue(step("click:ivShare").contains("Enviar ticket [btnShareTicketSend] (disabled)"))
        // A click cannot reach a disabled button, so shareTicket is called directly on the sheet
        // found by its tag, with a throwaway View.
        val sheet = (session.activity as FragmentActivity).supportFragmentManager.findFragmentByTag(ShareTicketBottomSheet.TAG) as ShareTicketBottomSheet
        sheet.shareTicket(View(session.activity))
        session.settle()
        // The sheet answers with a toast asking for a contact and sends no /share request.
        assertTrue(session.screen().contains("--- toast: Agrega contacto"))
        assertFalse(recorded().contains("/share"))
    }

    // ---- the share screen ----

    @Test
    fun choiceOpensTheScreenThatAddsDeletesAndSends() {
        // ShareTicketSheet takes the loyalty id and the ticket number. Choosing email opens
        // ShareTicketActivity with that customer's saved emails.
        open("ShareTicketSheet", "loyalty" to "LOY-1001", "ticket" to "1001")
        val list = step("option:Correo electrónico")
        assertTrue(list, list.startsWith("=== ShareTicketActivity") && list.contains("juan.perez@correo.mx"))
        step("type:etSignUpPassword=ana.ruiz@correo.mx")
        // Adding a valid email confirms it with a toast and adds it to the list.
        assertTrue(step("click:btnShareTicketAddContact").contains("--- toast: Contacto agregado"))
        step("type:etSignUpPassword=")
        // Eliminar on the saved contact asks for confirmation. Confirming removes it from the
        // list, and the server logs contact 1 deleted.
        assertTrue(step("click:Eliminar").contains("¿Deseas eliminar el correo juan.perez@correo.mx?"))
        val deleted = step("click:tvShareTicketDeleteContactYes")
        assertTrue(deleted, deleted.contains("ana.ruiz@correo.mx") && !deleted.contains("juan.perez"))
        step("click:ana.ruiz@correo.mx")
        val sent = step("click:btnShareTicketSend")
        // Sending from this screen shows a toast and finishes the activity.
        assertTrue(sent, sent.contains("--- toast: Ticket enviado") && sent.contains("--- finished"))
        assertTrue(recorded(), recorded().contains("contact 1 deleted from LOY-1001") &&
            recorded().contains("ticket 1001 of TRX000101 sent by EMAIL to ana.ruiz@correo.mx"))
    }

    @Test
    fun shareScreenTurnedWhileAskingToDeleteClosesTheQuestionAndKeepsTheChosenContactChecked() {
        // Opened directly, the activity needs the contact type, here EMAIL.
        open("ShareTicketActivity", "type" to "EMAIL", "loyalty" to "LOY-1001", "ticket" to "1001")
        step("type:etSignUpPassword=ana.ruiz@correo.mx")
        step("click:btnShareTicketAddContact")
        step("type:etSignUpPassword=")
        step("click:ana.ruiz@correo.mx")
        // The delete question opens as a bottom sheet.
        assertTrue(step("click:Eliminar").contains("¿Deseas eliminar el correo juan.perez@correo.mx?"))
        val turned = step("rotate")
        assertFalse(turned, turned.contains("--- bottom sheet"))
        // After the turn the question is gone, but the rebuilt list keeps the chosen contact
        // checked.
        assertTrue("the rebuilt list shows the chosen contact checked", turned.contains("\\[x] checkbox_share_ticket_contact\n *ana.ruiz".toRegex()))
        // Because it stayed checked, one more click unchecks it and disables send.
        assertTrue(step("click:ana.ruiz@correo.mx").contains("Enviar ticket [btnShareTicketSend] (disabled)"))
    }

    @Test
    fun shareScreenRejectsBlankAndInvalidContactsAndKeepsOneOfADuplicate() {
        open("ShareTicketActivity", "type" to "EMAIL", "loyalty" to "LOY-1001", "ticket" to "1001")
        // A field of only spaces counts as blank, so add stays disabled.
        assertTrue(step("type:etSignUpPassword=   ").contains("Agregar correo [btnShareTicketAddContact] (disabled)"))
        step("type:etSignUpPassword=ana.ruiz@correo")
        val refused = step("click:btnShareTicketAddContact")
        assertFalse(refused.contains("Contacto agregado"))
        // An invalid email is refused: the screen shows an error toast and stays open.
        assertTrue("the refused add is told and the screen stays", refused.contains("--- toast: Ocurrió un error") && !refused.contains("--- finished"))
        step("type:etSignUpPassword=juan.perez@correo.mx")
        val screen = step("click:btnShareTicketAddContact")
        // Adding an email that is already saved leaves a single row for it, and the server answers
        // 400.
        assertEquals(screen, 1, screen.lines().count { it.trim() == "juan.perez@correo.mx" })
        assertTrue(recorded(), recorded().contains("POST /customers/contacts -> 400") && recorded().contains("already saved for LOY-1001"))
    }

    @Test
    fun shareScreenBackendErrorToastsAndCloses() {
        val screen = open("ShareTicketActivity", "type" to "CELLPHONE", "loyalty" to "LOY-9999", "ticket" to "1001")
        // With LOY-9999 the screen's first load fails, so it shows the error toast and finishes at
        // once.
        assertTrue(screen, screen.contains("--- toast: Ocurrió un error") && screen.contains("--- finished"))
    }
}
