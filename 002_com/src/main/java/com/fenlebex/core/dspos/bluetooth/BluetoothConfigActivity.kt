/*
 * Runs the screen for setting up a Bluetooth payment terminal: it lists saved and nearby devices,
 * turns user actions into BluetoothConfigIntent values for the view model, and renders each
 * emitted view state. onCreate wires clicks and adapters, starts observing viewState and only then
 * sends InitView. The search button runs checkPermission, which checks permissions, then location,
 * then Bluetooth, and only after all three sends StartSearch. Effects from the state open, update
 * or close a SearchBottomSheet kept in a field. Tapping a saved device opens an options sheet
 * whose choice becomes a connect or disconnect intent.
 */
package com.fenlebex.core.dspos.bluetooth

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.fenlebex.android.repository.database.entities.DevicesInfo
import com.fenlebex.commons.ui.popups.FenlebexAlert
import com.fenlebex.commons.utils.LogCustom
import com.fenlebex.commons.utils.PermissionChecker
import com.fenlebex.commons.utils.SnackBarFenlebex
import com.fenlebex.commons.utils.showFenlebexToast
import com.fenlebex.core.dspos.bluetooth.adapter.DevicesFoundAdapter
import com.fenlebex.core.dspos.bluetooth.adapter.SavedDevicesAdapter
import com.fenlebex.core.dspos.bluetooth.bottomsheet.RegisteredDeviceOptionsBottomSheet
import com.fenlebex.core.dspos.bluetooth.bottomsheet.SearchBottomSheet
import com.fenlebex.core.dspos.databinding.ActivityBluetoothDeviceBinding
import com.fenlebex.core.dspos.utils.getPermissions
import com.fenlebex.core.dspos.utils.isEnableBluetooth
import com.fenlebex.core.dspos.utils.onDebounce
import com.fenlebex.core.dspos.utils.setupEdgeToEdge
import com.fenlebex.core.dspos.utils.setupPurpleStatusBar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BluetoothConfigActivity : Hilt_BluetoothConfigActivity() {

    companion object {
        /**
         * The result comes back to the calling Activity under this request code.
         */
        const val MPOS_CONNECTION_REQUEST = 202
        fun startActivity(context: Context) {
            val intent = Intent(context, BluetoothConfigActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * This takes an Activity rather than a Context because startActivityForResult is an
         * Activity method.
         */
        fun startActivityForResult(context: Activity) {
            Intent(
                context, BluetoothConfigActivity::class.java
            ).also { context.startActivityForResult(it, MPOS_CONNECTION_REQUEST) }
        }
    }

    lateinit var binding: ActivityBluetoothDeviceBinding
    internal val viewModel: BluetoothConfigViewModel by viewModels()

    val permissionChecker = PermissionChecker(this)

    /**
     * This is registered as a field initializer so it exists before the activity starts, which
     * registerForActivityResult requires. Only RESULT_OK re-sends InitView, and it does not send
     * StartSearch, so the user presses search again. A refusal does nothing.
     */
    val launcherBluetooth = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            viewModel.onIntent(BluetoothConfigIntent.InitView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBluetoothDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setOnclickListener()
        setupRecyclerView()
        // Every emission resubmits both lists in full. The near-devices heading shows only while
        // devicesFound is non-empty.
        viewModel.viewState.observe(this) {
            LogCustom.e("dispositivos ${it.dataBinding.devicesFound.size}")
            binding.tvNearDevices.isVisible = it.dataBinding.devicesFound.isNotEmpty()
            savedDevicesAdapter.submitList(it.dataBinding.devicesSavedList)
            devicesFoundAdapter.submitList(it.dataBinding.devicesFound)

            when (it.intent) {
                BluetoothConfigIntent.InitView -> {

                }

                BluetoothConfigIntent.StartSearch -> {

                }

                else -> {}
            }

            // The effect runs on each emission it is present in. DoNotEffect is the no-op case.
            when (it.effect) {
                BluetoothConfigEffect.CheckPermission -> checkPermission()
                BluetoothConfigEffect.DoNotEffect -> {}
                is BluetoothConfigEffect.DevicesNotFound -> showDevicesNotFound()
                is BluetoothConfigEffect.SearchView -> {
                    openSearchBluetooth(it.effect.isVisible)
                    LogCustom.e("BottomSheet ${it.effect.isVisible}")
                }

                BluetoothConfigEffect.ErrorRegisterTerminal -> showFenlebexToast(
                    "Intente mas tarde"
                )
            }
        }
        // This is sent after the observer is attached, so the state it produces is rendered.
        viewModel.onIntent(BluetoothConfigIntent.InitView)
        setupEdgeToEdge(this, binding.toolbar, listOf(binding.fabSearchDevices), listOf(binding.container))
        setupPurpleStatusBar(this, binding.toolbar)
    }


    private fun setOnclickListener() {
        binding.ivBackArrow.onDebounce { finish() }
        // The search button goes through the full permission, location and Bluetooth chain instead
        // of sending StartSearch directly.
        binding.fabSearchDevices.onDebounce { checkPermission() }
    }

    /**
     * This keeps the open sheet so that later SearchView(false) and DevicesNotFound effects reach
     * the same instance. While it is null, those calls do nothing because of the safe call.
     */
    private var searchBottomSheet: SearchBottomSheet? = null

    private fun setupRecyclerView() {
        binding.rvDevicesFound.adapter = devicesFoundAdapter
        binding.rvSavedDevices.adapter = savedDevicesAdapter
    }

    /**
     * Lazy creation lets setupRecyclerView and the state observer share one adapter. Tapping a
     * found device sends SaveDevice with that device.
     */
    private val devicesFoundAdapter by lazy {
        DevicesFoundAdapter { devicesInfo ->
            viewModel.onIntent(BluetoothConfigIntent.SaveDevice(devicesInfo))
        }
    }

    private val savedDevicesAdapter by lazy {
        SavedDevicesAdapter { devicesInfo ->
            openBluetoothOptions(devicesInfo)
        }
    }

    /**
     * The checks run in a coroutine because permissionChecker.request suspends. The order is
     * permissions, then location, then Bluetooth, and any failure stops before StartSearch.
     */
    private fun checkPermission() {
        lifecycleScope.launch {
            if (permissionChecker.request(getPermissions())) {
                LogCustom.e("Tiene permisos")
                //Se pregunta por la locatizacion
                if (!isLocationEnable()) {
                    SnackBarFenlebex.build(binding.root, this@BluetoothConfigActivity)
                        .setTitle(SpannableStringBuilder("Es necesario activar la localizacion"))
                        .create()
                        .show()
                    // Returning ends the coroutine with no search started. The user must enable
                    // location and tap search again.
                    return@launch
                }

                //Se pregunta por el bluetooth
                if (!isEnableBluetooth()) {
                    val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    // The outcome arrives in launcherBluetooth's callback, not here.
                    launcherBluetooth.launch(enableBtIntent)
                    return@launch
                }
                viewModel.onIntent(BluetoothConfigIntent.StartSearch)
            } else {
                // With permissions denied, the only way out is this dialog, and its OK button
                // closes the activity.
                FenlebexAlert(this@BluetoothConfigActivity,
                    "Requiere permisos de bluetooth y localizacion",
                    okClickListener = {
                        finish()
                    }
                ).show()
            }
        }
    }

    /**
     * Either provider is enough. For example, GPS off with network location on still returns true.
     */
    fun isLocationEnable(): Boolean {
        val locationManager =
            getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    private fun openSearchBluetooth(visible: Boolean) {
        if (visible) {
            // Each visible=true effect creates a new sheet and overwrites the reference, so
            // closeDialog only reaches the latest one.
            searchBottomSheet = SearchBottomSheet().also {
                it.show(supportFragmentManager, SearchBottomSheet::class.java.name)
            }
            // The listener is attached right after show. Cancel maps to CancelSearch, and Retry
            // sends StartSearch again.
            searchBottomSheet?.setListener {
                when (it) {
                    SearchBottomSheet.SearchListener.CancelSearch -> viewModel.onIntent(
                        BluetoothConfigIntent.CancelSearch
                    )

                    SearchBottomSheet.SearchListener.RetrySearch -> viewModel.onIntent(
                        BluetoothConfigIntent.StartSearch
                    )
                }
            }
        } else {
            searchBottomSheet?.closeDialog()
        }
    }

    private fun showDevicesNotFound() {
        searchBottomSheet?.setNotDevicesFoundView()
    }

    /**
     * A new options sheet is built for every tap on a saved device. ConnectDevice and
     * DisconnectAndForget pass the chosen device on, while DisconnectDevice sends no device.
     */
    private fun openBluetoothOptions(devicesInfo: DevicesInfo) {
        val optionBottomSheet =
            RegisteredDeviceOptionsBottomSheet.newInstance(devicesInfo)
        optionBottomSheet.setListener {
            when (it) {
                is RegisteredDeviceOptionsBottomSheet.DeviceOptions.ConnectDevice -> {
                    viewModel.onIntent(BluetoothConfigIntent.ConnectDevice(it.devicesInfo))
                }

                is RegisteredDeviceOptionsBottomSheet.DeviceOptions.DisconnectAndForget -> {
                    viewModel.onIntent(BluetoothConfigIntent.DisconnectAndForget(it.devicesInfo))
                }

                is RegisteredDeviceOptionsBottomSheet.DeviceOptions.DisconnectDevice -> {
                    viewModel.onIntent(BluetoothConfigIntent.DisconnectDevice)
                }
            }
        }
        optionBottomSheet.show(
            supportFragmentManager,
            RegisteredDeviceOptionsBottomSheet::class.java.name
        )
    }
}
