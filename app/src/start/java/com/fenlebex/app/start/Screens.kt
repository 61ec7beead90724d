/*
 * Starts a screen by name for the start host: open looks the name up in starters and runs that
 * entry with the host activity and a map of string arguments. Each entry turns the arguments into
 * the screen's own starter call. The card entries build their transaction, device and entry mode
 * through sale, device and entry. Before starting, they set up Robolectric's Bluetooth, permission
 * and location shadows through mpos and bluetoothOn.
 */
package com.fenlebex.app.start

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.location.LocationManager
import com.fenlebex.android.repository.database.entities.DevicesInfo
import com.fenlebex.android.repository.database.repository.DevicesInfoRepository
import com.fenlebex.app.CardTransactionLaunchers
import com.fenlebex.app.VoucherHostActivity
import com.fenlebex.commons.contract.transactional.CardTransactionArgs
import com.fenlebex.commons.contract.transactional.TerminalTransactionType
import com.fenlebex.core.dspos.bluetooth.BluetoothConfigActivity
import com.fenlebex.core.dspos.domain.location.LocationData
import com.fenlebex.core.dspos.domain.transaction.DeviceType
import com.fenlebex.core.dspos.domain.transaction.EntryMode
import com.fenlebex.core.dspos.domain.transaction.TransactionData
import com.fenlebex.core.dspos.domain.transaction.TransactionDeviceData
import com.fenlebex.core.dspos.transaction.CardTransactionActivity
import com.fenlebex.core.voucher.ui.cancellation.Cancellation2Activity
import com.fenlebex.core.voucher.ui.cancellation.CancellationType
import com.fenlebex.core.voucher.ui.share.ShareTicketActivity
import com.fenlebex.core.voucher.ui.share.ShareTicketBottomSheetFragment
import com.fenlebex.core.voucher.ui.voucher.VoucherActivity
import com.fenlebex.repository.io.ContactType
import com.fenlebex.repository.io.IntegratorType
import com.fenlebex.core.dspos.utils.getPermissions
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/** Each screen the start opens, through its own companion starter, with the arguments it takes. */
object Screens {
    /**
     * Missing arguments take the defaults 19.43, -99.13, amount 150.00 and tip 0; description and
     * externalId stay null. A non-numeric value throws NumberFormatException, for example
     * amount=abc.
     */
    private fun sale(a: Map<String, String>) = TransactionData(
        LocationData(a["lat"]?.toDouble() ?: 19.43, a["lng"]?.toDouble() ?: -99.13),
        BigDecimal(a["amount"] ?: "150.00"), BigDecimal(a["tip"] ?: "0"), a["description"], a["externalId"]
    )

    /**
     * This is the dspos DeviceType. An unknown name makes valueOf throw IllegalArgumentException,
     * as does an unknown entry name below.
     */
    private fun device(a: Map<String, String>) =
        TransactionDeviceData("ANDROID", "1.0.0", DeviceType.valueOf(a["device"] ?: "SMARTPOS"))

    private fun entry(a: Map<String, String>) = EntryMode.valueOf(a["entry"] ?: "SWIPE_ICC_CONTACTLESS")

    /** Bluetooth on, its and location's permissions given, location on: what a reader search needs. */
    private fun bluetoothOn(host: HostActivity) {
        // Grants every permission that getPermissions returns to the application shadow, so the
        // screen's permission checks pass without a prompt.
        shadowOf(host.application).grantPermissions(*getPermissions())
        // The default adapter's shadow then reports Bluetooth as enabled.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(host.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
    }

    /** An MPOS sale: Bluetooth on and its permissions given; [reader=<mac>] saved as the connected reader. */
    private fun mpos(host: HostActivity, a: Map<String, String>) {
        // Any other device, including a missing one that defaults to SMARTPOS, leaves Bluetooth
        // and the saved readers as they are.
        if (a["device"] != "MPOS") return
        bluetoothOn(host)
        // runBlocking waits for the save before the screen starts, so the screen finds the reader
        // already stored; readerId defaults to MPOS-0001.
        a["reader"]?.let { runBlocking { DevicesInfoRepository(host).saveDevice(DevicesInfo(it, a["readerId"] ?: "MPOS-0001", true)) } }
    }

