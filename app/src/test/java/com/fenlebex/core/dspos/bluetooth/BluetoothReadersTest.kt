/*
 * Checks Bluetooth reader discovery, registration and connection through BluetoothConfigViewModel
 * and ConnectReaderViewModel. Each test builds a fresh ManagerDeviceRepository on the Robolectric
 * application, with the adapter enabled and the permissions granted. The view models are driven
 * directly: observeForever collects every emitted state or effect, and discover() sends the
 * broadcasts Android sends during discovery. Repository work runs off the main thread, so waitFor
 * polls a condition while idling the main looper. Two tests open BluetoothConfigActivity through
 * Session instead, and withBackend starts a stub backend with a logged-in cashier for the
 * registration tests.
 */
package com.fenlebex.core.dspos.bluetooth

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Looper
import com.fenlebex.android.repository.data.repository.FenlebexDataStoreRepository
import com.fenlebex.app.start.Screens
import com.fenlebex.app.start.Session
import com.fenlebex.android.repository.database.entities.DevicesInfo
import com.fenlebex.android.repository.database.repository.DevicesInfoRepository
import com.fenlebex.android.repository.database.repository.StoreUserRepository
import com.fenlebex.core.dspos.bluetooth.bottomSheetConect.ConnectReaderEffect
import com.fenlebex.core.dspos.bluetooth.bottomSheetConect.ConnectReaderIntent
import com.fenlebex.core.dspos.bluetooth.bottomSheetConect.ConnectReaderViewModel
import com.fenlebex.core.dspos.data.bluetooth.BluetoothDatasource
import com.fenlebex.core.dspos.repository.ManagerDeviceRepository
import com.fenlebex.android.repository.database.entities.StoreUser
import com.fenlebex.commons.repository.preference.Preference
import com.fenlebex.repository.servicies.ServiceFactory
import com.fenlebex.stubs.server.BackendServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Discovery, registration and connection of card readers through the two Bluetooth view models. */
@RunWith(RobolectricTestRunner::class)
class BluetoothReadersTest {
    private lateinit var app: Application
    private lateinit var devices: DevicesInfoRepository
    private lateinit var repository: ManagerDeviceRepository

    @Before
    fun bluetoothOn() {
        app = RuntimeEnvironment.getApplication()
        devices = DevicesInfoRepository(app)
        repository = ManagerDeviceRepository(
            app, BluetoothDatasource(app), devices, FenlebexDataStoreRepository(StoreUserRepository(app))
        )
        // Enables the adapter and grants the permissions returned by getPermissions, so neither a
        // disabled adapter nor a missing grant stands between the view models and discovery.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app).grantPermissions(*com.fenlebex.core.dspos.utils.getPermissions())
    }

