/*
 * Runs a 150.00 chip sale whose card asks for a signature, then checks the signature pad. A drawn
 * signature is uploaded as a PNG and shown on the voucher, an empty pad is refused, repeat clears
 * the pad, and continue stays usable when the server is gone. The session is built on its first
 * use in each test, after qpos.cvm is set, and is already on the pad when the test reaches it.
 * clear stops its server and removes the property.
 */
package com.fenlebex.core.voucher

import android.gesture.GestureOverlayView
import android.graphics.BitmapFactory
import android.util.Base64
import com.fenlebex.app.start.ScreenDumper
import com.fenlebex.app.start.Screens
import com.fenlebex.app.start.Session
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A chip sale whose card asks for a signature (qpos.cvm=signature) goes through SignatureFragment. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the pad's strokes are drawn into the uploaded PNG
@RunWith(RobolectricTestRunner::class)
class SignatureTest {

    /**
     * JUnit makes a new instance for each test, so each test opens a fresh sale, and the property
     * is set before the screen opens.
     */
    private val session by lazy {
        System.setProperty("qpos.cvm", "signature")
        Session { Screens.open("CardTransactionActivity", it, mapOf("amount" to "150.00")) }
            .apply {
                // the sale's answer comes on the server's threads: wait for it as long as the machine needs
                repeat(40) { if (ScreenDumper.find(activity.window.decorView, "btnContinueTransactionSuccess") == null) step("wait:500") }
                step("click:btnContinueTransactionSuccess")
            }
    }

    private fun shows(text: String) =
        session.screen().let { assertTrue(it.joinToString("\n"), it.any { line -> line.contains(text) }) }

    /**
     * The pad read straight from the view, to count its strokes or see that it was cleared.
     */
    private val pad get() = session.activity.findViewById<GestureOverlayView>(R.id.signature_gesture)

    @After
    fun clear() {
        session.server.stop()
        System.clearProperty("qpos.cvm")
    }

    @Test
    fun signatureIsUploadedThenShownOnTheVoucher() {
        session.step("draw:signature_gesture")
        session.step("click:button_continue_signature")
        shows("finished, result 1000")
        // The stored digitalSignature is Base64 PNG data.
        val stored = session.server.backend().transaction("TRX900001").get("digitalSignature").asString
        val png = Base64.decode(stored, Base64.DEFAULT)
        val image = BitmapFactory.decodeByteArray(png, 0, png.size)
        // A pixel on the middle row that differs from the corner shows that a stroke was drawn, so
        // the image is not blank.
        assertTrue((0 until image.width).any { x -> image.getPixel(x, image.height / 2) != image.getPixel(0, 0) })
        session.step("open:VoucherActivity id=TRX900001")
        shows("(image: Firma")
    }

    @Test
    fun emptyPadAsksForTheSignatureAndRepeatClearsIt() {
        session.step("click:button_continue_signature")
        shows("snackbar: Por favor, firma antes de continuar.")
        session.step("draw:signature_gesture")
        session.step("wait:2000")
        session.step("draw:signature_gesture")
        // With a wait between the two draws, the pad holds both: 2 strokes.
        assertEquals(2, pad.gesture.strokesCount)
        session.step("click:tvRepeatSignature")
        // Repeat leaves the pad with no gesture and continue disabled.
        assertEquals(null, pad.gesture)
        shows("Continuar [button_continue_signature] (disabled)")
    }

    @Test
    fun continueCanBeTriedAgainWhenTheVoucherCannotBeFetched() {
        session.step("draw:signature_gesture")
        // With the server stopped the voucher cannot be fetched, and continue is shown enabled
        // again so it can be retried.
        session.server.stop()
        session.step("click:button_continue_signature")
        shows("Continuar [button_continue_signature]")
    }
}