    /**
     * Required arguments are read with getValue, which throws NoSuchElementException when one is
     * missing; the others are read with get and a default.
     */
    private val starters: Map<String, (HostActivity, Map<String, String>) -> Unit> = mapOf(
        // VoucherActivity id=TRX000101 [signature=<text>]
        "VoucherActivity" to { host, a ->
            val signature = a["signature"]
            // The signature text is passed as its UTF-8 bytes.
            if (signature == null) VoucherActivity.startActivity(host, a.getValue("id"))
            else VoucherActivity.startActivity(host, a.getValue("id"), signature.toByteArray())
        },
        // VoucherFragment id=... [voucherType=SALE buttonsType=REQUEST_REFUND origin=SALE deviceType=SMARTPOS username=cajero]
        "VoucherFragment" to { host, a ->
            host.startActivity(Intent(host, VoucherHostActivity::class.java).apply {
                putExtra("transactionId", a.getValue("id"))
                // Only the extras given are put, so VoucherHostActivity falls back to its own
                // defaults for the rest.
                listOf("voucherType", "buttonsType", "origin", "deviceType", "username").forEach { k -> a[k]?.let { putExtra(k, it) } }
                a["signature"]?.let { putExtra("signature", it.toByteArray()) }
            })
        },
        // Cancellation2Activity id=... type=CARD|CASH|LINK_V1|LINK_V2 [terminal=D60-0001]
        "Cancellation2Activity" to { host, a ->
            Cancellation2Activity.startActivity(host, a.getValue("id"), a["terminal"] ?: "D60-0001", CancellationType.valueOf(a.getValue("type")))
        },
        // ShareTicketActivity type=EMAIL|CELLPHONE loyalty=... ticket=...
        "ShareTicketActivity" to { host, a ->
            ShareTicketActivity.startActivity(host, ContactType.valueOf(a["type"] ?: "EMAIL"), a.getValue("loyalty"), a.getValue("ticket").toLong())
        },
        // ShareTicketSheet loyalty=... ticket=...
        "ShareTicketSheet" to { host, a ->
            ShareTicketBottomSheetFragment.newInstance(host, a.getValue("loyalty"), a.getValue("ticket").toLong())
                .show(host.supportFragmentManager, "share")
        },
        // CardTransactionActivity [starter=sale|kiosk|fenlebex|integrator|contracts amount=150.00 tip=0 device=SMARTPOS|MPOS entry=... reader=<mac> readerId=...]
        "CardTransactionActivity" to { host, a ->
            mpos(host, a)
            // Each starter value maps to its own CardTransactionActivity entry point. contracts
            // gets an Intent back and starts it for result with request code 200; any other
            // unknown value fails with IllegalStateException.
            when (a["starter"] ?: "sale") {
                "sale" -> CardTransactionActivity.startActivity(host, sale(a), device(a), entry(a))
                "kiosk" -> CardTransactionActivity.startActivityForKiosk(host, sale(a), device(a), entry(a))
                "fenlebex" -> CardTransactionActivity.startActivityForFenlebex(host, sale(a), device(a), entry(a))
                "integrator" -> CardTransactionActivity.startActivityForIntegrator(host, sale(a), device(a), entry(a))
                "contracts" -> host.startActivityForResult(CardTransactionActivity.startActivityForContracts(host, sale(a), device(a), entry(a)), 200)
                else -> error("unknown starter")
            }
        },
        // RefundCardRead: the refund card read through the launchers the modules add to the graph
        "RefundCardRead" to { host, _ ->
            EntryPointAccessors.fromApplication(host.applicationContext, CardTransactionLaunchers::class.java)
                .cardTransactionLaunchers().forEach {
                    // Every launcher in the set is started with the same refund arguments, amount
                    // zero and request code 300; an empty set starts nothing.
                    it.startCardTransaction(host, CardTransactionArgs(BigDecimal.ZERO, null, null, "ANDROID", "1.0.0", IntegratorType.FENLEBEX, TerminalTransactionType.REFUND), 300)
                }
        },
        // BluetoothConfigActivity [forResult=true]; with the setting readers=<name>:<mac>,... Bluetooth is on
        "BluetoothConfigActivity" to { host, a ->
            if (System.getProperty("readers") != null) bluetoothOn(host)
            // Only the exact text true asks for a result.
            if (a["forResult"] == "true") BluetoothConfigActivity.startActivityForResult(host) else BluetoothConfigActivity.startActivity(host)
        },
    )

    fun open(name: String, host: HostActivity, args: Map<String, String>) {
        // An unknown name fails with the list of known names.
        val starter = starters[name] ?: error("unknown screen \"$name\"; one of: ${starters.keys}")
        starter(host, args)
    }
}