    /** What Android broadcasts while it discovers: started, each reader in range, finished. */
    private fun discover(vararg readers: Pair<String, String>) {
        // Each broadcast is followed by idle(), so the receivers run on the main looper before the
        // next broadcast is sent.
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED)); idle()
        readers.forEach { (mac, name) ->
            val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
            shadowOf(device).setName(name)
            app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device)); idle()
        }
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)); idle()
    }

    /**
     * idle() runs only the tasks already due; it does not advance the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Repository work runs on the IO dispatcher: idles the main looper until [done] or 5 s. */
    private fun waitFor(done: () -> Boolean) {
        // waitFor polls every 20 ms for up to 5 s and returns silently on timeout. The assertions
        // that follow report the failure.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
    }

    @Test
    fun searchListsNewReadersWithTheirPrefixAndClosesTheSheet() {
        val session = Session { Screens.open("BluetoothConfigActivity", it, emptyMap()) }
        // Only the first dump needs the screen; the rest of the test works on a view model of its
        // own.
        val screen = session.screen().also { session.server?.stop() }
        // Session appends "(action bar: ...)" to the header when an action bar shows, so a bare
        // header followed by the toolbar title means the screen uses its own toolbar.
        assertEquals("its own toolbar, no action bar above it", listOf("=== BluetoothConfigActivity", "Lectores Bluetooth"), screen.take(2).map { it.trim() })
        val vm = BluetoothConfigViewModel(repository)
        val states = mutableListOf<BluetoothConfigViewState>()
        vm.viewState.observeForever { states += it }
        // The reader is saved after the view model starts observing, so the test waits until the
        // saved list reports it.
        runBlocking { devices.saveDevice(DevicesInfo("00:00:00:00:00:01", "MPOS-SAVED")) }
        waitFor { states.lastOrNull()?.dataBinding?.devicesSavedList?.isNotEmpty() == true }
        vm.onIntent(BluetoothConfigIntent.StartSearch); idle()
        // Three readers are found: one already saved, one named FENLEBEX-2 and one named Headset.
        // Only FENLEBEX-2 may end up in the found list, and the saved one stays listed once, as
        // saved.
        discover("00:00:00:00:00:01" to "MPOS-SAVED", "00:00:00:00:00:02" to "FENLEBEX-2", "00:00:00:00:00:03" to "Headset")
        assertTrue(states.any { it.effect == BluetoothConfigEffect.SearchView(true) })
        // The last effect that is not DoNotEffect must close the search view opened at the start.
        assertEquals(BluetoothConfigEffect.SearchView(false), states.last { it.effect != BluetoothConfigEffect.DoNotEffect }.effect)
        assertEquals(listOf("FENLEBEX-2"), states.last().dataBinding.devicesFound.map { it.terminalId })
        assertEquals(listOf("MPOS-SAVED"), states.last().dataBinding.devicesSavedList.map { it.terminalId })
    }

    @Test
    fun optionsOfASavedReaderCloseWhenTheDeviceTurns() {
        // The reader is saved before the screen opens, so the screen lists it with its options
        // button.
        runBlocking { devices.saveDevice(DevicesInfo("00:00:00:00:00:01", "MPOS-SAVED")) }
        val session = Session { Screens.open("BluetoothConfigActivity", it, emptyMap()) }
        try {
            session.step("click:ivOptions")
            assertTrue(session.screen().toString(), session.screen().any { it.trim() == "Conectar" })
            // The options must be gone after the rebuild, while the saved reader is still listed.
            session.step("rotate")
            val screen = session.screen()
            assertTrue(screen.toString(), screen.any { it.trim() == "MPOS-SAVED" } && screen.none { it.trim() == "Conectar" })
        } finally {
            // The server is stopped in finally, so a failed assertion does not leave it running.
            session.server.stop()
        }
    }

    @Test
    fun searchWithoutReadersShowsNoneFound() {
        val vm = BluetoothConfigViewModel(repository)
        val states = mutableListOf<BluetoothConfigViewState>()
        vm.viewState.observeForever { states += it }
        // The search starts only after the first state has arrived.
        waitFor { states.isNotEmpty() }
        vm.onIntent(BluetoothConfigIntent.StartSearch); idle()
        // A discovery with no readers sends only the started and finished broadcasts.
        discover()
        assertTrue(states.any { it.effect == BluetoothConfigEffect.DevicesNotFound })
    }

    @Test
    fun connectDisconnectAndForgetASavedReader() {
        val a = DevicesInfo("00:00:00:00:00:0A", "MPOS-A")
        val b = DevicesInfo("00:00:00:00:00:0B", "MPOS-B", true)
        runBlocking { devices.saveDevice(a); devices.saveDevice(b) }
        val vm = BluetoothConfigViewModel(repository)
        val states = mutableListOf<BluetoothConfigViewState>()
        vm.viewState.observeForever { states += it }
        waitFor { states.isNotEmpty() }
        // connected() reads the last state. The earlier wait for a first state keeps states
        // non-empty here.
        fun connected() = states.last().dataBinding.devicesSavedList.filter { it.isConnected == true }.map { it.terminalId }

        fun saved() = states.lastOrNull()?.dataBinding?.devicesSavedList?.map { it.terminalId }

        // Each intent is followed by a wait on the state it should produce, so the next intent
        // starts from that state.
        vm.onIntent(BluetoothConfigIntent.ConnectDevice(a)); waitFor { connected() == listOf("MPOS-A") }
        assertEquals(listOf("MPOS-A"), connected())
        vm.onIntent(BluetoothConfigIntent.DisconnectDevice); waitFor { connected().isEmpty() }
        assertEquals(emptyList<String>(), connected())
        // Forgetting MPOS-A must leave only MPOS-B saved.
        vm.onIntent(BluetoothConfigIntent.DisconnectAndForget(a)); waitFor { saved() == listOf("MPOS-B") }
        assertEquals(listOf("MPOS-B"), saved())
    }

    /** The sale's reader search started: the effects its view model sends, collected as they come. */
    private fun startSaleSearch(): List<ConnectReaderEffect> {
        val vm = ConnectReaderViewModel(repository)
        val effects = mutableListOf<ConnectReaderEffect>()
        // Every state's effect is appended, DoNotEffect included, so the assertions look for the
        // last effect that is not DoNotEffect.
        vm.viewState.observeForever { effects += it.effect }
        // the saved list and the found list (combined with it) each arrive once before a search
        waitFor { effects.size >= 2 }
        // The search starts only after both initial emissions, so later effects come from the
        // search.
        vm.onIntent(ConnectReaderIntent.StartSearch); idle()
        return effects
    }

    @Test
    fun saleSearchWithSeveralReadersOpensTheSettings() {
        val effects = startSaleSearch()
        discover("00:00:00:00:00:04" to "MPOS-4", "00:00:00:00:00:05" to "MPOS-5")
        // With more than one reader found, the sale sends the user to the Bluetooth settings.
        assertEquals(ConnectReaderEffect.OpenBluetoothConfig, effects.last { it != ConnectReaderEffect.DoNotEffect })
    }

    @Test
    fun saleSearchWithOneReaderThatCannotBeRegisteredShowsTheError() {
        // The backend URL is set before the search starts and cleared in finally, so later tests
        // use the default backend again.
        System.setProperty("fenlebex.backend.url", "http://127.0.0.1:1/")
        try {
            val effects = startSaleSearch()
            discover("00:00:00:00:00:06" to "MPOS-6")
            waitFor { ConnectReaderEffect.ErrorRegisterTerminal in effects }
            assertEquals(ConnectReaderEffect.ErrorRegisterTerminal, effects.last { it != ConnectReaderEffect.DoNotEffect })
            // A reader whose registration failed must not be left as the connected device.
            assertEquals(null, runBlocking { devices.getConnectedDevice() })
        } finally {
            System.clearProperty("fenlebex.backend.url")
        }
    }

    /** The stub backend with the cashier logged in, for [block]. */
    private fun withBackend(block: (BackendServer) -> Unit) {
        // The stub is started and made the backend before the user is saved and before the block
        // runs.
        val server = BackendServer().apply { start(0); useAsBackend() }
        // The cashier's user JSON comes from the stub and is parsed with the app's Gson, so
        // registration runs as that logged-in user.
        StoreUserRepository(app).saveStoreUser(ServiceFactory.gson.fromJson(server.backend().user("cajero"), StoreUser::class.java))
        // The server is stopped in finally, whether or not the block throws.
        try { block(server) } finally { server.stop() }
    }

    @Test
    fun registeringAFoundReaderSavesItAndKeepsItsTerminalId() = withBackend { server ->
        val vm = BluetoothConfigViewModel(repository)
        // The empty observer keeps viewState active while the save runs.
        vm.viewState.observeForever { }
        vm.onIntent(BluetoothConfigIntent.SaveDevice(DevicesInfo("00:00:00:00:00:07", "MPOS-7")))
        // the terminal id is stored after the reader list, on the same background job
        waitFor { runBlocking { devices.getDevicesAllFlow().first() }.isNotEmpty() && runCatching { Preference.getInstance().getTerminalId() }.getOrNull() == "MPOS-7" }
        assertEquals(listOf("MPOS-7"), runBlocking { devices.getDevicesAllFlow().first() }.map { it.terminalId })
        assertEquals("MPOS-7", Preference.getInstance().getTerminalId())
        // The stub must have recorded the registration of this terminal id.
        assertTrue(server.recorded().any { it.startsWith("terminal MPOS-7 registered") })
    }

    @Test
    fun saleSearchWithOneReaderRegistersAndConnectsIt() = withBackend {
        val effects = startSaleSearch()
        discover("00:00:00:00:00:08" to "MPOS-8")
        // With a single reader found, the sale registers it and makes it the connected device
        // without opening the settings.
        waitFor { ConnectReaderEffect.SuccessRegisterTerminal in effects }
        assertTrue(ConnectReaderEffect.SuccessRegisterTerminal in effects)
        assertEquals("MPOS-8", runBlocking { devices.getConnectedDevice() }?.terminalId)
    }
}
